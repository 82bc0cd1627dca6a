/*
 * Service whose job is to notice the app being swiped out of recent tasks and then tear down the
 * session. startForegroundService starts it only while the process is at least RESUMED;
 * stopForegroundService stops it explicitly. In onTaskRemoved it may delete the registered talk,
 * cancels the notification, clears ids and data, logs an analytics event and stops itself.
 */
package com.zoho.showtime.viewer.util.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.zoho.showtime.viewer.model.Talk;
import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent;

import unnamed.OpenTokManager;
import unnamed.SessionCleaner;

public class RemoveNotificationService extends ViewerForegroundService {

	public static final String TAG = RemoveNotificationService.class.getName();

	public RemoveNotificationService() {
	}

	public static void startForegroundService(Context context) {
		// Android can refuse to start a service from the background, so the start is attempted
		// only while the app is in the foreground.
		if(ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
			context.startService(new Intent(context, RemoveNotificationService.class));
		}
	}

	public static void stopForegroundService(Context context) {
		VmLog.e(TAG, "stopForegroundService initiated!");
		context.stopService(new Intent(context, RemoveNotificationService.class));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		VmLog.e(TAG, "Viewer onTaskRemoved called. Removing notifications!");
		Talk talk = TalkDetails.INSTANCE.talk;
		if (null != talk) {
			// Only a status of 5 or higher causes the registered talk to be deleted; lower
			// statuses keep it.
			if (talk.getStatus() >= 5) {
				VmLog.e(TAG, "Viewer onTaskRemoved called. deleteRegisteredTalk called!");
				SessionCleaner.deleteRegisteredTalk(talk.sessionId, false);
			}
		}
		ViewMoteUtil.cancelNotification();
		ViewMoteUtil.INSTANCE.clearCollaborationAndWmsId();
		JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.APP_CLOSED_FROM_BACKGROUND);
		OpenTokManager.INSTANCE.finishOpenTok();
		// The talk and its sessionId are read above, before clearData and resetTalkData run.
		ViewMoteUtil.INSTANCE.clearData();
		ViewMoteUtil.INSTANCE.resetTalkData();
		super.onTaskRemoved(rootIntent);
		// Its one job is done, so the service ends itself rather than waiting for
		// stopForegroundService.
		stopSelf();
	}
}
