/*
 * Describes one HTTP endpoint with string fields for group, description, URL, method, version,
 * notes and response type, plus lists of request and response parameters. Setters return this for
 * chaining, and nothing is validated or defaulted, so unset values read back as null.
 */
package jzt.erp.api.domain;

import java.util.List;

public class ApiResource {
    private String group;

    private String describe;

    private String httpUrl;

    private String httpMethod;

    private String version;

    private String notes;


    private String responseType;

    public String getResponseType() {
        return responseType;
    }

    public ApiResource setResponseType(String responseType) {
        this.responseType = responseType;
        return this;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it affect this resource.
     */
    public List<ApiResponseParam> getApiResponseParam() {
        return apiResponseParam;
    }

    public ApiResource setApiResponseParam(List<ApiResponseParam> apiResponseParam) {
        this.apiResponseParam = apiResponseParam;
        return this;
    }

    /**
     * Has no access modifier, so code in the same package can read or replace it directly without
     * the setter.
     */
    List<ApiRequestParam> apiRequestParamList;

    /**
     * Package-private as well; holds the top-level response parameters, each of which may carry
     * nested children.
     */
    List<ApiResponseParam> apiResponseParam;

    public String getDescribe() {
        return describe;
    }

    public ApiResource setDescribe(String describe) {
        this.describe = describe;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public ApiResource setVersion(String version) {
        this.version = version;
        return this;
    }

    public String getGroup() {
        return group;
    }

    public ApiResource setGroup(String group) {
        this.group = group;
        return this;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public ApiResource setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
        return this;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public ApiResource setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
        return this;
    }

    public String getNotes() {
        return notes;
    }

    public ApiResource setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public List<ApiRequestParam> getApiRequestParamList() {
        return apiRequestParamList;
    }

    /**
     * Keeps the passed list reference rather than a copy, so later changes to the caller's list
     * are visible here.
     */
    public ApiResource setApiRequestParamList(List<ApiRequestParam> apiRequestParamList) {
        this.apiRequestParamList = apiRequestParamList;
        return this;
    }
}
