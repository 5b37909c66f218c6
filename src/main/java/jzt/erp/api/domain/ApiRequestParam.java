/*
 * Holds one request parameter's name, description, notes, required flag and type as mutable values
 * with no validation; each setter returns the same instance so that a parameter can be built in
 * one chained expression.
 */
package jzt.erp.api.domain;

public class ApiRequestParam {
    private String paramName;

    private String describe;

    private String notes;

    private boolean required;

    private String type;

    /**
     * Stores the arguments unchecked, so null strings stay null.
     */
    public ApiRequestParam(String paramName, String describe, String notes, boolean required, String type) {
        this.paramName = paramName;
        this.describe = describe;
        this.notes = notes;
        this.required = required;
        this.type = type;
    }

    /**
     * Leaves every string field null and required false until a setter runs.
     */
    public ApiRequestParam() {
    }


    public String getParamName() {
        return paramName;
    }

    /**
     * Returning this allows new ApiRequestParam().setParamName(n).setRequired(true) in one
     * expression.
     */
    public ApiRequestParam setParamName(String paramName) {
        this.paramName = paramName;
        return this;
    }

    public String getDescribe() {
        return describe;
    }

    public ApiRequestParam setDescribe(String describe) {
        this.describe = describe;
        return this;
    }

    public String getNotes() {
        return notes;
    }

    public ApiRequestParam setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public boolean isRequired() {
        return required;
    }

    public ApiRequestParam setRequired(boolean required) {
        this.required = required;
        return this;
    }

    public String getType() {
        return type;
    }

    public ApiRequestParam setType(String type) {
        this.type = type;
        return this;
    }
}
