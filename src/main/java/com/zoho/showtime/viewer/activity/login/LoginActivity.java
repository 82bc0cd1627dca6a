/*
 * Runs login inside a WebView built in code. It loads a login URL, and on each navigation the
 * WebView client reads the page cookies for an auth token, a ticket and several other values,
 * saves them through ViewMoteUtil, and finishes with RESULT_OK. Page progress records the last
 * fully loaded URL. A network listener swaps in an offline layout and reloads that URL when
 * connectivity returns. The intent extra "requestCode" selects the window style and the back/close
 * behaviour. Static helpers start the screen with LOGIN_REQUEST and, on success, start
 * PostLoginTask and log the success event.
 */
package com.zoho.showtime.viewer.activity.login;

import com.zoho.showtime.viewer.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.activity.common.NetworkListener;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.PostLoginTask;
import unnamed.LogMessageBuilder;

public class LoginActivity extends BaseActivity {
    public final static String TAG = LoginActivity.class.getSimpleName();

    public ProgressBar progressBar;
    public WebView webView;
    public RelativeLayout themeProgressLayout;
    public LinearLayout noNetworkLayout;
    public String loginUrl;
    /**
     * Stays null until a token is found in cookies, but onResume replaces it with the stored
     * token. Any non-empty value makes the next intercepted navigation finish the screen without
     * reading cookies.
     */
    public String authToken = null;
    /**
     * Ticket cookie value with double quotes removed; it may still be null when the token is
     * saved.
     */
    public String ticket = null;
    /**
     * URL to reload when the network comes back: the login URL at first, then each page that
     * reached 100% progress while connected.
     */
    public String lastLoadedUrl;
    public TextView authExceededMsg;
    public ImageView splashImage;
    public View closeButton;
    /**
     * Read from the launching intent's "requestCode" extra, defaulting to 0; only LOGIN_REQUEST
     * gives the untitled window and routes Back at history start to the close flow.
     */
    public int requestCode;
    public FrameLayout webviewHolder;

    // callback handler for network connectivity
    // get called if network connectivity is toggled
    public NetworkListener networkListener = new NetworkListener() {
        @Override
        public void onNetworkAvailable() {
            VmLog.v(TAG, "onNetworkAvailable");

            if (webView!=null) {
                // in case of disconnected ui, reload on reconnect
                noNetworkLayout.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.VISIBLE);

                // clearView blanks whatever the offline attempt left before the last recorded URL
                // is loaded again.
                webView.clearView();
                webView.loadUrl(lastLoadedUrl);
            }
        }

        @Override
        public void updateUIForNetworkUnavailability() {
            VmLog.v(TAG, "updateUIForNetworkUnavailability");

            // Swaps the WebView, progress overlay and splash image for the offline layout;
            // onNetworkAvailable later hides that layout and shows the WebView again.
            webView.setVisibility(View.INVISIBLE);
            themeProgressLayout.setVisibility(View.INVISIBLE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            splashImage.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Reveals the WebView and takes the progress overlay out of layout; onPageFinished calls this
     * after every load.
     */
    public void showWebView(int action) {
        webView.setVisibility(View.VISIBLE);
        themeProgressLayout.setVisibility(View.GONE);

    }

    /**
     * A single instance is attached in initWebView, so authCompleted spans every navigation of
     * this WebView for the activity's lifetime.
     */
    private class LoginWebViewClient extends WebViewClient {

        // Set once the auth token has been saved, so that the login
        // completes only once.
        public boolean authCompleted = false;

        // This is the error string, which indicates that the auth limit has
        // been exceeded.
        public String exceededErrorStr = getString(R.string.login_exceeded_max_error_str);

        public LoginWebViewClient() {
            authCompleted = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogMessageBuilder.logPrefixed("onPageFinished url:", url, TAG);

            // Each finished load reveals the page; if connectivity is gone, the shared listener is
            // registered so the page reloads once the network returns.
            showWebView(0);

            if (!ViewMoteUtil.INSTANCE.isNetworkConnected()) {
                addNetworkListenerDefault(networkListener);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every page start brings back the progress overlay, which showWebView hides again
            // when the load finishes.
            super.onPageStarted(view, url, favicon);
            LogMessageBuilder.logPrefixed("onPageStarted url:", url, TAG);

            // show progress bar for themes
            themeProgressLayout.setVisibility(View.VISIBLE);

        }

        /**
         * Returning true stops the WebView from loading the URL itself, and false lets it proceed.
         * The limit-exceeded check runs on every navigation, before and regardless of login state.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Check whether the error string is present in the
            // currently loading url. If it is present, then do not
            // proceed with the authService.
            if (url.contains(exceededErrorStr))
            {
                // The message stays up until a later navigation without the error string hides it;
                // cookies are cleared after the login page reload is queued.
                authExceededMsg.setVisibility(View.VISIBLE);

                // Load the login url itself instead of the error page.
                webView.loadUrl(loginUrl);
                clearCookies();
                return true;
            }
            else if (authExceededMsg.getVisibility() == View.VISIBLE)
            {
                // Hide the authExceed message.
                authExceededMsg.setVisibility(View.GONE);
            }

            // Once a token has been saved, later navigations skip this block and load normally.
            if (!authCompleted)
            {
                // check if login success
                boolean isLoggedIn = true;
                // A token already present, such as one restored in onResume, leaves isLoggedIn
                // true and goes straight to finishing.
                if (authToken == null || authToken.equals(""))
                {

                    isLoggedIn = false;

                    final Map<String, String> cookieMap = new HashMap<String, String>();
                    CookieManager cm = CookieManager.getInstance();
                    String cookieStr = cm.getCookie(url);
                    VmLog.i(TAG, "cookieStr :: " + (TextUtils.isEmpty(cookieStr) ? "empty" : "received"));
                    if (!TextUtils.isEmpty(cookieStr))
                    {
                        // Cookies are split on ';' and each one on its first '=' only, so a value
                        // containing '=' stays whole: " IAMAUTHTOKEN=ab=" gives name
                        // "IAMAUTHTOKEN" and value "ab=" after trimming.
                        String[] cookies = cookieStr.split(";");
                        for (String cookie : cookies)
                        {
                            VmLog.v(TAG, "Cookie read");
                            final String[] tokens = cookie.split("=", 2);
                            // Names are matched with contains on the whole name=value text, and
                            // the branches are tried in this order, so a cookie matching several
                            // names is handled only by the first matching branch.
                            if (cookie.contains("IAMAUTHTOKEN"))
                            {
                                cookieMap.put(tokens[0].trim(), tokens[1].trim());
                                authToken = cookieMap.get("IAMAUTHTOKEN");
                            }
                            else if (cookie.contains(APIUtility.iamTestAgentTicketUn))
                            {
                                cookieMap.put(tokens[0].trim(), tokens[1].trim());
                                ticket = cookieMap.get(APIUtility.iamTestAgentTicketUn);

                                if (ticket != null)
                                {
                                    // Double quotes are removed here and in the branches below
                                    // before saving, so a value written as "abc" in quotes is
                                    // stored as abc.
                                    ticket = ticket.replace("\"", "");
                                }
                            }
                            else if (cookie.contains("is_pfx"))
                            {
                                cookieMap.put(tokens[0].trim(), tokens[1].trim());
                                String isPfx = cookieMap.get("is_pfx");
                                LogMessageBuilder.logLabeled("isPfx :: ", isPfx, TAG);
                                if (isPfx != null)
                                {
                                    String isPfx1 = isPfx.replace("\"", "");
                                    ViewMoteUtil.INSTANCE.saveIsPfx(getApplicationContext(), isPfx1);
                                }
                            }
                            else if (cookie.contains("dcl_pfx"))
                            {
                                cookieMap.put(tokens[0].trim(), tokens[1].trim());
                                String dclPfx = cookieMap.get("dcl_pfx");
                                if (dclPfx != null)
                                {
                                    String dclPfx1 = dclPfx.replace("\"", "");
                                    ViewMoteUtil.INSTANCE.saveDclPfx(getApplicationContext(), dclPfx1);
                                }
                            }
                            else if (cookie.contains("dcl_bd"))
                            {
                                cookieMap.put(tokens[0].trim(), tokens[1].trim());
                                String dclBd = cookieMap.get("dcl_bd");
                                if (dclBd != null)
                                {
                                    String dclBd1 = dclBd.replace("\"", "");
                                    ViewMoteUtil.INSTANCE.saveDclBd(getApplicationContext(), dclBd1);
                                    // This value is stored twice, once through each of these two
                                    // ViewMoteUtil setters.
                                    ViewMoteUtil.INSTANCE.saveLoggedInDclBd(getApplicationContext(), dclBd1);
                                }
                            }

                        }
                    }

                    // Only a non-empty token counts as success; the ticket is saved with it even
                    // if no ticket cookie was seen.
                    if (authToken != null && !authToken.equals(""))
                    {
                        VmLog.v(TAG, "authToken received, ticket present:" + (ticket != null));
                        ViewMoteUtil.INSTANCE.saveAuthToken(getApplicationContext(), authToken, ticket);
                        APIUtility.initServer();

                        // login is now success
                        isLoggedIn = true;

                        // Set before returning so that any further navigation of this WebView
                        // skips cookie parsing.
                        authCompleted = true;
                        // The exception is thrown and caught at once, so control always reaches
                        // the catch block, which prints the stack trace and starts PostLoginTask
                        // on the thread-pool executor with no arguments.
                        try {
                            throw new Exception("JAnalytics.getUserInstance().setZuId not set!");

                        } catch (Exception e) {
                            e.printStackTrace();

                            new PostLoginTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                        }
                    }

                }

                // Finishes with RESULT_OK and no transition animation, and returns true so the
                // WebView does not load the intercepted URL.
                if (isLoggedIn)
                {

                    setResult(Activity.RESULT_OK);
                    overridePendingTransition(0, 0);
                    finish();

                    return true;
                }

            }

            return false;
        }
    }

    final class CustomWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, final int progress) {
            // The bar follows every progress change, but only a complete load while connected
            // updates lastLoadedUrl, so a reconnect reload returns to a page that had fully
            // loaded.
            progressBar.setProgress(progress);

            // if there is network connectivity, continue
            if ((progress == 100) && ViewMoteUtil.INSTANCE.isNetworkConnected()) {

                lastLoadedUrl = view.getUrl();

                VmLog.i(TAG, "progress :: " + progress + ", webViewVisibility :: " + view.getVisibility());


            }
        }
    }

    /**
     * lastLoadedUrl is set first so that, when offline, the listener registered here loads the
     * login URL once connectivity returns; when online, the URL loads immediately.
     */
    public void loadLoginPage() {
        lastLoadedUrl = loginUrl;

        if (!ViewMoteUtil.INSTANCE.isNetworkConnected()) {
            addNetworkListenerDefault(networkListener);
        } else {
            webView.loadUrl(loginUrl);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        requestCode = intent.getIntExtra("requestCode", 0);

        // Window features must be requested before setContentView. With LOGIN_REQUEST the window
        // has no title and is set up by configureWindow; otherwise an action bar is requested and
        // then hidden.
        if (requestCode == LOGIN_REQUEST) {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            LogMessageBuilder.configureWindow(0, getWindow());
        } else {
            getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
            getSupportActionBar().hide();
        }

        setContentView(R.layout.mobile_login);

        // initViews also creates the WebView and starts a first load; loadLoginPage runs again
        // after ViewMoteUtil has set up cookies on that WebView.
        initViews();
        ViewMoteUtil.INSTANCE.initializeCookies(this, webView);
        loadLoginPage();

    }

    @Override
    public void onDestroy() {
        // History and cookies are cleared, and the WebView is taken out of its holder before
        // destroy() so that it is not destroyed while still attached.
        webView.clearHistory();
        clearCookies();
        webviewHolder.removeView(webView);
        webView.destroy();
        super.onDestroy();
    }

    public void initViews() {

        // The holder must be found before initWebView, which adds the new WebView to it.
        webviewHolder = (FrameLayout) findViewById(R.id.webview_holder);


        initWebView();
        noNetworkLayout = (LinearLayout) findViewById(R.id.no_network_layout);
        themeProgressLayout = (RelativeLayout) findViewById(R.id.theme_prog_layout);
        splashImage = (ImageView) findViewById(R.id.splash_viewer_img);
        progressBar = (ProgressBar) themeProgressLayout.findViewById(R.id.progress_bar);
        authExceededMsg = (TextView) findViewById(R.id.auth_exceeded_msg);

        // The accounts text is used as a regex, and every match in the message becomes a link to
        // the auth token page on the accounts server.
        linkifyText(authExceededMsg,getString(R.string.zoho_accounts),getString(R.string.authtoken_page, APIUtility.INSTANCE.getAccountsServerUrl()));

        closeButton = findViewById(R.id.close_btn);
        // bringToFront moves the close button to the end of its parent's child order so it draws
        // above its siblings.
        closeButton.bringToFront();

    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @SuppressWarnings("deprecation")
    public void initWebView() {
        loginUrl = APIUtility.INSTANCE.createLoginUrl();

        // Built with the application context and added to webviewHolder at the end of this method,
        // where onDestroy later removes and destroys it.
        webView = new WebView(getApplicationContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        fadeInWebView();
        WebSettings mWebSettings = webView.getSettings();

        // Both clients are set before the first load so its callbacks reach them.
        webView.setWebChromeClient(new CustomWebChromeClient());
        webView.setWebViewClient(new LoginWebViewClient());

        // Scale 1 together with overview mode and a wide viewport makes the page open zoomed out
        // to fit the screen width.
        webView.setInitialScale(1);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.requestFocus(View.FOCUS_DOWN);

        loadLoginPage();

        webviewHolder.addView(webView);

    }

    public void fadeInWebView() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.webview_fade_in);
        // The resource's duration is overridden to 10 ms, so the fade is almost instant.
        animation.setDuration(10L);
        webView.startAnimation(animation);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }

    /**
     * Sets RESULT_CANCELED and detaches the WebView but does not call finish itself; it then shows
     * the login alert dialog for currentActivity and tracks the close.
     */
    public void onCloseClicked(View view) {

        setResult(Activity.RESULT_CANCELED);

        webviewHolder.removeView(webView);


        getLoginAlertDialog(currentActivity);

        JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.CHAT_LOGIN_CLOSE_CLICKED);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history. At its start, LOGIN_REQUEST screens go through the
        // close flow and others finish with no animation.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (requestCode == LOGIN_REQUEST) {
                onCloseClicked(closeButton);
            } else {
                overridePendingTransition(0, 0);
                this.finish();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the stored token on every resume, which feeds the authToken check in
        // shouldOverrideUrlLoading.
        authToken = ViewMoteUtil.INSTANCE.getAuthToken();

    }

    /**
     * Returns true only for LOGIN_REQUEST with RESULT_OK, after starting PostLoginTask and logging
     * success. Any other result for that request breaks out and returns false, as does any other
     * request code.
     */
    public static boolean handleLoginResult(int requestCode, int resultCode) {


        switch (requestCode) {
            case LoginActivity.LOGIN_REQUEST: {

                VmLog.v(TAG, "LOGIN_REQUEST :: " + resultCode);
                if (resultCode == Activity.RESULT_OK) {

                    new PostLoginTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.CHAT_LOGIN_SUCCESS);
                    return true;

                }
            }

            break;
            default:
                return false;

        }
        return false;
    }

    public void linkifyText(TextView textView,String text,final String url){

        // The filter ignores the matched text and always returns the fixed url, so every match
        // links to the same page.
        Linkify.TransformFilter transformFilter = new Linkify.TransformFilter() {
            @Override
            public String transformUrl(Matcher matcher, String s) {
                String url1 = url;
                return  url1;
            }

        };



        Pattern pattern = Pattern.compile(text);

        Linkify.addLinks(textView, pattern, null,null, transformFilter);
    }


    /**
     * Request code passed to startActivityForResult; onCreate and handleLoginResult compare
     * against it.
     */
    public final static int LOGIN_REQUEST = 200;

    /**
     * Starts this screen for a result with no transition animation and logs the login-click event.
     */
    public static void startLoginForResult(Activity activity) {

        Intent intent = new Intent(activity, LoginActivity.class);

        activity.startActivityForResult(intent, LoginActivity.LOGIN_REQUEST);

        activity.overridePendingTransition(0, 0);

        JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.CHAT_LOGIN_CLICKED);
    }

}
