/*
 * Robolectric tests of how WebViewActivity reports its outcome through IAMOAuth2SDK.tokenCallback:
 * a listener records every failure code, the activity is opened with a sign-in URL, and each test
 * checks the last code recorded once the activity is destroyed. The @After method clears the
 * callback and sets the data-centre flag back to true, since one test changes it.
 */
package com.zoho.accounts.zohoaccounts;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.IAMOAuth2SDK;
import unnamed.IAMToken;
import unnamed.LoginConfig;
import unnamed.LoginErrorCode;
import unnamed.TokenFetchListener;

/** Leaving the sign-in page reports its outcome to the waiting caller; the data-centre switch starts sign-in again in the other DC. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * A fresh list for each test instance; its last entry is the most recently reported outcome.
     */
    private final List<LoginErrorCode> failures = new ArrayList<>();

    @After
    public void reset() {
        IAMOAuth2SDK.tokenCallback = null;
        LoginConfig.INSTANCE.comDc = true;
    }

    private ActivityController<WebViewActivity> open() {
        // Only failures are recorded; completion and start are ignored by these tests.
        IAMOAuth2SDK.tokenCallback = new TokenFetchListener() {
            @Override public void onTokenFetchComplete(IAMToken token) { }
            @Override public void onTokenFetchFailed(LoginErrorCode errorCode) { failures.add(errorCode); }
            @Override public void onTokenFetchInitiated() { }
        };
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("com.zoho.accounts.url", "http://127.0.0.1/signin").putExtra("com.zoho.accounts.url_for", 0);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup();
    }

    @Test
    public void closingReportsUserCancelled() {
        open().pause().stop().destroy();
        assertEquals(LoginErrorCode.user_cancelled, failures.get(failures.size() - 1));
    }

    @Test
    public void dataCentreSwitchFlipsTheDcAndSignsInAgain() {
        ActivityController<WebViewActivity> controller = open();
        // The user_change_dc result is set before destroy, so the activity acts on it while
        // closing; the test then expects comDc false and the retried sign-in reported as
        // user_cancelled.
        controller.get().setResultAndFinish(LoginErrorCode.user_change_dc);
        controller.pause().stop().destroy();
        assertEquals(false, LoginConfig.INSTANCE.comDc);
        // the stand-in SDK has no local account configured here, so the new sign-in is cancelled
        assertEquals(LoginErrorCode.user_cancelled, failures.get(failures.size() - 1));
    }
}
