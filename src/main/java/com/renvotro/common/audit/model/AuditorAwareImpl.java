/*
 * Supplies the auditor name for Spring Data auditing from the request-scoped "user" attribute,
 * falling back to fixed names.
 */
package com.renvotro.common.audit.model;

import java.util.Optional;

import org.springframework.data.domain.AuditorAware;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

public class AuditorAwareImpl implements AuditorAware<String> {

	@Override
	public Optional<String> getCurrentAuditor() {
	    try {
	        // With no request bound to the thread, user is null; a bound request without "user"
	        // makes toString throw instead.
	        String user = RequestContextHolder.getRequestAttributes() != null 
	            ? RequestContextHolder.getRequestAttributes().getAttribute("user", RequestAttributes.SCOPE_REQUEST).toString() 
	            : null;
	        // "no_user" appears only when no request is bound.
	        return Optional.of(user != null ? user : "no_user");
	    } catch (Exception e) {
	        // Any exception, including that one, yields "postgres".
	        return Optional.of("postgres");
	    }
	}

}
