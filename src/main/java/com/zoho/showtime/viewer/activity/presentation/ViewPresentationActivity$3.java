/*
 * Refreshes a timer shown in the activity's slide text view by passing its last update time, the
 * current server time and that view to ViewMoteUtil.setTimer, with fixed arguments 3 and true.
 */
package com.zoho.showtime.viewer.activity.presentation;

import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

public class ViewPresentationActivity$3 implements Runnable {
   public final ViewPresentationActivity activity;

   public ViewPresentationActivity$3(ViewPresentationActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      ViewMoteUtil.INSTANCE.setTimer(ViewPresentationActivity.getLastUpdateTime(activity), ViewMoteUtil.INSTANCE.getCurrentServerTime(), ViewPresentationActivity.getSlideTextView(activity), 3, true);
   }
}
