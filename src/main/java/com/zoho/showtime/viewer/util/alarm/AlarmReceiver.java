/*
 * Handles the talk-start alarm that AlarmUtils schedules. onReceive reads the session id from the
 * intent extra. If that session matches the one currently held in TalkDetails, it only logs.
 * Otherwise it looks up the stored session details and posts a maximum-priority notification. Both
 * the notification tap and its "join now" action open the join screen for that session. The
 * notification auto-cancels and vibrates by default.
 */
package com.zoho.showtime.viewer.util.alarm;

import com.zoho.showtime.viewer.R;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zoho.showtime.viewer.activity.presentation.ViewerJoinActivity;
import com.zoho.showtime.viewer.model.Session;
import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.model.userinfo.SessionDetailsResponse;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;

import unnamed.LogMessageBuilder;
import unnamed.LocalTalkStore;

public class AlarmReceiver extends BroadcastReceiver {

    public static final String TAG = "AlarmReceiver";

    // The light icon is always chosen; the dark variant is never reached
    private int getJoinNotifIcon() {
        return true ?
            R.drawable.ic_action_accept :
            R.drawable.ic_action_accept_dt;
    }

    /**
     * Same pattern as the join icon. It always returns the light time icon.
     */
    private int getLaterNotifIcon() {
        return true ?
            R.drawable.ic_action_time :
            R.drawable.ic_action_time_dt;
    }

    /**
     * Returns without any notification when the id is null, no details are stored, or the details
     * have no zaid.
     */
    private void presentationStartedInBackground(Context context, String sessionId) {
        if (sessionId == null) {
            return;
        }

        SessionDetailsResponse sessionDetailsResponse =
            LocalTalkStore.getInstance()
                .getSessionDetails(sessionId);
        // The zaid is required because the join intent is built from it together with the session
        // id.
        if (sessionDetailsResponse != null && sessionDetailsResponse.getZaid() != null) {
            Session session = sessionDetailsResponse.getSession();
            String zaid = sessionDetailsResponse.getZaid();
            String sessionName = session.sessionName;
            String presenterName = sessionDetailsResponse.getPresenterInfo()
                .getName();
            // The expanded text shows the presenter name on one line and the formatted scheduled
            // start–end time on the next.
            String notificationBigTitle =
                LogMessageBuilder.concat(presenterName, "\n",
                    ViewMoteUtil.INSTANCE.showTalkTime(session.scheduledTime, session.scheduledEndTime, null, context));

            Intent joinViewerIntent = ViewerJoinActivity.buildJoinTalkIntent(context, zaid, sessionId);
            // Request code 0 with FLAG_CANCEL_CURRENT cancels any matching pending intent from an
            // earlier alarm. The new one therefore carries this session's extras.
            PendingIntent joinPendingIntent =
                PendingIntent.getActivity(context, 0, joinViewerIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
            Notification notif =
                new Notification.Builder(context)
                    .setContentTitle(sessionName)
                    .setContentText(presenterName)
                    .setStyle(
                        bigTextStyle.setBigContentTitle(sessionName)
                            .bigText(notificationBigTitle))
                    .setSmallIcon(ViewMoteUtil.getNotifIcon())
                    .setContentIntent(joinPendingIntent)
                    .setAutoCancel(true)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .addAction(getJoinNotifIcon(), context.getString(R.string.join_notif_now), joinPendingIntent)
                    .build();
            // The flag is also set on the built notification so that tapping it dismisses it.
            notif.flags |= Notification.FLAG_AUTO_CANCEL;
            NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // A fixed notification id means each new talk-start notification replaces the previous
            // one rather than stacking.
            manager.notify(67890, notif);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String sessionId = intent.getStringExtra(AlarmUtils.SESSION_ID_INTENT);
        LogMessageBuilder.logDebug("Talk started alarm rcvd :: ", sessionId, TAG);
        // A session already open in the app needs no reminder, so the alarm is dropped for it.
        if (TalkDetails.INSTANCE.session != null
            && TalkDetails.INSTANCE.session.sessionId != null
            && TalkDetails.INSTANCE.session.sessionId.equals(sessionId)) {
            VmLog.e(TAG, "Alarm ignored for session :: " + sessionId);
        } else {
            presentationStartedInBackground(context, sessionId);
        }
    }
}
