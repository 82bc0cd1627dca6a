/*
 * An exception type that carries an optional ErrorResponse parsed from a JSON string. The message
 * goes to Throwable as usual, while the JSON, when given, is parsed into the public errorResponse
 * field, which getErrorResponse and toString read back.
 */
package com.zoho.showtime.viewer.pex;

import com.zoho.showtime.viewer.model.ErrorResponse;
import com.zoho.showtime.viewer.util.api.APIUtility;

import unnamed.LogMessageBuilder;

public class ViewerError extends Throwable {
    public static final String VIEWER_ERROR = "ViewerError";

    public ErrorResponse errorResponse;

    public ViewerError(String message) {
        super(message);
    }

    /**
     * Keeps the message for Throwable and parses the JSON body into errorResponse.
     */
    public ViewerError(String message, String errorResponseJson) {
        super(message);
        setErrorResponse(errorResponseJson);
    }

    /**
     * The fixed VIEWER_ERROR tag becomes the message, and the argument is parsed as the JSON error
     * body.
     */
    public static ViewerError getInstance(String message) {
        return new ViewerError(VIEWER_ERROR, message);
    }

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    /**
     * A null string leaves any earlier errorResponse untouched. Returns this so calls can be
     * chained.
     */
    public ViewerError setErrorResponse(String errorResponse) {
        if (errorResponse != null) {
            this.errorResponse = APIUtility.parseResponseWithGson(errorResponse, ErrorResponse.class);
        }
        return this;
    }

    @Override
    public String toString() {
        return LogMessageBuilder.appendAndFinish(LogMessageBuilder.newBuilder("("), errorResponse, ")");
    }
}
