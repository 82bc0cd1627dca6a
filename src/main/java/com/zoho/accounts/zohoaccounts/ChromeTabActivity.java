/*
 * Hosts a custom-tab sign-in session and turns the way it ends into a call on the SDK's token
 * listener. onCreate can place one or two overlay tags, built with FloatingView, stacked below the
 * status-bar and action-bar area. It then reads the URL, purpose code and colour from the
 * launching intent and opens a ChromeTabSession, or finishes at once if the URL is missing or
 * empty. The session's navigation and connection callbacks get this activity, and relaunchSelf,
 * setResultAndRelaunch and setFinishOnResume set the result and notifyOnDestroy fields that decide
 * what onDestroy does. On destroy, any result except user_change_dc goes to the token callback as
 * a failure, while user_change_dc toggles LoginConfig.comDc and reopens the same kind of flow.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Window;

import unnamed.IAMOAuth2SDK;
import unnamed.ChromeTabConnectionCallback;
import unnamed.ChromeTabDcTagClickListener;
import unnamed.ChromeTabFbTagClickListener;
import unnamed.ChromeTabListener;
import unnamed.ChromeTabNavigationCallback;
import unnamed.ChromeTabSession;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.LoginConfig;
import unnamed.LoginErrorCode;
import unnamed.TokenFetchListener;

public class ChromeTabActivity extends AppCompatActivity implements ChromeTabListener {
    /**
     * result starts as user_cancelled, so a destroy with no callback ever setting it reports a
     * cancellation. notifyOnDestroy set to false makes onDestroy skip both the failure report and
     * the relaunch. finishOnResume is read by onResume.
     */
    public FloatingView dcFloatingView; public FloatingView fbFloatingView; public ChromeTabSession flow = null; public boolean finishOnResume = false; public String url; public boolean notifyOnDestroy = true; public LoginErrorCode result = LoginErrorCode.user_cancelled;

    /**
     * Null before onCreate builds the session, when the URL extra was missing, and after onDestroy
     * releases it.
     */
    public static ChromeTabSession getFlow(ChromeTabActivity activity) {
        return activity.flow;
    }

    /**
     * The null checks cover tags that LoginConfig turned off. FloatingView.hide removes a tag only
     * while it is shown, so repeated calls do nothing.
     */
    public static void hideFloatingViews(ChromeTabActivity activity) {
        if (activity.dcFloatingView != null) { activity.dcFloatingView.hide(); }
        if (activity.fbFloatingView != null) { activity.fbFloatingView.hide(); }
    }

    /**
     * peek adds a tag back only if it is not shown and, on API 23 and later, overlay permission is
     * granted.
     */
    public static void showFloatingViews(ChromeTabActivity activity) {
        if (activity.dcFloatingView != null) { activity.dcFloatingView.peek(); }
        if (activity.fbFloatingView != null) { activity.fbFloatingView.peek(); }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); setContentView(R.layout.activity_chrome_tab);
        // Sizes scale by screen density; with density 2.0 the margin is 16 px, a tag is 78 px wide
        // and 88 px tall. The top offset is the gap between the visible frame and the content top,
        // plus the themed action-bar size times density, plus the margin. For example, 48 + 56*2 +
        // 16 = 176 px. 8388661 is Gravity.TOP | Gravity.END, so the fb tag sits at the top-right
        // corner, 176 px down.
        if (LoginConfig.INSTANCE.showDcTag || LoginConfig.INSTANCE.showFbTag) { int pxToDp = (int) (8f * getResources().getDisplayMetrics().density); float dpToPx = 39f * getResources().getDisplayMetrics().density; float tapTargetSizeDp = 44f; float tapTargetSizePx = tapTargetSizeDp * getResources().getDisplayMetrics().density; Rect rect = new Rect(); Window window = getWindow(); window.getDecorView().getWindowVisibleDisplayFrame(rect); int contentTop = window.findViewById(android.R.id.content).getTop(); TypedValue value = new TypedValue(); int currentDcTagBottomMar = (int) (Math.abs(rect.top - contentTop) + (getTheme().resolveAttribute(R.attr.actionBarSize, value, true) ?
(int) TypedValue.complexToFloat(value.data) : 0) * getResources().getDisplayMetrics().density); currentDcTagBottomMar += pxToDp; if (LoginConfig.INSTANCE.showFbTag) { fbFloatingView = new FloatingView(R.layout.floating_fb_tag, (int) dpToPx, (int) tapTargetSizePx).attach(this, 0, currentDcTagBottomMar, 8388661).setOnClickListener(new ChromeTabFbTagClickListener(this)); }
            // The dc tag uses twice the offset (352 px in the example) so it lands below the fb
            // tag. comDc picks which layout it shows.
            if (LoginConfig.INSTANCE.showDcTag) { dcFloatingView = new FloatingView(LoginConfig.INSTANCE.comDc ? R.layout.floating_dc_tag_com : R.layout.floating_dc_tag_cn, (int) dpToPx, (int) tapTargetSizePx).attach(this, 0, currentDcTagBottomMar * 2, 8388661).setOnClickListener(new ChromeTabDcTagClickListener(this)); }
        }
        // url_for defaults to -1; onDestroy reads the same extra to pick which screen to reopen.
        // When the URL is empty, finish() runs with notifyOnDestroy still true, so onDestroy
        // reports user_cancelled.
        Intent intent = getIntent(); url = intent.getStringExtra("com.zoho.accounts.url"); final int urlFor = intent.getIntExtra("com.zoho.accounts.url_for", -1); if (url != null && !url.isEmpty()) {
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE); final int colorExtra = intent.getIntExtra("com.zoho.accounts.color", -1); int color = colorExtra == -1 ? intent.getIntExtra("com.zoho.accounts.color", -1) : colorExtra;
            // Both callbacks are given this activity.
            flow = new ChromeTabSession(this, url, urlFor, color, new ChromeTabNavigationCallback(this), new ChromeTabConnectionCallback(this)); } else { finish(); }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The session is released before the reference is cleared, so getFlow returns null
        // afterwards.
        if (flow != null) { flow.release(); flow = null; }
        // activeSession is cleared on every destroy, even when notifyOnDestroy is false. Without a
        // registered tokenCallback, a failure is dropped silently.
        IAMOAuth2SDK.activeSession = null; if (notifyOnDestroy) { if (result != LoginErrorCode.user_change_dc) { TokenFetchListener callback = IAMOAuth2SDK.tokenCallback; if (callback != null) { callback.onTokenFetchFailed(result); } } else {
                LoginConfig.setComDc(LoginConfig.INSTANCE, !LoginConfig.INSTANCE.comDc);
                // 0 reopens login, 1 reopens existing-account login and 2 reopens sign-up. Any
                // other value, including the default -1, only leaves comDc toggled.
                switch (getIntent().getIntExtra("com.zoho.accounts.url_for", -1)) {
                    case 0:
                        IAMOAuth2SDK.getInstance(getApplicationContext()).presentLoginScreen(IAMOAuth2SDK.tokenCallback, null); break;
                    case 1:
                        IAMOAuth2SDK.getInstance(getApplicationContext()).presentExistingAccountLogin(IAMOAuth2SDK.tokenCallback); break;
                    case 2:
                        IAMOAuth2SDK.getInstance(getApplicationContext()).presentSignUpScreen(IAMOAuth2SDK.tokenCallback); break; } } }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A callback can set this flag so the activity closes as soon as the user comes back to
        // it.
        if (finishOnResume) { finish(); }
    }

    @Override
    public void relaunchSelf() {
        // notifyOnDestroy is cleared before the restart so the destroy that CLEAR_TOP may cause
        // reports nothing.
        notifyOnDestroy = false; Intent intent = new Intent(getApplicationContext(), ChromeTabActivity.class); intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); startActivity(intent);
    }

    @Override
    public void disableNotifyOnDestroy() { notifyOnDestroy = false; }

    /**
     * Returns the value it stored.
     */
    public static boolean setFinishOnResume(ChromeTabActivity activity, boolean finishOnResume) { activity.finishOnResume = finishOnResume; return finishOnResume; }

    @Override
    public void setResultAndRelaunch(final LoginErrorCode result) {
        ChromeTabActivity.this.result = result;
        // Reporting is turned back on so the destroy that follows the CLEAR_TOP restart passes on
        // this result, or switches comDc for user_change_dc.
        notifyOnDestroy = true; Intent intent = new Intent(getApplicationContext(), ChromeTabActivity.class); intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); startActivity(intent);
    }
}
