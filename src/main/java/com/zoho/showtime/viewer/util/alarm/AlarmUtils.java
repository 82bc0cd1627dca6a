/*
 * Schedules and cancels the one-shot alarm that fires AlarmReceiver when a talk starts. Every
 * alarm uses the same request code and receiver, and Android ignores extras when matching pending
 * intents. So only one alarm exists at a time: a new one replaces the old, and FLAG_UPDATE_CURRENT
 * swaps in the new session id.
 */
package com.zoho.showtime.viewer.util.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zoho.showtime.viewer.util.common.VmLog;

import java.util.Date;

import unnamed.LogMessageBuilder;

public enum AlarmUtils {
    INSTANCE;

    public static final int TALK_NOTIFICATION = 111;
    public static final String SESSION_ID_INTENT = "session_id_intent";

    public static final long MINUTES = 60 * 1000L;
    public static final String TAG = AlarmUtils.class.getSimpleName();
    /**
     * Defaults to false, which makes both setAlarm and deleteAlarm do nothing until it is turned
     * on. initAlarm does not check it.
     */
    public boolean useAlarm = false;

    /**
     * Builds an intent that matches the scheduled one so the alarm manager can cancel it. Because
     * extras are not compared, this cancels the pending alarm whatever session id it holds.
     */
    public void deleteAlarm(Context context, String sessionId) {
        if (context != null && useAlarm) {
            Intent intent = new Intent(context, AlarmReceiver.class);
            intent.putExtra(SESSION_ID_INTENT, sessionId);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, TALK_NOTIFICATION, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            LogMessageBuilder.logInfo("deleteAlarm :: ", sessionId, TAG);
        }
    }

    public void initAlarm(Context context, long timeInMillis, String sessionId) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra(SESSION_ID_INTENT, sessionId);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, TALK_NOTIFICATION, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP treats the time as wall-clock milliseconds and wakes the device when it
        // fires.
        alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent);
        VmLog.i(TAG, LogMessageBuilder.newBuilder("initAlarm :: ")
            .append(new Date(timeInMillis))
            .append(" :: ")
            .append(sessionId)
            .toString());
    }

    public void setAlarm(Context context, long alarmTime, String sessionId) {
        VmLog.i(TAG, "setAlarm = " + alarmTime + ", sessionId = " + sessionId);
        // Only alarms at least one minute ahead are scheduled. For example, with now at 1,000,000
        // ms, an alarm time of 1,050,000 is skipped and 1,060,000 is scheduled.
        if (useAlarm && alarmTime >= System.currentTimeMillis() + MINUTES) {
            initAlarm(context, alarmTime, sessionId);
        }
    }
}
