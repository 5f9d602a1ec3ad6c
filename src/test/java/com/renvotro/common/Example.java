/*
 * Test application whose catch-all GET endpoint answers any path with the current auditor value,
 * so tests can see what AuditorAwareImpl reports for a request.
 */
package com.renvotro.common;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

import com.renvotro.common.audit.model.AuditorAwareImpl;

@SpringBootApplication
@RestController
public class Example {

	/**
	 * The pattern matches every path, so both /orders and /health reach this method.
	 */
	@GetMapping("/**")
	public String record() {
		return new AuditorAwareImpl().getCurrentAuditor().get();
	}

	public static void main(String[] args) {
		SpringApplication.run(Example.class, args);
	}

}
