/*
 * Starts the full application with MockMvc and checks three GET requests: a bearer token yields
 * its username, a request without a header yields 401, and /health yields a fixed body.
 */
package com.renvotro.common;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class ExampleTest {

	@Autowired
	MockMvc mvc;

	@Test
	void checksTokenAndRecordsAuditor() throws Exception {
		// The 28-byte JSON encodes to 40 characters ending in "==", and the URL decoder accepts
		// that padding.
		String payload = Base64.getUrlEncoder().encodeToString("{\"preferred_username\":\"ana\"}".getBytes());
		// The interceptor reads only the middle segment, so the "x" parts around it are filler and
		// the token resolves to ana.
		mvc.perform(get("/orders").header("Authorization", "Bearer x." + payload + ".x")).andExpect(content().string("ana"));
		mvc.perform(get("/orders")).andExpect(status().isUnauthorized());
		// This request sends no token but still expects a body, so the test requires /health to be
		// answered without the token check.
		mvc.perform(get("/health")).andExpect(content().string("postgres"));
	}

}
