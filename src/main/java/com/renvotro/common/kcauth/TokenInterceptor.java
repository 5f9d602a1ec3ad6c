/*
 * Reads the caller's name from a bearer token before a handler runs. It decodes the token's middle
 * dot-separated segment as base64url JSON and stores its preferred_username in the "user" request
 * attribute, and any failing step answers 401.
 */
package com.renvotro.common.kcauth;

import java.util.Base64;

import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;

import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

@Component
public class TokenInterceptor implements HandlerInterceptor {

	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
		try {
			// The first seven characters are cut without checking them, and a missing header or
			// one shorter than seven characters throws here, ending in the 401 branch.
			String token = request.getHeader("Authorization").substring("Bearer ".length());
			byte[] payload = Base64.getUrlDecoder().decode(token.split("\\.")[1]);
			// If the claim is absent, get returns null and asText throws, so that request also
			// gets 401.
			String user = new ObjectMapper().readTree(payload).get("preferred_username").asText();
			request.setAttribute("user", user);
			return true;
		} catch (Exception e) {
			response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
			// Returning false stops the chain, so the handler never runs.
			return false;
		}
	}

}
