package com.zoho.showtime.viewer.activity.join;

import android.app.Activity;
import android.os.Bundle;

import com.zoho.showtime.viewer.util.common.VmLog;

/**
 * The sole purpose of this activity is to exit all existing screens
 */

public class ExitActivity extends Activity{
    public final static String TAG = ExitActivity.class.getSimpleName();

    @Override
    public void finish(){
        VmLog.e(TAG,"Exiting all screens as openAppFresh requires everything to be closed..!!");
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes straight from onCreate, so this activity never shows a screen; the overridden
        // finish() logs the exit.
        finish();
    }
}
