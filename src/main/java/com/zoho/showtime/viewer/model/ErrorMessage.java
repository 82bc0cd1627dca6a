/*
 * Carries an error's code, message, codeStr and uri, and turns a code into display text. Both
 * getErrorCode and getMessage go through ErrorResponse.Codes.withValue, which maps unknown or null
 * codes to GENERAL_FAILURE, so every input lands on some constant. The static getMessage switch
 * puts in a string read from the application context for the listed codes and keeps the caller's
 * default for the rest.
 */
package com.zoho.showtime.viewer.model;

import com.zoho.showtime.viewer.R;

import com.zoho.showtime.viewer.util.common.ViewMoteApplication;

import unnamed.LogMessageBuilder;

/**
 * POJO class to hold error message during unsuccessful API call
 */

public class ErrorMessage {
    public String code;
    public String message;
    public String codeStr;
    public String uri;

    public ErrorMessage() {
    }

    /**
     * Resolves a resource id through the Context that ViewMoteApplication.getContext returns;
     * every mapped case in getMessage reads its text here.
     */
    public static String getString(int id) {
        return ViewMoteApplication.getContext().getString(id);
    }

    public ErrorResponse.Codes getErrorCode() {
        return ErrorResponse.Codes.withValue(code);
    }

    /**
     * The server's own message is passed as the fallback, so it survives only for known codes that
     * the switch does not map.
     */
    public String getMessage() {
        return getMessage(code, message);
    }

    @Override
    public String toString() {
        return LogMessageBuilder.finish(LogMessageBuilder.begin("[code : ").append(code).append(", codeStr : ").append(codeStr).append(", message : "), message, "]");
    }

	/* ************************************************** static methods *************************************************** */

    public static String getMessage(ErrorResponse.Codes code) {
        // Passes an empty default, so a constant without a case yields ""; toString gives the raw
        // code text, which withValue maps back to the same constant. A null code throws
        // NullPointerException here.
        return getMessage(code.toString(), "");
    }

    public static String getMessage(String errorCode, String defaultMessage) {
        /*
         * This is the client side mapping of the error message. Use R.strings from viewmote client to show error messages for respective server codes.
         */
        switch (ErrorResponse.Codes.withValue(errorCode)) {

            case GENERAL_ERROR:
            case GENERAL_FAILURE:
                defaultMessage = getString(R.string.pex_error);
                break;
            case NETWORK_UNAVAILABLE:
                defaultMessage = getString(R.string.no_connection_no_punc);
                break;
            case VIEWER_BAD_GATEWAY_RESPONSE:
                defaultMessage = getString(R.string.server_issue);
                break;
            case REGISTRATION_REQUIRED:
                defaultMessage = getString(R.string.registration_required);
                break;
            case REGISTRATION_CLOSED:
                defaultMessage = getString(R.string.registration_closed);
                break;
            case JOIN_RESTRICTED:
                defaultMessage = getString(R.string.join_restricted);
                break;
            case ATTENDEE_LIMIT_EXCEEDED:
                defaultMessage = getString(R.string.attendee_limit_exceeded_error);
                break;
            case INVALID_SESSION:
                defaultMessage = getString(R.string.invalid_session);
                break;
            case SESSION_DATA_FETCH_FAILED:
            // REMOTE_IP_LOCKED falls through to share the permanent-error text with
            // SESSION_DATA_FETCH_FAILED.
            case REMOTE_IP_LOCKED:
                defaultMessage = getString(R.string.pex_error_permanent);
                break;
            case UNAUTHORISED_ACCESS:
                defaultMessage = getString(R.string.unauthorized_to_proceed);
                break;
            case TALK_COMPLETED:
                defaultMessage = getString(R.string.talk_completed);
                break;
            case INVALID_TALK:
                defaultMessage = getString(R.string.invalid_talk);
                break;
            case SESSION_COMPLETED:
            case SESSION_NOT_ACTIVE:
                defaultMessage = getString(R.string.session_completed);
                break;
            case SESSION_DELETED:
                defaultMessage = getString(R.string.session_orphaned);
                break;
            case KICK_OUT_BY_PRESENTER:
                defaultMessage = getString(R.string.registration_trainer_denied);
                break;
            case BLOCKED_BY_PRESENTER_DURING_SESSION:
                defaultMessage = getString(R.string.trainer_blocked_you);
                break;
            case URL_RULE_NOT_CONFIGURED:
                defaultMessage = getString(R.string.invalid_url);
                break;
            case INVALID_ATTENDEE_PAYMENT:
                defaultMessage = getString(R.string.payment_pending_unauthorized_to_proceed);
                break;
            // Gets the same text as the general-error codes above.
            case INVALID_FIELD_DATA_FOUND:
                defaultMessage = getString(R.string.pex_error);
                break;
            case SESSION_INVITATION_CANCELED_BY_PRESENTER:
                defaultMessage = getString(R.string.registration_trainer_approval_pending);
                break;
            case SESSION_REGISTRATION_CANCELED_BY_ATTENDEE:
                defaultMessage = getString(R.string.registration_attendee_already_cancelled);
                break;
            case AUDIENCE_ALREADY_PARTICIPATED:
                defaultMessage = getString(R.string.evaluation_form_already_submitted);
                break;
            default:
                break;
        }

        return defaultMessage;
    }
}
