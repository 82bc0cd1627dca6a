/*
 * Receives OpenTokManager access request states and passes each one to the activity's
 * handleAccessRequestState on the UI thread.
 */
package com.zoho.showtime.viewer.activity.presentation;

import unnamed.OpenTokManager;
import unnamed.ResultConsumer;

public class ViewPresentationActivity$32 implements ResultConsumer<OpenTokManager.AccessRequestState> {
   public ViewPresentationActivity activity;

   @Override
   public void accept(final OpenTokManager.AccessRequestState state) throws Exception {
      // accept may run off the main thread, so the handling is posted with runOnUiThread; the
      // state is final so the inner Runnable can capture it.
      this.activity.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            ViewPresentationActivity.handleAccessRequestState(ViewPresentationActivity$32.this.activity, state);
         }
      });
   }
}
