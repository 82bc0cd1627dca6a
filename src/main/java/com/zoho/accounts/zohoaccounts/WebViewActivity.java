/*
 * Runs sign-in in an embedded WebView. It places the same overlay tags as ChromeTabActivity, using
 * the same size and offset arithmetic. onCreate hides the action bar, turns on JavaScript, loads
 * the URL extra, and gives page events to LoginWebViewClient along with the progress bar. The tags
 * are removed in onPause and added back in onResume. onDestroy uses result and finishOnDestroy to
 * either report a failure to the token callback or toggle comDc and reopen the flow named by
 * url_for.
 */
package com.zoho.accounts.zohoaccounts;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import unnamed.IAMOAuth2SDK;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.LoginConfig;
import unnamed.LoginErrorCode;
import unnamed.LoginWebViewClient;
import unnamed.TokenFetchListener;
import unnamed.WebViewDcTagClickListener;
import unnamed.WebViewFbTagClickListener;

public class WebViewActivity extends AppCompatActivity {
    /**
     * result defaults to user_cancelled, so closing the screen without a set result reports a
     * cancellation. finishOnDestroy set to false turns off all onDestroy handling.
     */
    public LoginErrorCode result = LoginErrorCode.user_cancelled; public boolean finishOnDestroy = true;
    /**
     * Reporting is turned back on before finishing, so onDestroy acts on this result.
     */
    public void setResultAndFinish(final LoginErrorCode result) {
        this.result = result; finishOnDestroy = true; finish();
    }

    /**
     * Only stores the flag and returns it; the activity is not closed.
     */
    public static boolean finish(WebViewActivity activity, boolean finishOnDestroy) {
        activity.finishOnDestroy = finishOnDestroy; return finishOnDestroy;
    }

    public FloatingView fbFloatingView; public FloatingView dcFloatingView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); setContentView(R.layout.activity_web_view);
        // Same geometry as the custom-tab screen. At density 2.0 a tag is 78x88 px. With a 48 px
        // gap and a 56 dp action bar, the fb tag sits 176 px from the top at Gravity.TOP |
        // Gravity.END (8388661).
        if (LoginConfig.INSTANCE.showDcTag || LoginConfig.INSTANCE.showFbTag) { int pxToDp = (int) (8f * getResources().getDisplayMetrics().density); float dpToPx = 39f * getResources().getDisplayMetrics().density; float tapTargetSizeDp = 44f; float tapTargetSizePx = tapTargetSizeDp * getResources().getDisplayMetrics().density; Rect rect = new Rect(); Window window = getWindow(); window.getDecorView().getWindowVisibleDisplayFrame(rect); int contentTop = window.findViewById(android.R.id.content).getTop(); TypedValue value = new TypedValue(); int currentDcTagBottomMar = (int) (Math.abs(rect.top - contentTop) + (getTheme().resolveAttribute(R.attr.actionBarSize, value, true) ?
(int) TypedValue.complexToFloat(value.data) : 0) * getResources().getDisplayMetrics().density); currentDcTagBottomMar += pxToDp; if (LoginConfig.INSTANCE.showFbTag) { fbFloatingView = new FloatingView(R.layout.floating_fb_tag, (int) dpToPx, (int) tapTargetSizePx) .attach(this, 0, currentDcTagBottomMar, 8388661)
.setOnClickListener(new WebViewFbTagClickListener(this)); }
            if (LoginConfig.INSTANCE.showDcTag) {
                // The dc tag sits two offsets down so it clears the fb tag. comDc picks its
                // layout.
                dcFloatingView = new FloatingView(LoginConfig.INSTANCE.comDc ? R.layout.floating_dc_tag_com : R.layout.floating_dc_tag_cn,
                        (int) dpToPx, (int) tapTargetSizePx)
.attach(this, 0, currentDcTagBottomMar * 2, 8388661).setOnClickListener(new WebViewDcTagClickListener(this)); }
        }
        // The action bar is hidden so the page fills the screen. The layout is expected to contain
        // the wvWebView view.
        String url = getIntent().getStringExtra("com.zoho.accounts.url"); if (getSupportActionBar() != null) { getSupportActionBar().hide(); } final WebView webView = (WebView) findViewById(
                R.id.wvWebView);
        WebSettings settings = webView.getSettings(); settings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient()); webView.loadUrl(url);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.pbProgress);
        // LoginWebViewClient receives this activity and the progress bar.
        webView.setWebViewClient(new LoginWebViewClient(this, progressBar)); }

    @Override
    public void onDestroy() {
        // Unlike the custom-tab screen, this one does not clear IAMOAuth2SDK.activeSession.
        // Without a registered tokenCallback, a failure is dropped.
        super.onDestroy(); if (finishOnDestroy) { if (result != LoginErrorCode.user_change_dc) { TokenFetchListener
                    callback = IAMOAuth2SDK.tokenCallback;
                    if (callback != null) {
                        callback.onTokenFetchFailed(result); } } else {
                LoginConfig.setComDc(LoginConfig.INSTANCE, !LoginConfig.INSTANCE.comDc);
                LoginConfig.Holder holder = LoginConfig.Holder.INSTANCE;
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
    public void onPause() { super.onPause(); if (dcFloatingView != null) { dcFloatingView.hide(); } if (fbFloatingView != null) { fbFloatingView.hide(); } }

    @Override
    public void onResume() {
        // peek checks overlay permission again on every resume, so tags appear once the user
        // grants it.
        super.onResume(); if (dcFloatingView != null) { dcFloatingView.peek(); } if (fbFloatingView != null) { fbFloatingView.peek(); } }
}
