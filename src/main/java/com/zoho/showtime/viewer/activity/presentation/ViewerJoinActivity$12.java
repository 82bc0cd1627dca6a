/*
 * Holds four lookup tables that turn enum constants into small case numbers. Each table is indexed
 * by a constant's ordinal(), so table[value.ordinal()] gives a fixed number that does not depend
 * on where the constant sits in its enum. The tables are filled once, in the static initializer,
 * when the class is first loaded. Slots that are never set stay 0, and 0 matches none of the
 * assigned numbers. Each assignment has its own try, so a constant missing from the loaded enum
 * (NoSuchFieldError) leaves only that slot at 0 and does not fail class loading.
 */
package com.zoho.showtime.viewer.activity.presentation;

import com.zoho.showtime.viewer.model.ErrorResponse;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.OAuthLoginUtil;

import unnamed.LoginErrorCode;

public class ViewerJoinActivity$12 {
    /**
     * Filled in its field initializer, which runs before the static block below, so the array
     * exists when the block writes to it. Only AUDIENCE_PRESENTER_INFO maps to 1; every other
     * SuccessResult reads 0.
     */
    public static final int[] $SwitchMap$com$zoho$showtime$viewer$pex$PEXUtility$SuccessResult = new int[PEXUtility.SuccessResult.values().length];
    /**
     * Created in the static block with one slot per ErrorResponse.Codes constant. Thirteen codes
     * get 1 through 13 in the order written below; all others read 0.
     */
    public static final int[] $SwitchMap$com$zoho$showtime$viewer$model$ErrorResponse$Codes;
    /**
     * One slot per LoginErrorCode constant, with seventeen codes mapped to 1 through 17; unlisted
     * codes read 0.
     */
    public static final int[] $SwitchMap$unnamed$LoginErrorCode;
    /**
     * One slot per OAuthLoginStatus constant, with five statuses mapped to 1 through 5.
     */
    public static final int[] $SwitchMap$com$zoho$showtime$viewer$util$api$OAuthLoginUtil$OAuthLoginStatus;

    static {
        // If this constant cannot be resolved, the slot stays 0 and the remaining entries are
        // still filled.
        try {
            $SwitchMap$com$zoho$showtime$viewer$pex$PEXUtility$SuccessResult[PEXUtility.SuccessResult.AUDIENCE_PRESENTER_INFO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Sized from values().length, so any constant's ordinal is a valid index and reading an
        // unlisted code gives 0 rather than an index error.
        $SwitchMap$com$zoho$showtime$viewer$model$ErrorResponse$Codes = new int[ErrorResponse.Codes.values().length];
        try {
            // For example, LOGIN_REQUIRED reads as 1 here even if it is not the first constant
            // declared in Codes.
            $SwitchMap$com$zoho$showtime$viewer$model$ErrorResponse$Codes[ErrorResponse.Codes.LOGIN_REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zoho$showtime$viewer$model$ErrorResponse$Codes[ErrorResponse.Codes.SESSION_DATA_FETCH_FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zoho$showtime$viewer$model$ErrorResponse$Codes[ErrorResponse.Codes.REGISTRATION_REQUIRED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zoho$showtime$viewer$model$ErrorResponse$Codes[ErrorResponse.Codes.REGISTRATION_CLOSED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zoho$showtime$viewer$model$ErrorResponse$Codes[ErrorResponse.Codes.ATTENDEE_LIMIT_EXCEEDED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zoho$showtime$viewer$model$ErrorResponse$Codes[ErrorResponse.Codes.JOIN_RESTRICTED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zoho$showtime$viewer$model$ErrorResponse$Codes[ErrorResponse.Codes.INVALID_SESSION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zoho$showtime$viewer$model$ErrorResponse$Codes[ErrorResponse.Codes.SESSION_REGISTRATION_CANCELED_BY_ATTENDEE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zoho$showtime$viewer$model$ErrorResponse$Codes[ErrorResponse.Codes.SESSION_INVITATION_CANCELED_BY_PRESENTER.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zoho$showtime$viewer$model$ErrorResponse$Codes[ErrorResponse.Codes.KICK_OUT_BY_PRESENTER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zoho$showtime$viewer$model$ErrorResponse$Codes[ErrorResponse.Codes.SESSION_NOT_ACTIVE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zoho$showtime$viewer$model$ErrorResponse$Codes[ErrorResponse.Codes.SESSION_DELETED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zoho$showtime$viewer$model$ErrorResponse$Codes[ErrorResponse.Codes.BLOCKED_BY_PRESENTER_DURING_SESSION.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        // Same scheme for login errors. The numbers follow the listing order below, not the enum's
        // declaration order.
        $SwitchMap$unnamed$LoginErrorCode = new int[LoginErrorCode.values().length];
        try {
            $SwitchMap$unnamed$LoginErrorCode[LoginErrorCode.user_cancelled.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoginErrorCode[LoginErrorCode.general_error.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoginErrorCode[LoginErrorCode.NETWORK_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoginErrorCode[LoginErrorCode.unauthorized_client.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoginErrorCode[LoginErrorCode.invalid_code.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoginErrorCode[LoginErrorCode.invalid_scope.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoginErrorCode[LoginErrorCode.INVALID_OAUTHTOKEN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoginErrorCode[LoginErrorCode.INVALID_OAUTHSCOPE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoginErrorCode[LoginErrorCode.unconfirmed_user.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoginErrorCode[LoginErrorCode.token_limit_reached.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoginErrorCode[LoginErrorCode.one_auth_token_fetch_failure.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoginErrorCode[LoginErrorCode.refresh_token_limit_reached.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoginErrorCode[LoginErrorCode.UNAUTHORISED_USER.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoginErrorCode[LoginErrorCode.user_feedback.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoginErrorCode[LoginErrorCode.user_change_dc.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoginErrorCode[LoginErrorCode.no_user.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LoginErrorCode[LoginErrorCode.unconfirmed_user_refresh_failed.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        // Same scheme for OAuth login states. A status not listed here, if any, reads 0.
        $SwitchMap$com$zoho$showtime$viewer$util$api$OAuthLoginUtil$OAuthLoginStatus = new int[OAuthLoginUtil.OAuthLoginStatus.values().length];
        try {
            $SwitchMap$com$zoho$showtime$viewer$util$api$OAuthLoginUtil$OAuthLoginStatus[OAuthLoginUtil.OAuthLoginStatus.LOGIN_INITIATED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zoho$showtime$viewer$util$api$OAuthLoginUtil$OAuthLoginStatus[OAuthLoginUtil.OAuthLoginStatus.SSO_LOGIN_SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zoho$showtime$viewer$util$api$OAuthLoginUtil$OAuthLoginStatus[OAuthLoginUtil.OAuthLoginStatus.CLIENT_LOGIN_SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zoho$showtime$viewer$util$api$OAuthLoginUtil$OAuthLoginStatus[OAuthLoginUtil.OAuthLoginStatus.SSO_LOGIN_FAILURE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$zoho$showtime$viewer$util$api$OAuthLoginUtil$OAuthLoginStatus[OAuthLoginUtil.OAuthLoginStatus.CLIENT_LOGIN_FAILURE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
