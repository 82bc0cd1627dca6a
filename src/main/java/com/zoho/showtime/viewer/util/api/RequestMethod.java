/*
 * Lists the HTTP methods sent by NetworkUtil; toString gives the exact string passed to
 * setRequestMethod.
 */
package com.zoho.showtime.viewer.util.api;

public enum  RequestMethod {
    GET("GET"), POST("POST"), PUT("PUT");

    public String requestMethod;

    private RequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    @Override
    public String toString() {
        return requestMethod;
    }
}
