/*
 * Response callback that sets up the activity's action bar from the first entry of the broadcast's
 * session settings.
 */
package com.zoho.showtime.viewer.activity.presentation;

import com.zoho.showtime.viewer.model.broadcast.BroadcastSettings;

import unnamed.ResponseCallback;

public class ViewPresentationActivity$4 implements ResponseCallback<BroadcastSettings> {
   public ViewPresentationActivity activity;

   @Override
   public void onResponse(BroadcastSettings broadcastSettings) {
      // A null response, a null session list or an empty list is ignored and the action bar is
      // left as it is; only element 0 is used.
      if(broadcastSettings != null && broadcastSettings.sessionSettings != null && broadcastSettings.sessionSettings.size() != 0) {
         ViewPresentationActivity.setupActionBar(this.activity, broadcastSettings.sessionSettings.get(0));
      }
   }
}
