/*
 * Activity with no UI of its own. If it is the root of its task, it starts NewLoginActivity in a
 * new task with no transition animation, and in either case it finishes right away.
 */
package com.zoho.showtime.viewer.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zoho.showtime.viewer.activity.login.NewLoginActivity;
import com.zoho.showtime.viewer.util.common.VmLog;

public class NotificationActivity extends Activity {
    public static final String TAG = NotificationActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isTaskRoot = isTaskRoot();
        VmLog.e(TAG, "isTaskRoot = " + isTaskRoot);
        // When other activities sit below it in the task, finishing alone takes the user back to
        // the screen that was already open.
        if (isTaskRoot) {
            Intent intent = new Intent(getApplicationContext(), NewLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            overridePendingTransition(0, 0);
            startActivity(intent);
        }
        finish();
    }
}
