/*
 * Runs the example application with two scanner packages and expects exactly the three mappings of
 * the example controller.
 */
package jzt.erp.api;

import jzt.erp.example.ExampleApplication;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.test.web.reactive.server.WebTestClient;

/** The example controller's own package, second in a comma-separated list. */
@SpringBootTest(classes = ExampleApplication.class, webEnvironment = WebEnvironment.RANDOM_PORT,
		properties = "jre-api.scanner-package-path=jzt.other,jzt.erp.example")
class ScannerOwnPackageTest {

	@Autowired
	private WebTestClient client;

	@Test
	void listsTheConfiguredPackage() {
		// Only httpUrl is compared, in any order, but the array must hold three entries:
		// /example/users appears twice, once for GET and once for POST.
		client.get().uri("/api/scanner/getAllRulResources").exchange().expectStatus().isOk().expectBody().json("""
				[{"httpUrl": "/example/users"}, {"httpUrl": "/example/users"}, {"httpUrl": "/example/users/{id}"}]""");
	}
}
