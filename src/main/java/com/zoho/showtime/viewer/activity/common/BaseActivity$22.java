/*
 * Shows the stored message as a global toast on the owning activity, after prepareForToast has run
 * for that activity.
 */
package com.zoho.showtime.viewer.activity.common;

import com.zoho.showtime.viewer.util.common.VmToast;

public class BaseActivity$22 implements Runnable {

    /**
     * There is no constructor, so both fields must be set before run is called.
     */
    public String message;
    public BaseActivity this$0;

    public void run() {
        BaseActivity activity = this.this$0;
        BaseActivity.prepareForToast(activity);
        VmToast.makeGlobalText(activity, message, 1).show();
    }
}
