/*
 * Runnable that closes the join screen after a failed response. It picks the message to show,
 * clears the stored session for some error codes, then dismisses progress and finishes the
 * activity with that message.
 */
package com.zoho.showtime.viewer.activity.presentation;

import com.zoho.showtime.viewer.R;

import com.zoho.showtime.viewer.model.ErrorResponse;

import unnamed.SessionCleaner;

public class ViewerJoinActivity$10 implements Runnable {
    public final ViewerJoinActivity activity;
    public final ErrorResponse response;

    public ViewerJoinActivity$10(final ViewerJoinActivity activity, final ErrorResponse response) {
        super();
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        // Generic fallback message, used when the response or its error is null; otherwise it is
        // replaced by the server error's own message.
        String message = this.activity.getString(R.string.pex_error);
        if (this.response != null && this.response.error != null) {
            message = this.response.error.getMessage();
            // Error codes are matched by their ordinal in ErrorResponse.Codes
            switch (this.response.error.getErrorCode().ordinal()) {
                // Ordinals 18, 19, 20, 28 and 29 clear the session for the activity's talkId
                // before finishing. Every other code only shows the message.
                case 18:
                case 19:
                case 20: {
                    SessionCleaner.clearSession(this.activity.talkId, false);
                    break;
                }
                case 28:
                case 29: {
                    SessionCleaner.clearSession(this.activity.talkId, false);
                    break;
                }
                default:
                    break;
            }
        }
        // Runs on every path, including a null response, so the screen always closes.
        this.activity.dismissProgress();
        this.activity.finishWithMessage(message, 0);
    }
}
