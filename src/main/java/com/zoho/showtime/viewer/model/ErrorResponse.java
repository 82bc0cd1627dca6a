/*
 * Wraps an ErrorMessage as the body of a failed call, and can build one locally from a Codes value
 * or a raw code string. Codes pairs each constant with its server code text, and withValue is the
 * only lookup from text back to a constant, so getErrorResponse(String) and ErrorMessage both
 * depend on its GENERAL_FAILURE fallback. Messages built here carry code and codeStr but no
 * message or uri, which leaves ErrorMessage.getMessage to supply the text.
 */
package com.zoho.showtime.viewer.model;

import unnamed.LogMessageBuilder;

/**
 * POJO class to hold error response during unsuccessful API call
 */

public class ErrorResponse {
    public ErrorMessage error;

    public ErrorResponse() {

    }

    /**
     * codeStr takes the constant's name and code its server text, e.g. NETWORK_UNAVAILABLE gives
     * codeStr "NETWORK_UNAVAILABLE" and code "VM_100".
     */
    public static ErrorMessage getErrorMessage(Codes code) {

        ErrorMessage errorMessage = new ErrorMessage();
        errorMessage.code = code.code;
        errorMessage.codeStr = code.name();

        return errorMessage;
    }

    @Override
    public String toString() {

        return LogMessageBuilder.begin("error = ").append(error).toString();
    }

    public static ErrorResponse getErrorResponse(Codes code) {

        ErrorResponse errorResponse = new ErrorResponse();
        errorResponse.error = getErrorMessage(code);

        return errorResponse;
    }

    public static ErrorResponse getErrorResponse(String errorCode) {

        ErrorResponse errorResponse = new ErrorResponse();
        // An unrecognized string becomes GENERAL_FAILURE, so the response does not keep the
        // caller's original text.
        errorResponse.error = getErrorMessage(Codes.withValue(errorCode));

        return errorResponse;
    }

    /* ************************************************** inner enum declaration *************************************************** */

    /**
     * Error codes for showtime
     */

    public enum Codes {

        GENERAL_ERROR("VM_000"),
        NETWORK_UNAVAILABLE("VM_100"),
        VIEWER_BAD_GATEWAY_RESPONSE("VM_502"),

        // General issue
        GENERAL_FAILURE("ST_01"),

        INVALID_SHORTEN_KEY("ST_156"),
        REGISTRATION_REQUIRED("ST_157"),
        REGISTRATION_CLOSED("ST_158"),
        JOIN_RESTRICTED("ST_159"),
        ATTENDEE_LIMIT_EXCEEDED("ST_170"),
        INVALID_SESSION("ST_79"),
        SESSION_DATA_FETCH_FAILED("ST_80"),
        LOGIN_REQUIRED("ST_154"),
        UNAUTHORISED_ACCESS("ST_102"),
        TALK_COMPLETED("ST_103"),
        INVALID_TALK("ST_105"),
        REJOIN_FAILED("ST_110"),
        INVALID_TICKET("ST_217"),
        SESSION_COMPLETED("ST_165"),
        SESSION_DELETED("ST_401"),
        KICK_OUT_BY_PRESENTER("ST_169"),
        BLOCKED_BY_PRESENTER_DURING_SESSION("ST_125"),
        REMOTE_IP_LOCKED("ST_58"),
        EMPTY_VALUE_NOT_ALLOWED("ST_213"),
        URL_RULE_NOT_CONFIGURED("ST_215"),
        ACCESS_REQUEST_REVOKED("ST_501"),
        INVALID_ATTENDEE_PAYMENT("ST_570"),
        INVALID_FIELD_DATA_FOUND("ST_555"),
        SESSION_INVITATION_CANCELED_BY_PRESENTER("ST_166"),
        SESSION_REGISTRATION_CANCELED_BY_ATTENDEE("ST_168"),
        SESSION_NOT_ACTIVE("ST_160"),
        MANDATORY_FIELD_NOT_FOUND("ST_557"),
        AUDIENCE_ALREADY_PARTICIPATED("ST_173"),
        UNABLE_TO_NAVIGATE_AUDIENCE("ST_118");

        /**
         * Codes must stay distinct, because withValue returns the first match in declaration
         * order.
         */
        public String code;


        Codes(String respCode) {
            this.code = respCode;
        }

        public static Codes withValue(String code) {

            for (Codes error : values()) {
                // The match ignores case, so "st_79" finds INVALID_SESSION; a null code never
                // matches and ends at GENERAL_FAILURE.
                if (error.code.equalsIgnoreCase(code)) {
                    return error;
                }
            }
            return GENERAL_FAILURE;
        }

        /**
         * Returns the code text, not the name; ErrorMessage.getMessage(Codes) relies on this to
         * look the constant up again.
         */
        @Override
        public String toString() {
            return code;
        }
    }
}
