/*
 * When run, closes the owning activity with an alert showing the stored message, always passing
 * true as the third argument to closeAppWithAlert.
 */
package com.zoho.showtime.viewer.activity.common;

public class BaseActivity$17 implements Runnable {

    public final BaseActivity this$0;

    public BaseActivity$17(BaseActivity baseactivity, String s) {
        this.this$0 = baseactivity;
        message = s;
    }

    public void run() {
        BaseActivity.closeAppWithAlert(this.this$0, message, true);
    }

    public final String message;
}
