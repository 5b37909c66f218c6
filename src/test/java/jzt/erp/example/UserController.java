/*
 * Serves a small in-memory user store under /example/users and carries the Api, ApiOperation and
 * ApiParam annotations that the scanner tests expect to see listed.
 */
package jzt.erp.example;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jzt.erp.api.annotations.Api;
import jzt.erp.api.annotations.ApiOperation;
import jzt.erp.api.annotations.ApiParam;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "user management", tags = "user")
@RestController
@RequestMapping("/example/users")
public class UserController {

	/**
	 * Keyed by user id and empty at start; ConcurrentHashMap rejects null keys, so adding a user
	 * whose id is null throws.
	 */
	private final Map<String, User> users = new ConcurrentHashMap<>();

	@ApiOperation(value = "list users", tag = "user", notes = "filtered by name when given", version = "1.0")
	@GetMapping
	public List<User> list(@ApiParam("name to look for") @RequestParam(required = false) String name) {
		// With no name every user is returned; otherwise only users whose name equals it exactly.
		return users.values().stream().filter(u -> name == null || name.equals(u.name)).toList();
	}

	@ApiOperation(value = "find a user", tag = "user", version = "1.0")
	@GetMapping("/{id}")
	public User get(@ApiParam(value = "user id", name = "userId", required = true) @PathVariable String id) {
		return users.get(id);
	}

	@ApiOperation(value = "add a user", version = "1.1")
	@PostMapping
	public String add(@RequestBody User user) {
		// A second user with the same id replaces the first.
		users.put(user.id, user);
		return user.id;
	}
}
