/*
 * When run, hides the activity's progress and shows an error message with options. It uses the
 * server's message when the response carries an error.
 */
package com.zoho.showtime.viewer.activity.join

import com.zoho.showtime.viewer.R

import com.zoho.showtime.viewer.model.ErrorResponse

import unnamed.SessionCleaner

class HandleErrorResponseRunnable(
    private val activity: SessionDetailsActivityV2,
    private val response: ErrorResponse?,
) : Runnable {

    override fun run() {
        activity.dismissProgress()
        // Fallback text, kept when the response or its error is null.
        var message = activity.getString(R.string.pex_error)

        response?.error?.let {
            message = it.message

            // These three codes also call SessionCleaner.setCleaned with false for this session.
            // Any other code only replaces the message.
            when (it.errorCode) {
                ErrorResponse.Codes.BLOCKED_BY_PRESENTER_DURING_SESSION,
                ErrorResponse.Codes.SESSION_DELETED,
                ErrorResponse.Codes.SESSION_REGISTRATION_CANCELED_BY_ATTENDEE -> {
                    SessionCleaner.setCleaned(activity.sessionId, false)
                }
            }
        }

        activity.showMessageWithOptions(
            message, 0
        )
    }
}
