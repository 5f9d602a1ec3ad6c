/*
 * Registers tokenInterceptor with Spring MVC for every request except the listed API-doc, Swagger
 * UI, health and named endpoint paths.
 */
package com.renvotro.common.kcauth;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Component
public class TokenServiceInterceptor implements WebMvcConfigurer{
	
	/**
	 * Required injection, so startup fails if no TokenInterceptor bean exists.
	 */
	@Autowired
	TokenInterceptor tokenInterceptor;
	
	/**
	 * Spring MVC calls this once while configuring, so the exclusion list is fixed at startup.
	 */
	@Override
	public void addInterceptors(InterceptorRegistry registry) {
		
		// These paths skip tokenInterceptor entirely; removing one makes its requests
		// pass through the interceptor.
		registry.addInterceptor(tokenInterceptor).excludePathPatterns(
				"/v3/**",
				"/swagger-ui.html",
				"/swagger-ui/**",
				"/personaAnalista/session1001carros",
				"/propiedades/findLogoConcesionario",
				"/tokenObtain/findUserInfo",
				"/security/decrypt",
                "/health/**",
                "/health",
                "**/health/**");
	}

}
