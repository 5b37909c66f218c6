package jzt.erp.api;

import jzt.erp.example.ExampleApplication;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.test.web.reactive.server.WebTestClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@SpringBootTest(classes = { ExampleApplication.class, ScannerListingTest.BrokenController.class },
		webEnvironment = WebEnvironment.RANDOM_PORT)
class ScannerListingTest {

	/** A primitive parameter makes its description throw: this mapping is left out, the others stay. */
	@RestController
	static class BrokenController {
		@GetMapping("/broken")
		public String broken(@RequestParam int page) {
			return "";
		}
	}

	@Autowired
	private WebTestClient client;

	@Test
	void listsTheExampleEndpoints() {
		String user = """
				[{"paramName": "id", "describe": "user id", "type": "String"},
				 {"paramName": "userName", "describe": "user name", "notes": "shown to others", "type": "String"}]""";
		client.get().uri("/api/scanner/getAllRulResources").exchange().expectStatus().isOk().expectBody().json("""
				[{"httpUrl": "/example/users", "httpMethod": "GET", "group": "user", "describe": "list users",
				  "notes": "filtered by name when given", "version": "1.0", "responseType": "JSON",
				  "apiRequestParamList": [{"paramName": "name", "describe": "name to look for", "required": false, "type": "String"}],
				  "apiResponseParam": %1$s},
				 {"httpUrl": "/example/users/{id}", "httpMethod": "GET", "group": "user", "describe": "find a user",
				  "notes": "", "version": "1.0", "responseType": "JSON",
				  "apiRequestParamList": [{"paramName": "userId", "describe": "user id", "required": true, "type": "String"}],
				  "apiResponseParam": %1$s},
				 {"httpUrl": "/example/users", "httpMethod": "POST", "group": "", "describe": "add a user",
				  "notes": "", "version": "1.1", "responseType": "JSON",
				  "apiRequestParamList": [{"paramName": "id", "describe": "user id", "required": false, "type": "String"},
				    {"paramName": "userName", "describe": "user name", "notes": "shown to others", "required": true, "type": "String"},
				    {"paramName": "remark", "describe": null, "required": false, "type": "String"}],
				  "apiResponseParam": [{"paramName": null, "type": "String"}]}]""".formatted(user));
	}
}
