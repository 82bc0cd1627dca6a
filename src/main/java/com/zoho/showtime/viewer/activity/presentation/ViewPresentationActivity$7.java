/*
 * On any PEX message change, calls the activity's applyViewVisibility for its chat view with value
 * 0 on the UI thread; the response itself is not read.
 */
package com.zoho.showtime.viewer.activity.presentation;

import com.zoho.showtime.viewer.activity.common.CommandRunnable;
import com.zoho.showtime.viewer.model.pex.PEXMessageChangeResponse;

public class ViewPresentationActivity$7 implements CommandRunnable {
   public final ViewPresentationActivity activity;

   public ViewPresentationActivity$7(ViewPresentationActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCommand(PEXMessageChangeResponse pexMessageChangeResponse) {
      // onCommand may arrive off the main thread, and views must only be touched on the UI thread,
      // hence runOnUiThread.
      this.activity.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            ViewPresentationActivity.applyViewVisibility(activity, ViewPresentationActivity.getChatView(activity), 0);
         }
      });
   }
}
