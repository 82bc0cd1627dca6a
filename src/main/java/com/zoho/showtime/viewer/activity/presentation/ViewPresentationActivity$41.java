/*
 * Tears down the activity's WebView if there is one: clears history and cache, loads a blank page,
 * pauses it, removes child views, drops its drawing cache and destroys it.
 */
package com.zoho.showtime.viewer.activity.presentation;

public class ViewPresentationActivity$41 implements Runnable {
   public ViewPresentationActivity activity;

   @Override
   public void run() {
      if(ViewPresentationActivity.getWebView(this.activity) != null) {
         ViewPresentationActivity.getWebView(this.activity).clearHistory();
         ViewPresentationActivity.getWebView(this.activity).clearCache(true);
         // Loading about:blank replaces the current page with an empty one before the view is
         // released.
         ViewPresentationActivity.getWebView(this.activity).loadUrl("about:blank");
         ViewPresentationActivity.getWebView(this.activity).onPause();
         ViewPresentationActivity.getWebView(this.activity).removeAllViews();
         ViewPresentationActivity.getWebView(this.activity).destroyDrawingCache();
         // destroy comes last, since a WebView must not be used after it.
         ViewPresentationActivity.getWebView(this.activity).destroy();
      }

   }
}
