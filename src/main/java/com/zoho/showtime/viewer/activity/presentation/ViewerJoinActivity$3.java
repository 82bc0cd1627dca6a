/*
 * Dialog button handler that dismisses the dialog, sets the activity result to -1, and closes the
 * activity at once.
 */
package com.zoho.showtime.viewer.activity.presentation;

import android.content.DialogInterface;

public class ViewerJoinActivity$3 implements DialogInterface.OnClickListener {
    public final ViewerJoinActivity activity;

    public ViewerJoinActivity$3(final ViewerJoinActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
        // -1 is the value of Android's Activity.RESULT_OK.
        this.activity.setResult(-1);
        this.activity.closeInstantly();
    }
}
