/*
 * Runs the example application with the scanner package set to jzt.erp and expects the listing
 * endpoint to answer with no resources.
 */
package jzt.erp.api;

import jzt.erp.example.ExampleApplication;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.test.web.reactive.server.WebTestClient;

/** The parent package of the example's controller: packages match exactly, so nothing is listed. */
@SpringBootTest(classes = ExampleApplication.class, webEnvironment = WebEnvironment.RANDOM_PORT,
		properties = "jre-api.scanner-package-path=jzt.erp")
class ScannerOtherPackageTest {

	@Autowired
	private WebTestClient client;

	@Test
	void listsNothingOutsideTheConfiguredPackages() {
		// An empty JSON array, not an empty body: the scanner is on and finds nothing to list.
		client.get().uri("/api/scanner/getAllRulResources").exchange().expectStatus().isOk().expectBody().json("[]");
	}
}
