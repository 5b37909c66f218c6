package jzt.erp.example;

import jzt.erp.api.annotations.ApiParam;

public class User {

	@ApiParam("user id")
	public String id;

	@ApiParam(value = "user name", name = "userName", notes = "shown to others", required = true)
	public String name;

	// listed as a request parameter only: response fields need @ApiParam
	public String remark;

	// never listed
	public transient String password;
}
