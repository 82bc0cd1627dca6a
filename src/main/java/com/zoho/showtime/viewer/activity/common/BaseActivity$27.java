/*
 * When the dialog is dismissed, passes the owning activity's requestedPermissionType to its
 * onPermissionDenied, reading the value at dismissal time.
 */
package com.zoho.showtime.viewer.activity.common;

import android.content.DialogInterface;

public class BaseActivity$27 implements DialogInterface.OnDismissListener {

    public BaseActivity this$0;

    public void onDismiss(DialogInterface dialoginterface) {
        BaseActivity activity = this.this$0;
        activity.onPermissionDenied(activity.requestedPermissionType);
    }
}
