/*
 * Dialog cancel listener that, once the dialog is cancelled, dismisses progress and finishes the
 * activity through finishWithResultFor with false.
 */
package com.zoho.showtime.viewer.activity.presentation;

import android.content.DialogInterface;

public class ViewerJoinActivity$5 implements DialogInterface.OnCancelListener {
    public final ViewerJoinActivity activity;

    public ViewerJoinActivity$5(final ViewerJoinActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        this.activity.dismissProgress();
        ViewerJoinActivity.finishWithResultFor(this.activity, false);
    }
}
