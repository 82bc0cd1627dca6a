/*
 * Handles taps on the presentation frame's minimized view by bringing the slide back when it is
 * hidden.
 */
package com.zoho.showtime.viewer.activity.presentation;

import android.view.View;

import com.zoho.showtime.viewer.view.PresentationFrameLayout;

public class ViewPresentationActivity$5 implements PresentationFrameLayout.MinimizedViewClickListener {
   public ViewPresentationActivity activity;

   @Override
   public void onMinimizedViewClicked(View minimizedView, View presentationSlide) {
      // Acts only when the slide is not already visible; the layout runnable is posted before the
      // frame's swapViews call.
      if(!ViewPresentationActivity.isSlideVisible(this.activity)) {
         ViewPresentationActivity.postLayoutRunnable(this.activity);
         ViewPresentationActivity.getPresentationFrame(this.activity).swapViews();
      }

   }
}
