/*
 * When run, closes the owning activity with an alert built from a stored ErrorMessage.
 */
package com.zoho.showtime.viewer.activity.common;

import com.zoho.showtime.viewer.model.ErrorMessage;

public class BaseActivity$18 implements Runnable {

    public final BaseActivity this$0;

    public BaseActivity$18(BaseActivity baseactivity, ErrorMessage errormessage) {
        this.this$0 = baseactivity;
        errorMessage = errormessage;
    }

    public void run() {
        // The third argument depends on the error code, so isSessionDeletionRequired decides the
        // close mode for each error.
        BaseActivity.closeAppWithAlert(this.this$0, errorMessage.getMessage(), this.this$0.isSessionDeletionRequired(errorMessage.getErrorCode()));
    }

    public final ErrorMessage errorMessage;
}
