/*
 * Handles the OAuth login redirect: it logs the incoming intent, marks login as in progress
 * through OAuthLoginUtil, then passes this activity to IAMOAuth2SDK's handleRedirect.
 */
package com.zoho.showtime.viewer.activity.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.zoho.showtime.viewer.util.api.OAuthLoginUtil;
import com.zoho.showtime.viewer.util.common.VmLog;

import unnamed.IAMOAuth2SDK;

public class LoginRedirectActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VmLog.d(LoginRedirectActivity.class.getSimpleName(), "intent = " + getIntent());
        // Marked before handleRedirect runs.
        OAuthLoginUtil.INSTANCE.loginUnderProgress();

        IAMOAuth2SDK.getInstance((Context) this).handleRedirect(this);
    }
}
