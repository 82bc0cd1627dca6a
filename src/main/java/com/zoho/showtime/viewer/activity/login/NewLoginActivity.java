/*
 * Runs the login entry screen: each resume either fetches an anonymous user from the server, or
 * restarts the pex connection and waits for it before opening the join screen. onCreate builds a
 * waiting thread that startLoginFlow starts at most once. onPexReconnected or recreate then sets
 * pexThreadNotified and notifies under the thread's lock, and the thread posts joinScreenRunnable
 * unless recreating is set. The network listener shows the no-network layout and sets
 * pexRestartPending, so the next available network closes the pex and recreates the screen. The
 * web view clients read the auth token from login cookies and hand over to openNextScreenFor.
 */
package com.zoho.showtime.viewer.activity.login;

import com.zoho.showtime.viewer.R;

import android.annotation.TargetApi;
import androidx.appcompat.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.activity.common.NetworkListener;
import com.zoho.showtime.viewer.activity.join.NewJoinByActivity;
import com.zoho.showtime.viewer.model.AnonymousUser;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.api.OAuthLoginUtil;
import com.zoho.showtime.viewer.util.common.InstantAppsUtil;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;
import com.zoho.showtime.viewer.util.common.VmToast;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility;
import com.zoho.showtime.viewer.view.dialog.ChangeServerDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.core.app.ActivityCompat;

import unnamed.LogMessageBuilder;
import unnamed.LoginStateTask;

/**
 * Login screen shown before the user logs in. It fetches the anonymous user, connects the pex and
 * then opens the help screens or {@link NewJoinByActivity}.
 */
public class NewLoginActivity extends BaseActivity {

    public static final String LOG_TAG = NewLoginActivity.class.getSimpleName();
    /**
     * Target of launchJoinScreen's intent.
     */
    public static final Class<?> joinActivityClass = NewJoinByActivity.class;
    public WebView ssoWebView;

    /**
     * Set by recreate before it wakes the waiting thread, so a wake-up caused by recreation skips
     * opening the join screen.
     */
    public boolean recreating;

    /**
     * Reloaded from stored preferences in onResume and onSessionInvalid; extractLoginCookies fills
     * it only while it is null or empty.
     */
    public String authToken = null;
    public String userName = null;
    /**
     * Created in onCreate when absent or dead, and started only from startLoginFlow while still in
     * the NEW state.
     */
    public Thread pexThread;
    /**
     * Acts as a latch for the waiting thread; it is set under the pexThread lock before notify, so
     * a notify that comes before the wait is not lost.
     */
    public boolean pexThreadNotified;
    /**
     * Set when the device time changes; onResume then recreates the screen after 300 ms.
     */
    public boolean needsReconnect;
    /**
     * showWebView runs only when this and webLoadComplete are both true; onPageFinished sets this
     * one.
     */
    public boolean webViewReady = false;
    public boolean webLoadComplete = false;
    /**
     * Set by onNetworkUnavailable and read with the pex disconnect count when the network returns.
     */
    public boolean disconnected = false;
    public RelativeLayout loginProgressLayout, webProgressLayout;
    public RelativeLayout snackBarLayout;
    public LinearLayout noNetworkLayout;
    public View networkUnavailableText, waitingForConnectionText, serverErrorText;

    public ProgressBar webProgressBar;
    public TextView progressText;

    /**
     * Both flags come from intent extras in onCreate and default to true when an extra is absent.
     */
    public boolean loadJoinScreen = true;
    public boolean showHelpScreen = true;
    /**
     * Loaded into the web view when a page url contains maxLoginAttemptMarker.
     */
    public String loginRetryUrl;

    /**
     * Run through runOnUiThread by the waiting thread, so the activity switch happens on the main
     * thread.
     */
    public Runnable joinScreenRunnable = new Runnable() {

        @Override
        public void run() {
            launchJoinScreen();
        }
    };

    /**
     * Registered in bindViews and unregistered in onDestroy; it only raises needsReconnect and
     * leaves the reconnect to onResume.
     */
    public BroadcastReceiver timeChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            VmLog.v(LOG_TAG, "deviceTimeChanged");
            needsReconnect = true;
        }
    };
    /**
     * Set when the offline UI is shown or the anonymous user request returns a non-200 code; the
     * next onNetworkAvailable then force-closes the pex and recreates.
     */
    public boolean pexRestartPending = false;
    public NetworkListener networkListener = new NetworkListener() {

        @Override
        public void onNetworkAvailable() {
            // The pending restart wins over the disconnect-count branch; the second branch needs a
            // prior disconnect, at least 3 pex disconnects and a non-empty anonymous user id.
            if (pexRestartPending) {
                PEXUtility.forceClosePex();
                recreateDelayed(300);
            } else if (disconnected && PEXUtility.getDisconnectedCount() >= 3 && ViewMoteUtil.INSTANCE
                .getAnonymousUserId()
                .length() > 0) {
                // close the pex after repeated disconnects
                PEXUtility.closePex();
                recreateDelayed(300);
            }
        }

        @Override
        public void updateUIForNetworkUnavailability() {
            // Hides the web view and both progress layouts so only the offline message with its
            // two texts is visible, and shows the action bar hidden in onCreate.
            ssoWebView.setVisibility(View.GONE);
            loginProgressLayout.setVisibility(View.GONE);
            webProgressLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            networkUnavailableText.setVisibility(View.VISIBLE);
            waitingForConnectionText.setVisibility(View.VISIBLE);
            serverErrorText.setVisibility(View.GONE);

            getSupportActionBar().show();
            // Makes the next onNetworkAvailable take the restart branch.
            pexRestartPending = true;
        }
    };

    /**
     * Shows the {@link NewJoinByActivity} and gives the user the option of joining a webinar or a
     * presentation.
     *
     * @param activity The Host Activity
     */
    public static void launchJoinScreenFor(final NewLoginActivity activity) {
        activity.launchJoinScreen();
    }

    /**
     * Opens the help screens or the {@link NewJoinByActivity}.
     *
     * @param activity The Host Activity
     */
    public static void openNextScreenFor(final NewLoginActivity activity) {
        // Called from LoadAnonymousDataTask and LoginWebViewClient once a user or token is known.
        activity.openHelpOrJoinScreen();
    }

    /*ERROR HANDLING*/

    @Override
    public void onNetworkUnavailable() {
        disconnected = true;
        // The message is replaced later by onConnectionLost or onPexDisconnected when the network
        // comes back but the pex stays down.
        progressText.setText(R.string.no_connection);
    }

    @Override
    public void onLoggedOutToLogin() {
        // After 500 ms the screen is recreated, which also wakes the waiting thread with
        // recreating set.
        getHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                VmLog.i(LOG_TAG, "onAuthTokenInvalid :: recreate NewLoginActivity called..!");
                recreate();
            }
        }, 500);
    }

    @Override
    public void onSessionInvalid() {
        // Re-reads the stored token and moves on only when it is non-empty.
        authToken = ViewMoteUtil.INSTANCE.getAuthToken();
        if (null != authToken && authToken.length() > 0) {
            openHelpOrJoinScreen();
        }
    }

    /**
     * Override  {@link BaseActivity#onConnectionLost()}
     */
    @Override
    public void onConnectionLost() {
        // Only updates the text while the device is online, so the offline message from
        // onNetworkUnavailable is not overwritten.
        if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
            progressText.setText(R.string.pex_disconnected_temporaily);
        }
    }

    /*NETWORK*/

    @Override
    public void onPexDisconnected() {
        // Reacts from the fourth disconnect on, for example on the fourth disconnect over Wi-Fi
        // the text names the network and points at a proxy; below four, or while offline, the text
        // is left as it is.
        if (ViewMoteUtil.INSTANCE.isNetworkConnected() && PEXUtility.getDisconnectedCount() >= 4) {
            if (ViewMoteUtil.INSTANCE.isWifiConnected()) {
                progressText.setText(getString(R.string.no_connection_wifi_proxy,
                    ViewMoteUtil.INSTANCE.getNetworkName()));
            } else {
                progressText.setText(R.string.no_connection_proxy);
            }
        }
    }

    @Override
    public void onPexReconnected() {
        super.onPexReconnected();
        VmLog.v(LOG_TAG, "PexConnected - Thread notified");
        // Releases the waiting thread, which then opens the join screen unless recreating is set.
        notifyPexThread();
    }

    @Override
    public void onBackPressed() {
        if (ssoWebView.canGoBack()) {
            // Cookies are cleared before stepping back so the earlier page loads without the
            // current session's cookies.
            clearCookies();
            ssoWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /*PEX THREAD*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this precedes the layout.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        getSupportActionBar().setDisplayOptions(
            ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_launcher_dt);
        getSupportActionBar().hide();
        setContentView(R.layout.new_mobile_login);
        ViewMoteUtil.INSTANCE.setUpdateAlertShown(false);
        if (null != getIntent()) {
            // Missing extras keep the true defaults, so a plain launch shows help and then the
            // join screen.
            loadJoinScreen = getIntent().getBooleanExtra("load_join_screen", true);
            showHelpScreen = getIntent().getBooleanExtra("show_help_screen", true);
        }

        Uri uri = getIntent().getData();
        if (null != uri) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            List<String> params = uri.getPathSegments();
            StringBuilder b = new StringBuilder().append("Data Uri :: scheme - ").append(scheme).append(", host - ").append(host).append(", params - ");
            LogMessageBuilder.appendAndLog(b, params, LOG_TAG);
            // With no path segments the host is saved as the previous event id, with exactly one
            // segment that segment is saved, and with two or more segments nothing is saved.
            if (null == params || params.size() == 0) {
                ViewMoteUtil.INSTANCE.savePreviousEventId(host);
            } else if (params.size() == 1) {
                ViewMoteUtil.INSTANCE.savePreviousEventId(params.get(0));
            }
        } else {
            VmLog.i(LOG_TAG, "Data Uri is null");
        }


        bindViews();
        // All cookies are removed on each create so login starts without an old session, then
        // accepting is turned on because token extraction reads cookies back.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();
        cookieManager.removeExpiredCookie();
        cookieManager.setAcceptCookie(true);
        if (cookieManager.acceptCookie()) {
            VmLog.v(LOG_TAG, "Cookies are getting accepted");
        }
        // A recreated activity starts with a null field, so each instance gets its own waiting
        // thread.
        if (pexThread == null || (!pexThread.isAlive())) {
            pexThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Waits until the pex connects or the activity gets recreated
                    synchronized (pexThread) {
                        try {
                            // Woken either by onPexReconnected or by recreate, also when that came
                            // before this wait. An interrupt ends the thread without opening the join screen.
                            while (!pexThreadNotified) pexThread.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                    // Set by recreate; the new instance runs its own login flow, so this one does
                    // not open the join screen.
                    if (!recreating) {
                        runOnUiThread(joinScreenRunnable);
                    }
                }
            });
        }
    }

    /**
     * Returns boolean indicating whether application is opened by Instant Apps or help screen has already been shown
     */
    public final boolean shouldSkipHelp() {
        // True for instant apps or once help has been shown; startLoginFlow uses it to choose
        // between the pex wait and the help screens.
        return InstantAppsUtil.isInstantApp(this) || ViewMoteUtil.INSTANCE.getHelpScreenShown();
    }

    public final void launchJoinScreen() {
        // When false, the screen just closes and returns to whatever started it, without opening
        // the join screen.
        if (loadJoinScreen) {
            Intent joinIntent = new Intent(this, joinActivityClass);
            // CLEAR_TOP reuses an existing join activity in the task and removes the activities
            // above it.
            joinIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(joinIntent);
            closeWithAnimation(appTheme);
        } else {
            closeWithoutAnimation(appTheme);
        }
    }

    public final void openHelpOrJoinScreen() {
        // Does not finish this activity; callers finish it themselves, either at once or after a
        // delay.
        if (shouldSkipHelp()) {
            launchJoinScreen();
        } else {
            VmLog.i(LOG_TAG, LogMessageBuilder.builder("showHelpScreen = ").append(showHelpScreen).toString());
            if (showHelpScreen) {
                // Opens help through the app's own deep link, limited to this package, and passes
                // loadJoinScreen on; when showHelpScreen is false nothing is started.
                Intent infoIntent = new Intent(Intent.ACTION_VIEW);
                infoIntent.setData(Uri.parse("viewer://view_help_screens/"));
                infoIntent.setPackage("com.zoho.showtime.viewer");
                infoIntent.putExtra("load_join_screen", loadJoinScreen);
                startActivity(infoIntent);
            }
        }
    }

    public final void notifyPexThread() {
        if (pexThread != null) {
            // The flag is set inside the same lock the waiter uses, so the wait loop exits whether
            // or not the thread is already waiting.
            synchronized (pexThread) {
                pexThreadNotified = true;
                pexThread.notify();
                VmLog.e(LOG_TAG, "waitForPexThread notified");
            }
        }
    }

    @Override
    public void recreate() {
        VmLog.e(LOG_TAG, "recreate called - Thread notified");
        // Order matters: recreating must be set before the notify, or the woken thread could still
        // post the join screen.
        recreating = true;
        notifyPexThread();
        super.recreate();
    }

    @Override
    public void onDestroy() {
        // Pairs with the single registration in bindViews.
        unregisterReceiver(timeChangedReceiver);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored first so the recreated instance reads its extras and data uri
        // in onCreate.
        setIntent(intent);
        VmLog.i(LOG_TAG, "onNewIntent :: recreating");
        recreate();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (String permission : permissions) {
            // Clears the first-time mark for every answered permission, which changes
            // onSnackClick's rationale choice next time.
            ViewMoteUtil.INSTANCE.setFirstTime(permission, false);
        }
        // True when any entry in grantResults is not granted.
        boolean permissionNeeded = !allGranted(grantResults);
        VmLog.i(logTag, new StringBuilder().append("onRequestPermissionsResult = permissionNeeded :: ").append(permissionNeeded).append(", permissionSuccessRunnable is null ? ").append(pendingPermissionRequest == null).append(", requestedPermissionType :: ").append(requestedPermissionType).toString());
        onPermissionResult(permissionNeeded);
        // The request type is reset to NONE only when a request for all permissions comes back
        // fully granted.
        if (requestedPermissionType == BaseActivity.PermissionTypes.ALL && allGranted(grantResults)) {
            requestedPermissionType = BaseActivity.PermissionTypes.NONE;
        }
    }

    @Override
    public void onResume() {
        snackBarLayout.setVisibility(View.INVISIBLE);
        super.onResume();
        // Runs on every resume, so returning from help or from the background repeats the whole
        // login check.
        authToken = ViewMoteUtil.INSTANCE.getAuthToken();
        startLoginFlow();
        // A device time change seen while away forces a recreate 300 ms later.
        if (needsReconnect) {
            recreateDelayed(300);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void onSnackClick(View view) {
        boolean showRationale = false;
        // Stops at the first permission that either needs a rationale or was never asked; if none
        // does, the value stays false.
        for (String permission : ViewMoteUtil.ALL_PERMISSIONS_REQUIRED_CURRENTLY) {
            boolean hasPermission = ActivityCompat.shouldShowRequestPermissionRationale(this,
                permission);
            boolean isFirstTime = ViewMoteUtil.INSTANCE.isFirstTime(permission);
            showRationale = hasPermission || isFirstTime;
            if (showRationale) {
                break;
            }
        }
        VmLog.v(LOG_TAG, "showRationale :: " + showRationale);
        showPermissionRationale(showRationale, BaseActivity.PermissionTypes.ALL);
    }

    @Override
    public void onStart() {
        // Cleared before super.onStart runs.
        OAuthLoginUtil.INSTANCE.setLoginRequired(false);
        super.onStart();
    }

    @Override
    public void showStatusResource(Context context, int statusResId) {
        // statusResId is ignored; only the login progress layout is shown.
        ssoWebView.setVisibility(View.GONE);
        loginProgressLayout.setVisibility(View.VISIBLE);
        webProgressLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no options menu on this screen.
        return false;
    }

    public void bindViews() {
        ssoWebView = (WebView) findViewById(R.id.mobile_sso_wv);
        LinearLayout logoLayout = (LinearLayout) findViewById(R.id.theme_logo_layout);
        noNetworkLayout = (LinearLayout) findViewById(R.id.no_network_layout);
        networkUnavailableText = noNetworkLayout.findViewById(R.id.network_unavailable_text);
        waitingForConnectionText = noNetworkLayout.findViewById(R.id.waiting_for_connection_text);
        serverErrorText = noNetworkLayout.findViewById(R.id.server_error_text);
        loginProgressLayout = (RelativeLayout) findViewById(R.id.login_progress_layout);
        webProgressLayout = (RelativeLayout) findViewById(R.id.web_progress_layout);
        snackBarLayout = (RelativeLayout) findViewById(R.id.snack_bar_layout);
        TextView snackText = (TextView) findViewById(R.id.snack_text);
        Button snackAction = (Button) findViewById(R.id.snack_action_btn);
        webProgressBar = (ProgressBar) findViewById(R.id.web_view_progress);
        progressText = (TextView) findViewById(R.id.pex_join_progress_text);

        // Registering here ties bindViews to one call per instance, to match the single
        // unregistration in onDestroy.
        registerReceiver(timeChangedReceiver, new IntentFilter(Intent.ACTION_TIME_CHANGED));

        // A long press on the logo opens the server dialog.
        ChangeServerDialog.setDebugLongClick(findViewById(R.id.viewer_logo_img), new Runnable() {
            @Override
            public void run() {
                ChangeServerDialog.showDebugDialog(NewLoginActivity.this);
            }
        });
    }

    public void finishAfterDelay() {
        // The one second delay lets the next screen start before this one closes; the isFinishing
        // check skips the work if it is already closing.
        loginProgressLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!isFinishing()) {
                    loginProgressLayout.setVisibility(View.GONE);
                    finish();
                }
            }
        }, 1000);
    }

    /**
     * Fetches the anonymous user or connects the pex, then checks the login state
     */
    public void startLoginFlow() {
        String loginState = loginRetryUrl;
        addNetworkListenerDefault(networkListener);
        // An empty anonymous id means no user is known yet, so one is fetched; otherwise the pex
        // is restarted when help can be skipped, or help opens and this screen closes.
        if (ViewMoteUtil.INSTANCE.getAnonymousUserId().equals("")) {
            ViewMoteUtil.INSTANCE.clearUserProfilePic();
            LoadAnonymousDataTask anonymousDataTask = new LoadAnonymousDataTask();
            anonymousDataTask.execute();
        } else {
            if (shouldSkipHelp()) {
                ViewMoteUtil.INSTANCE.setLocationSettingsEnabled(false);
                PEXUtility.freshStartPex();
                progressText.setText(R.string.pex_disconnected_temporaily);
                // A thread can only be started once, and this check keeps repeated resumes from
                // starting it again.
                if (pexThread.getState() == Thread.State.NEW) {
                    pexThread.start();
                }
            } else {
                openHelpOrJoinScreen();
                finish();
            }
        }
        //check state
        new LoginStateTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // Fetches the anonymous user details
    private class LoadAnonymousDataTask extends AsyncTask<Void, Void, AnonymousUser> {

        @Override
        public AnonymousUser doInBackground(Void... params) {
            // Returns null while offline, and onPostExecute treats null as a failed request.
            if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
                return APIUtility.INSTANCE.getAnonymousUserDetails();
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            // The progress layout is shown only when the request can actually be made.
            if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
                showStatusResource(NewLoginActivity.this, 0);
            }
        }

        @Override
        public void onPostExecute(AnonymousUser result) {
            if (null != result) {
                // On 200 the old logged-out preferences are cleared and help is marked unshown, so
                // the next screen is help unless this is an instant app; the pex restarts and the
                // screen closes after one second.
                if (result.getResponseCode() == 200) {
                    ViewMoteUtil.INSTANCE.clearPreferencesOnLoggedOut(NewLoginActivity.this);
                    ViewMoteUtil.INSTANCE.setHelpScreenShown(false);
                    ViewMoteUtil.INSTANCE.saveAnonymousUserId(result.anonymousUserId);
                    JAnalyticsUtility.INSTANCE.registerAudience();
                    PEXUtility.freshStartPex();
                    openNextScreenFor(NewLoginActivity.this);
                    finishAfterDelay();
                } else {
                    // Any other code leaves the error text up and arms a restart for the next
                    // network change.
                    pexRestartPending = true;
                    progressText.setText(R.string.login_error);
                }
            } else {
                // A null result while online means the server failed: the offline layout is shown,
                // then its texts swap to the server error. While offline, the listener is added
                // again and the waiting texts are shown.
                if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
                    networkListener.updateUIForNetworkUnavailability();
                    networkUnavailableText.setVisibility(View.GONE);
                    waitingForConnectionText.setVisibility(View.GONE);
                    serverErrorText.setVisibility(View.VISIBLE);
                } else {
                    addNetworkListenerDefault(networkListener);
                    networkUnavailableText.setVisibility(View.VISIBLE);
                    waitingForConnectionText.setVisibility(View.VISIBLE);
                    serverErrorText.setVisibility(View.GONE);
                }
            }
        }
    }

    // Shows the web view and hides the progress layouts
    public void showWebView() {
        // The web view appears at once, and the progress layouts stay over it for 500 ms before
        // hiding.
        ssoWebView.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                loginProgressLayout.setVisibility(View.GONE);
                webProgressLayout.setVisibility(View.GONE);
            }
        }, 500);
    }

    // Picks the auth token from the cookies of the login pages
    private class LoginWebViewClient extends WebViewClient {

        /**
         * Every state change goes to the host activity's fields.
         */
        public NewLoginActivity hostActivity;
        public String maxLoginAttemptMarker;
        /**
         * Makes the token save and the screen change happen once, even if several matching pages
         * finish.
         */
        public boolean tokenSaved;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogMessageBuilder.concatAndLog("onPageFinished url:", url, LOG_TAG);
            // Set before the check, so the view is shown here whenever webLoadComplete is already
            // true.
            hostActivity.webViewReady = true;
            if (hostActivity.webViewReady && hostActivity.webLoadComplete) {
                hostActivity.showWebView();
            }
            if (!ViewMoteUtil.INSTANCE.isNetworkConnected()) {
                hostActivity.addNetworkListenerDefault(hostActivity.networkListener);
            } else {
                // Cookies are read only for pages on the service or accounts server urls; the
                // first non-empty token is saved together with the user name.
                if (url.contains(APIUtility.INSTANCE.getServiceUrl()) || url.contains(APIUtility.INSTANCE.getAccountsServerUrl())) {
                    LoginWebViewClient.this.extractLoginCookies(url);
                    if (hostActivity.authToken != null && hostActivity.authToken.length() > 0) {
                        if (!tokenSaved) {
                            ViewMoteUtil.INSTANCE
                                .saveAuthToken(hostActivity.getApplicationContext(), hostActivity.authToken,
                                    hostActivity.userName);
                            openNextScreenFor(hostActivity);
                            tokenSaved = true;
                        }
                    }
                }

                // The injected script shifts the margins of the login form elements on every page
                // that finishes while online.
                hostActivity.ssoWebView.loadUrl(
                    "javascript:document.getElementById('login').style.marginTop='30px';document.getElementById('submit_but').style.marginTop='20px';document.getElementById('inntbl').style.marginBottom='50px';");
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // A url carrying the max-attempt marker sends the view back to loginRetryUrl and shows
            // a long toast.
            if (url.contains(this.maxLoginAttemptMarker)) {
                hostActivity.ssoWebView.loadUrl(hostActivity.loginRetryUrl);
                VmToast.makeGlobalText(hostActivity.getApplicationContext(),
                    R.string.login_exceeded_max, Toast.LENGTH_LONG).show();
            }

            LogMessageBuilder.concatAndLog("onPageStarted url:", url, LOG_TAG);
            // Before any page has finished, the web view stays hidden behind the login progress;
            // afterwards, only the thin web progress bar is shown.
            if (hostActivity.webViewReady) {
                hostActivity.loginProgressLayout.setVisibility(View.GONE);
                hostActivity.webProgressLayout.setVisibility(View.VISIBLE);
            } else {
                hostActivity.ssoWebView.setVisibility(View.GONE);
                hostActivity.loginProgressLayout.setVisibility(View.VISIBLE);
                hostActivity.webProgressLayout.setVisibility(View.INVISIBLE);
            }
            // Urls containing any of these words are checked for cookies as soon as they start
            // loading.
            if (url.contains("home") || url.contains("ticket") || url.contains("remember")
                || url.contains("join")) {
                LoginWebViewClient.this.extractLoginCookies(url);
            }
        }

        // Reads the auth token and the user name from the cookies of the given url
        private void extractLoginCookies(String url) {
            // Skipped once a token is known, so the first token found is kept.
            if (null == hostActivity.authToken || hostActivity.authToken.equals("")) {
                String iamAuthTokenString = "IAMAUTHTOKEN";
                Map<String, String> cookiesMap = new HashMap<>();
                String cookiesString = CookieManager.getInstance().getCookie(url);
                if (!TextUtils.isEmpty(cookiesString)) {
                    // The cookie string splits on ';' and each entry splits on its first '=' only,
                    // so " IAMAUTHTOKEN=ab=" gives name "IAMAUTHTOKEN" and value "ab=".
                    String[] cookies = cookiesString.split(";");

                    for (String cookie : cookies) {
                        VmLog.v(LOG_TAG, "Cookie :" + cookie.split("=")[0].trim());
                        String[] cookie_organs = cookie.split("=", 2);
                        if (cookie.contains(iamAuthTokenString)) {
                            cookiesMap.put(cookie_organs[0].trim(), cookie_organs[1].trim());
                            // The token is taken from the map by exact name, so an entry whose
                            // text only contains the marker under another name leaves the token
                            // null.
                            hostActivity.authToken = cookiesMap.get(iamAuthTokenString);
                        } else if (cookie.contains(
                            APIUtility.iamTestAgentTicketUn)) {
                            cookiesMap.put(cookie_organs[0].trim(), cookie_organs[1].trim());
                            // Quotes are stripped from the user name value.
                            hostActivity.userName =
                                cookiesMap.get(APIUtility.iamTestAgentTicketUn)
                                    .replace("\"", "");
                        }
                    }
                }
                // Logs only whether a token was found, not the token itself.
                VmLog.v(LOG_TAG, LogMessageBuilder.builder("authToken found:").append(!TextUtils.isEmpty(hostActivity.authToken)).append(" userName:").append(hostActivity.userName).toString());
            }
        }
    }

    final class CustomWebChromeClient extends WebChromeClient {

        public NewLoginActivity hostActivity;

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // The bar follows load progress from 0 to 100; at 100, and only while online, the web
            // view is shown once both flags are set.
            hostActivity.webProgressBar.setProgress(progress);
            if (progress == 100 && ViewMoteUtil.INSTANCE.isNetworkConnected()) {
                if (hostActivity.webViewReady && hostActivity.webLoadComplete) {
                    hostActivity.showWebView();
                }
                keepUrl(view.getUrl());
            }
        }
    }

    /**
     * Returns its argument unchanged.
     */
    private String keepUrl(String url) {
        return url;
    }

    /**
     * Methods marked JavascriptInterface are what page scripts can call; setOldUserName passes its
     * string to echoUrl, and setBackgroundColor does nothing.
     */
    private class WebInterface {

        public NewLoginActivity hostActivity;

        @JavascriptInterface
        public void setOldUserName(String s) {
            echoUrl(s);
        }

        @JavascriptInterface
        public void setBackgroundColor(String brightness) {
        }
    }

    /**
     * Returns its argument unchanged.
     */
    private String echoUrl(String url) {
        return url;
    }

}
