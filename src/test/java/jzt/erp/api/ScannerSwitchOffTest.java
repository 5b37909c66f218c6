/*
 * Checks that the listing endpoint still answers 200 with an empty body when the scanner switch is
 * false, and when the switch property is blank.
 */
package jzt.erp.api;

import jzt.erp.example.ExampleApplication;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.web.reactive.server.WebTestClient;

@SpringBootTest(classes = ExampleApplication.class, webEnvironment = WebEnvironment.RANDOM_PORT,
		properties = "jre-api.scanner-switch=false")
class ScannerSwitchOffTest {

	@Autowired
	private WebTestClient client;

	@Test
	void answersEmptyWhenSwitchedOff() {
		client.get().uri("/api/scanner/getAllRulResources").exchange().expectStatus().isOk().expectBody().isEmpty();
	}

	/**
	 * Inherits the outer configuration and overrides only the switch property, so a separate
	 * context is started.
	 */
	@Nested
	@TestPropertySource(properties = "jre-api.scanner-switch=")
	class Unset {

		@Test
		void startsAndAnswersEmptyWhenUnset(@Autowired WebTestClient unsetClient) {
			unsetClient.get().uri("/api/scanner/getAllRulResources").exchange().expectStatus().isOk().expectBody().isEmpty();
		}
	}
}
