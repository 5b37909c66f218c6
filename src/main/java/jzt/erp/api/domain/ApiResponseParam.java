/*
 * Models a response field as name, description, notes and type strings plus an optional list of
 * child fields of the same class, so nested response structures form a tree; setters return this
 * for chaining.
 */
package jzt.erp.api.domain;

import java.util.List;

public class ApiResponseParam {

    /**
     * 参数名称
     */
    private String paramName;

    /**
     * 参数描述
     */
    private String describe;

    /**
     * 参数注释
     */
    private String notes;
    /**
     * 参数类型
     */
    private String type;

    /**
     * Package-private and null until set; a null or empty list marks a field with no children, and
     * the code puts no limit on nesting depth.
     */
    List<ApiResponseParam> sonResponseParam;

    public String getParamName() {
        return paramName;
    }

    public ApiResponseParam setParamName(String paramName) {
        this.paramName = paramName;
        return this;
    }

    public String getDescribe() {
        return describe;
    }

    public ApiResponseParam setDescribe(String describe) {
        this.describe = describe;
        return this;
    }

    public String getNotes() {
        return notes;
    }

    public ApiResponseParam setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public String getType() {
        return type;
    }

    public ApiResponseParam setType(String type) {
        this.type = type;
        return this;
    }

    public List<ApiResponseParam> getSonResponseParam() {
        return sonResponseParam;
    }

    /**
     * Stores the given list reference, not a copy.
     */
    public ApiResponseParam setSonResponseParam(List<ApiResponseParam> sonResponseParam) {
        this.sonResponseParam = sonResponseParam;
        return this;
    }
}
