/*
 * Logs the delay this Runnable was created with, then starts a UserEngagementTask for USER_RESUMED
 * on the owning activity.
 */
package com.zoho.showtime.viewer.activity.presentation;

import com.zoho.showtime.viewer.util.common.VmLog;

import unnamed.LogMessageBuilder;

public class ViewPresentationActivity$2 implements Runnable {
   public final ViewPresentationActivity activity;
   public final int delayMillis;

   public ViewPresentationActivity$2(ViewPresentationActivity activity, int delayMillis) {
      this.activity = activity;
      this.delayMillis = delayMillis;
   }

   @Override
   public void run() {
      VmLog.i(ViewPresentationActivity.LOG_TAG, LogMessageBuilder.of("Trying joinCollaboration :: delayMillis = ").append(this.delayMillis).toString());
      // The task is an inner class of the activity, so it is created through that activity
      // instance, and it runs with an empty argument array.
      this.activity.new UserEngagementTask(ViewPresentationActivity.UserEngagement.USER_RESUMED).execute(new String[0]);
   }
}
