/*
 * Reports a failed server response to the registration activity after dismissing its progress
 * dialog. Codes saying the session, talk or registration is no longer valid clear the stored
 * session and report the error's code with errorCodeFive. Every other case reports a message with
 * generalErrorCode.
 */
package com.zoho.showtime.viewer.activity.join

import com.zoho.showtime.viewer.R

import com.zoho.showtime.viewer.model.ErrorResponse
import com.zoho.showtime.viewer.model.ErrorResponse.Codes.*
import unnamed.SessionCleaner

internal class HandleErrorResponseRunnable(val activity: SessionRegistrationActivity, val response: ErrorResponse?) :
    Runnable {

    override fun run() {
        activity.dismissProgressDialog()
        // Used when the response or its error is null; a present error replaces it with its
        // message, even for unlisted codes.
        var errorMsg = activity.getString(R.string.pex_error)
        response?.error?.let { error ->
            errorMsg = error.message
            error.errorCode?.let {
                when (it) {
                    SESSION_REGISTRATION_CANCELED_BY_ATTENDEE, SESSION_INVITATION_CANCELED_BY_PRESENTER,
                    KICK_OUT_BY_PRESENTER, BLOCKED_BY_PRESENTER_DURING_SESSION, INVALID_SESSION, SESSION_COMPLETED,
                    TALK_COMPLETED, INVALID_TALK, SESSION_DELETED -> {
                        SessionCleaner.clear(SessionRegistrationActivity.getSessionId(activity), false)
                        activity.setAnswerCodeOf(error.code, SessionRegistrationActivity.errorCodeFive)
                        // Returning skips the general report below, so only one answer code is
                        // set.
                        return
                    }
                    else -> Unit
                }
            }
        }
        activity.setAnswerCodeOf(errorMsg, SessionRegistrationActivity.generalErrorCode)
    }

}
