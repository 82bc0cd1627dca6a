/*
 * Login callback that, once an auth token is available, adds it as a Zoho-oauthtoken Authorization
 * header and sends the presenter message to the stored URL with those headers. The two execute
 * overloads take the token either as an OAuthToken or from a Bundle, and both end in the same
 * sendPresenterMessage call.
 */
package com.zoho.showtime.viewer.activity.presentation;

import android.os.Bundle;

import com.zoho.showtime.viewer.util.api.OAuthLoginUtil;

import java.util.Map;

import unnamed.OAuthToken;

public class ViewPresentationActivity$6 implements OAuthLoginUtil.LoginRunnable {
   public final ViewPresentationActivity activity;
   public final Map headers;
   public final String url;

   public ViewPresentationActivity$6(ViewPresentationActivity activity, Map headers, String url) {
      this.activity = activity;
      this.headers = headers;
      this.url = url;
   }

   @Override
   public void execute(OAuthToken token) {
      String authToken = token.accessToken;
      // The header map passed to the constructor is changed in place, so the caller's map also
      // gains this entry.
      this.headers.put("Authorization", "Zoho-oauthtoken " + authToken);
      ViewPresentationActivity.sendPresenterMessage(this.activity, this.url, this.headers);
   }

   @Override
   public void execute(Bundle bundle) {
      // A missing authtoken key falls back to the empty default rather than null, so the message
      // is still sent.
      String authToken = bundle.getString("authtoken", "");
      this.headers.put("Authorization", "Zoho-oauthtoken " + authToken);
      ViewPresentationActivity.sendPresenterMessage(this.activity, this.url, this.headers);
   }
}
