/*
 * Boots the example application together with a local controller on a random port and checks the
 * JSON that GET /api/scanner/getAllRulResources returns. The expected array holds one entry per
 * handler mapping, with its URL, HTTP method, group, texts from the annotations, request
 * parameters and response fields. WebTestClient's json check is lenient: extra fields and any
 * entry order pass, but every array must have the expected length.
 */
package jzt.erp.api;

import jzt.erp.api.annotations.ApiParam;
import jzt.erp.example.ExampleApplication;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.test.web.reactive.server.WebTestClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@SpringBootTest(classes = { ExampleApplication.class, ScannerListingTest.CountController.class },
		webEnvironment = WebEnvironment.RANDOM_PORT)
class ScannerListingTest {

	/** Primitive types in a parameter, a body field, a response field and a return type, and a String body. */
	@RestController
	static class CountController {
		/**
		 * Expected as two request parameters: the long query parameter id and the int field count
		 * of the body, each typed by its Java type name.
		 */
		@PostMapping("/counts")
		public Count add(@RequestParam long id, @RequestBody Count count) {
			return count;
		}

		/**
		 * A String body is listed as one parameter named text, and the int return as a single
		 * response entry with a null name.
		 */
		@PostMapping("/text")
		public int text(@RequestBody String text) {
			return 0;
		}
	}

	static class Count {
		/**
		 * This description is what gives the /counts response its describe value.
		 */
		@ApiParam("how many")
		public int count;
	}

	@Autowired
	private WebTestClient client;

	@Test
	void listsTheExampleEndpoints() {
		// Response fields of User: remark has no @ApiParam and password is transient, so neither
		// appears, and the array length check makes that count.
		String user = """
				[{"paramName": "id", "describe": "user id", "type": "String"},
				 {"paramName": "userName", "describe": "user name", "notes": "shown to others", "type": "String"}]""";
		// The POST entry gets group user from the class-level @Api tags, since its @ApiOperation
		// sets no tag; %1$s puts the user list in twice.
		client.get().uri("/api/scanner/getAllRulResources").exchange().expectStatus().isOk().expectBody().json("""
				[{"httpUrl": "/example/users", "httpMethod": "GET", "group": "user", "describe": "list users",
				  "notes": "filtered by name when given", "version": "1.0", "responseType": "JSON",
				  "apiRequestParamList": [{"paramName": "name", "describe": "name to look for", "required": false, "type": "String"}],
				  "apiResponseParam": %1$s},
				 {"httpUrl": "/example/users/{id}", "httpMethod": "GET", "group": "user", "describe": "find a user",
				  "notes": "", "version": "1.0", "responseType": "JSON",
				  "apiRequestParamList": [{"paramName": "userId", "describe": "user id", "required": true, "type": "String"}],
				  "apiResponseParam": %1$s},
				 {"httpUrl": "/example/users", "httpMethod": "POST", "group": "user", "describe": "add a user",
				  "notes": "", "version": "1.1", "responseType": "JSON",
				  "apiRequestParamList": [{"paramName": "id", "describe": "user id", "required": false, "type": "String"},
				    {"paramName": "userName", "describe": "user name", "notes": "shown to others", "required": true, "type": "String"},
				    {"paramName": "remark", "describe": null, "required": false, "type": "String"}],
				  "apiResponseParam": [{"paramName": null, "type": "String"}]},
				 {"httpUrl": "/counts", "httpMethod": "POST", "responseType": "JSON",
				  "apiRequestParamList": [{"paramName": "id", "type": "long"}, {"paramName": "count", "type": "int"}],
				  "apiResponseParam": [{"paramName": "count", "describe": "how many", "type": "int"}]},
				 {"httpUrl": "/text", "httpMethod": "POST", "responseType": "JSON",
				  "apiRequestParamList": [{"paramName": "text", "type": "String"}],
				  "apiResponseParam": [{"paramName": null, "type": "int"}]}]""".formatted(user));
	}
}
