/*
 * Dialog click listener that, for the positive button, returns the stored message and result code
 * to the caller and closes the owning activity.
 */
package com.zoho.showtime.viewer.activity.common;

import android.content.DialogInterface;
import android.content.Intent;

public class BaseActivity$21 implements DialogInterface.OnClickListener {

    public final BaseActivity this$0;

    public BaseActivity$21(BaseActivity baseactivity, String s, int i) {
        this.this$0 = baseactivity;
        message = s;
        resultCode = i;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        // -1 is DialogInterface.BUTTON_POSITIVE, so any other button does nothing and leaves the
        // activity open.
        if (i == -1) {
            Intent intent = new Intent();
            intent.putExtra("error_state_intent", message);
            // setResult has to come before closing so the code and the error_state_intent extra
            // reach the caller.
            this.this$0.setResult(resultCode, intent);
            this.this$0.closeWithoutAnimation(this.this$0.appTheme);
        }
    }

    public final String message;
    public final int resultCode;
}
