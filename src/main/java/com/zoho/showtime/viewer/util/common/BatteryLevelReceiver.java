/*
 * Tracks the low-battery state from system broadcasts. On ACTION_BATTERY_LOW or
 * ACTION_BATTERY_OKAY it sets the shared ViewMoteUtil.INSTANCE.batteryLow flag and then passes the
 * new value to PEXUtility's sendBatteryStatusChangeToAll.
 */
package com.zoho.showtime.viewer.util.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zoho.showtime.viewer.pex.PEXUtility;

public class BatteryLevelReceiver extends BroadcastReceiver {

    public static final String TAG = "BatteryLevelReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts are ignored while ViewMoteApplication has no context.
        if (ViewMoteApplication.getContext() == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case Intent.ACTION_BATTERY_LOW:
                VmLog.i(TAG, "ACTION_BATTERY_LOW triggered");
                ViewMoteUtil.INSTANCE.batteryLow = true;
                break;
            case Intent.ACTION_BATTERY_OKAY:
                VmLog.i(TAG, "ACTION_BATTERY_OKAY triggered");
                ViewMoteUtil.INSTANCE.batteryLow = false;
                break;
            // Other actions return here, so the send below runs only for the two battery actions.
            default:
                return;
        }
        PEXUtility.getInstance().sendBatteryStatusChangeToAll(ViewMoteUtil.INSTANCE.batteryLow);
    }
}
