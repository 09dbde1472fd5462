/*
 * Holds the details of one API call as eight mutable string fields: request type and URL, response
 * status, code and body, retry count, call duration, and error message. Every value is text,
 * including the count and the duration, so no parsing or range checks happen here. A field that is
 * never set stays null.
 */
package com.dalmenia.kibana.model;

public class KibanaAPIDetailsEvent {
    private String requestType;
    private String requestUrl;
    private String responseStatus;
    private String responseCode;
    /**
     * The retry count and the duration are stored as strings, so a caller must format the numbers
     * before setting them and parse them again after reading them.
     */
    private String retriesCount;
    private String apiCallDuration;
    private String errorMsg;
    private String response;

    public String getApiCallDuration() {
        return this.apiCallDuration;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public String getRequestType() {
        return this.requestType;
    }

    public String getRequestUrl() {
        return this.requestUrl;
    }

    public String getResponse() {
        return this.response;
    }

    public String getResponseCode() {
        return this.responseCode;
    }

    public String getResponseStatus() {
        return this.responseStatus;
    }

    public String getRetriesCount() {
        return this.retriesCount;
    }

    public void setApiCallDuration(String apiCallDuration) {
        this.apiCallDuration = apiCallDuration;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setRetriesCount(String retriesCount) {
        this.retriesCount = retriesCount;
    }
}
