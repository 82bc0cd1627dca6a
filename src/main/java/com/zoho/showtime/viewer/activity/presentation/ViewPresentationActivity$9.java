/*
 * Sets the activity's page text view to a label for the running talk's resource type and, for a
 * presentation, loads slides the activity was waiting for.
 */
package com.zoho.showtime.viewer.activity.presentation;

import com.zoho.showtime.viewer.R;

import com.zoho.showtime.viewer.model.RunningTalk;


public class ViewPresentationActivity$9 implements Runnable {
   public final ViewPresentationActivity activity;
   public final RunningTalk talk;

   public ViewPresentationActivity$9(ViewPresentationActivity activity, RunningTalk talk) {
      this.activity = activity;
      this.talk = talk;
   }

   @Override
   public void run() {
      // Types 0, 1 and 2 select the empty, presentation and screen share labels; any other type
      // leaves the text unchanged.
      switch(this.talk.resourceType) {
      case 0:
         ViewPresentationActivity.getPageTextView(this.activity).setText(R.string.talk_empty);
         break;
      case 1:
         ViewPresentationActivity.getPageTextView(this.activity).setText(R.string.talk_presentation);
         // Pending slides load only in the presentation case, and only while the activity flags
         // that it is waiting for them.
         if(ViewPresentationActivity.isWaitingForSlidesFlag(this.activity)) {
            ViewPresentationActivity.loadPendingSlides(this.activity);
         }
         break;
      case 2:
         // There is no break here, but as the last case it simply ends the switch.
         ViewPresentationActivity.getPageTextView(this.activity).setText(R.string.talk_screen_share);
      }

   }
}
