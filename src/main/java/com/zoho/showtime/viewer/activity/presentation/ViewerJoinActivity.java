package com.zoho.showtime.viewer.activity.presentation;

import com.zoho.showtime.viewer.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;

import androidx.annotation.Keep;

import com.zoho.showtime.viewer.activity.ViewerLinkEntryActivity;
import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.activity.engage.SessionEvaluationActivity;
import com.zoho.showtime.viewer.activity.join.SessionDetailsActivityV2;
import com.zoho.showtime.viewer.activity.login.NewLoginActivity;
import com.zoho.showtime.viewer.model.AnonymousUser;
import com.zoho.showtime.viewer.model.Audience;
import com.zoho.showtime.viewer.model.userinfo.JoinTalkResponse;
import com.zoho.showtime.viewer.model.AudiencePresenterInfo;
import com.zoho.showtime.viewer.model.ErrorMessage;
import com.zoho.showtime.viewer.model.ErrorResponse;
import com.zoho.showtime.viewer.model.RunningTalk;
import com.zoho.showtime.viewer.model.Session;
import com.zoho.showtime.viewer.model.ShortenedUrlInfo;
import com.zoho.showtime.viewer.model.Talk;
import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.model.broadcast.SessionSettings;
import com.zoho.showtime.viewer.model.payment.TicketSetting;
import com.zoho.showtime.viewer.model.userinfo.SessionDetailsResponse;
import com.zoho.showtime.viewer.model.userinfo.SessionMember;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.api.OAuthLoginUtil;
import com.zoho.showtime.viewer.util.common.BuildUtils;
import com.zoho.showtime.viewer.util.common.InstantAppsUtil;
import com.zoho.showtime.viewer.util.common.ThemeUtils;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;
import com.zoho.showtime.viewer.util.common.VmToast;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent;

import java.util.List;

import unnamed.LocalTalkStore;
import unnamed.SessionCleaner;
import unnamed.PexError;
import unnamed.OpenTokManager;
import unnamed.LogMessageBuilder;
import unnamed.LoginErrorCode;

public class ViewerJoinActivity extends BaseActivity {
    public static final String TAG = "ViewerJoinActivity";
    /**
     * Activity opened by openFeedbackScreen for feedback links.
     */
    public static final Class SESSION_EVALUATION_CLASS = SessionEvaluationActivity.class;
    public ShortenedUrlInfo shortenedUrlInfo;
    /**
     * True while this screen has asked PEX to connect or restart. JoinTask's onPostExecute returns
     * early while it is set, and onPexReconnected clears it and reloads the talk.
     */
    public boolean connectionInitiated;
    public String embedSource;
    public Runnable fetchingRunnable;
    /**
     * Set by startOAuthLogin and showLoginAlertOnUi and cleared in handleLoginStatus. While set,
     * JoinTask's onPostExecute does nothing, so the join resumes only after the login result
     * arrives.
     */
    public boolean loginRequested;
    /**
     * JSON of a stored SessionDetailsResponse. When non-null, loadTalk takes zaid, talk id,
     * audience id, domain and the within-org flag from it instead of from the intent.
     */
    public String registeredJson;
    public String shortenedUrlKey;
    public String talkId;
    public boolean withInOrg;
    public APIUtility.Domain domain;
    public SessionMember sessionMember = null;
    /**
     * Status text shown when JoinTask starts; onPexReconnected switches it to the "join by
     * fetching" text for the reload.
     */
    public int progressMessage = R.string.session_details_fetching;
    /**
     * Starts as the launcher's "request_code" extra (100 if absent) and is rewritten by
     * handleJoinUri and applyUrlValidator: 102 for a shortened link, 103 for a talk link without
     * audience id, 104 with one, 107 for a registration cancellation and 108 for a recording link.
     * It selects branches in loadTalkIfNeeded, JoinTask and showErrorMessage.
     */
    public int requestCode;
    public String audienceId;
    public SessionDetailsResponse sessionDetailsResponse;
    public String zaid;
    public Session session;
    public boolean registrationRequested = false;
    /**
     * Set when handleJoinUri cannot validate the link, so loadTalkIfNeeded does not start a load
     * behind the rejection alert.
     */
    public boolean linkRejected = false;
    public Uri joinUri;
    public String anonymousUserId;

    {
        // Instance initializer: runs for every new activity object before onCreate, so each
        // instance starts with these flags false and with its own fetchingRunnable.
        this.connectionInitiated = false;
        this.withInOrg = false;
        this.loginRequested = false;
        // Built but never kept or posted
        new Runnable() {
            @Override
            public void run() {
                VmLog.i(ViewerJoinActivity.TAG, "resumeRunnable :: loginRequested = " + ViewerJoinActivity.this.loginRequested
                        + ", loginRequired = " + OAuthLoginUtil.INSTANCE.getLoginRequired());
                if (!OAuthLoginUtil.INSTANCE.getLoginRequired() && ViewerJoinActivity.this.isViewerInitialized()) {
                    ViewerJoinActivity.this.loadTalkIfNeeded();
                }
            }
        };
        // Timeout action. scheduleFetchingRunnable posts it 60 s after presenter info is
        // requested; onPexSuccess, onPexFailure and onDestroy remove it. If it runs, the join is
        // reported as failed with the "taking longer" message.
        this.fetchingRunnable = new Runnable() {
            @Override
            public void run() {
                VmLog.i(ViewerJoinActivity.TAG, "fetchingRunnable run");
                ViewerJoinActivity.this.dismissProgress();
                ViewerJoinActivity.this.finishWithResult(R.string.pex_taking_longer, 0);
                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.JOIN_FAILED);
            }
        };
    }

    /**
     * Starts this screen for a shortened key. No VIEW action is set, so onCreate skips link
     * parsing, zaid and talk id stay null, and joinTalk takes the shortened-key branch. The domain
     * travels as its ordinal and onCreate maps it back with values().
     */
    public static void joinExternalShortened(Activity activity, String shortenedKey, APIUtility.Domain domain) {
        Intent intent = new Intent(activity, ViewerJoinActivity.class);
        intent.putExtra("shortened_url_key", shortenedKey);
        intent.putExtra("vm_domain_key", domain.ordinal());
        intent.putExtra("request_code", 100);
        ThemeUtils.startActivityForResult(activity, intent, 100);
        LogMessageBuilder.logPrefixedValue("attendUrlWebView startActivityForResult:: ", shortenedKey, TAG);
    }

    /**
     * Starts this screen for a known zaid and talk id with request code 101. No domain extra is
     * added, so onCreate falls back to the default domain's ordinal.
     */
    public static void joinExternalTalkId(Activity activity, String zaid, String talkId) {
        Intent intent = new Intent(activity, ViewerJoinActivity.class);
        intent.putExtra("join_zaid", zaid);
        intent.putExtra("join_talk_id", talkId);
        intent.putExtra("request_code", 101);
        ThemeUtils.startActivityForResult(activity, intent, 101);
        LogMessageBuilder.logPrefixedValue("attendUrlWebView startActivityForResult:: ", talkId, TAG);
    }

    /**
     * Starts this screen with a registered session's JSON; loadTalk parses it to fill the ids
     * before joining.
     */
    public static void joinExternalRegistered(Activity activity, String registeredJson) {
        Intent intent = new Intent(activity, ViewerJoinActivity.class);
        intent.putExtra("join_registered_json", registeredJson);
        intent.putExtra("request_code", 106);
        ThemeUtils.startActivityForResult(activity, intent, 106);
        LogMessageBuilder.logPrefixedValue("attendUrlWebView startActivityForResult:: ", registeredJson, TAG);
    }

    /**
     * Builds the same intent as joinExternalTalkId without starting it, for callers that start or
     * wrap it themselves.
     */
    public static Intent buildJoinTalkIntent(Context context, String zaid, String talkId) {
        Intent intent = new Intent(context, ViewerJoinActivity.class);
        intent.putExtra("join_zaid", zaid);
        intent.putExtra("join_talk_id", talkId);
        intent.putExtra("request_code", 101);
        LogMessageBuilder.logPrefixedValue("attendUrlWebView joinTalkIntent :: ", talkId, TAG);
        return intent;
    }

    @Keep
    public static void joinExternalTalk(Activity activity, String zaid, String talkId, APIUtility.Domain domain) {
        Intent intent = new Intent(activity, ViewerJoinActivity.class);
        intent.setAction("android.intent.action.VIEW");
        intent.putExtra("join_zaid", zaid);
        intent.putExtra("join_talk_id", talkId);
        intent.putExtra("vm_domain_key", domain.ordinal());
        intent.putExtra("request_code", 103);
        ThemeUtils.startActivityForResult(activity, intent, 103);
        VmLog.v(TAG, "attendUrlWebView startActivityForResult:: " + talkId + ", zaid::" + zaid);
    }

    /**
     * Same as the four-argument overload but without a domain extra, so onCreate uses the default
     * domain.
     */
    @Keep
    public static void joinExternalTalk(Activity activity, String zaid, String talkId) {
        Intent intent = new Intent(activity, ViewerJoinActivity.class);
        intent.setAction("android.intent.action.VIEW");
        intent.putExtra("join_zaid", zaid);
        intent.putExtra("join_talk_id", talkId);
        intent.putExtra("request_code", 103);
        ThemeUtils.startActivityForResult(activity, intent, 103);
        VmLog.v(TAG, "attendUrlWebView startActivityForResult:: " + talkId + ", zaid::" + zaid);
    }

    /**
     * Theme is set before super.onCreate so it applies to the window, and requestFeature must run
     * before setContentView, which Android requires. The login flags are reset so a previous login
     * demand does not carry over, redirectOnError makes processErrorResponse show the login alert
     * for its login error case, and any running OpenTok session is ended.
     */
    @Override
    public void onCreate(Bundle bundle) {
        initTheme();
        ViewMoteUtil.cancelViewerNotification(this);
        super.onCreate(bundle);
        setProgressCancelable(false);
        getWindow().requestFeature(1);
        LogMessageBuilder.applyWindowColor(0, getWindow());
        setContentView(R.layout.poll_dialog_layout);
        VmLog.i(TAG, "ClientLogin and LoginRequired set to false");
        OAuthLoginUtil.INSTANCE.setClientLogin(false);
        OAuthLoginUtil.INSTANCE.setLoginRequired(false);
        this.redirectOnError = true;
        OpenTokManager.INSTANCE.finishOpenTok();
        Intent intent = getIntent();
        if (intent != null) {
            this.requestCode = intent.getIntExtra("request_code", 100);
            this.shortenedUrlKey = intent.getStringExtra("shortened_url_key");
            this.talkId = intent.getStringExtra("join_talk_id");
            this.zaid = intent.getStringExtra("join_zaid");
            this.registeredJson = intent.getStringExtra("join_registered_json");
            // Maps the ordinal written by the launchers back to the enum, so the extra and the
            // enum order must agree.
            this.domain = APIUtility.Domain.values()[intent.getIntExtra("vm_domain_key", APIUtility.Domain.ZOHO_COM.ordinal())];
            try {
                boolean equals = "android.intent.action.VIEW".equals(intent.getAction());
                // isAlreadyInTalk runs only when the intent is a VIEW with data, because of
                // short-circuit evaluation; it may show a toast, close the screen, or clear stored
                // data as a side effect. Exceptions from link handling are printed and the screen
                // continues with whatever fields were set.
                if (equals && intent.getData() != null && !isAlreadyInTalk(this.talkId)) {
                    String uri = intent.getData().toString();
                    VmLog.i(TAG, "url :: " + uri);
                    this.joinUri = Uri.parse(uri);
                    handleJoinUri(this.joinUri);
                } else {
                    // Reached for non-VIEW intents (false), for VIEW intents without data, and
                    // when a talk is already running (true in both).
                    ViewMoteUtil.INSTANCE.setLoadingFromLink(equals);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            VmLog.v(TAG, "attendUrlWebView :: " + this.requestCode);
        }
    }

    /**
     * Persists the URL from the validated shortened-link info so later server calls use it.
     */
    public void initServerFromLink(ShortenedUrlInfo shortenedUrlInfo) {
        LogMessageBuilder.logPrefixedValue("initServerFromLink :: ", shortenedUrlInfo, TAG);
        ViewMoteUtil.INSTANCE.saveShortenedUrl(shortenedUrlInfo.url);
    }

    /**
     * The load starts here rather than in onCreate, so the request code and linkRejected set while
     * handling a link are already in place when loadTalkIfNeeded reads them.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        loadTalkIfNeeded();
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewMoteUtil.INSTANCE.setThemeBasedOnLight(getApplicationContext());
    }

    public final void scheduleFetchingRunnable() {
        VmLog.d(TAG, "fetchingRunnable add");
        // 60000 ms is 60 seconds. Handler.removeCallbacks later removes every pending post of this
        // same runnable object.
        getHandler().postDelayed(this.fetchingRunnable, 60000L);
    }

    public final void cancelFetchingRunnable() {
        VmLog.d(TAG, "fetchingRunnable remove");
        getHandler().removeCallbacks(this.fetchingRunnable);
    }

    /**
     * True when a non-empty anonymous user id is stored. When none is, it starts the login screen
     * with the join and help screens turned off and returns false.
     */
    public final boolean isViewerInitialized() {
        VmLog.i(TAG, "isViewerInitialized() :: " + ViewMoteUtil.INSTANCE.getAnonymousUserId().equals(""));
        if (!ViewMoteUtil.INSTANCE.getAnonymousUserId().equals("")) {
            return true;
        }
        Intent intent = new Intent(this, NewLoginActivity.class);
        intent.putExtra("load_join_screen", false);
        intent.putExtra("show_help_screen", false);
        startActivity(intent);
        return false;
    }

    public final void loadTalkIfNeeded() {
        // Code 108 is set only for recording links, which open another screen, so no talk is
        // loaded for them; nor for a rejected link, whose alert ends the screen.
        if (this.requestCode != 108 && !this.linkRejected) {
            loadTalk();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final void loadTalk() {
        // Without a network the screen shows a toast and finishes at once, before any request or
        // progress dialog.
        if (!ViewMoteUtil.INSTANCE.isNetworkConnected()) {
            VmToast.normalToast(this, R.string.no_connection_reconnects, 0).show();
            finish();
            return;
        }
        // Example: stored JSON whose session has sessionClosedReason 2 removes that session and
        // leaves the fields untouched, so for a launch with code 106 zaid, talk id and key stay
        // null and joinTalk finishes with the invalid-session-data message. Reason 0 copies the
        // ids, within-org flag and domain from the JSON.
        if (this.registeredJson != null) {
            SessionDetailsResponse sessionDetailsResponse = APIUtility.parseResponseWithGson(this.registeredJson, SessionDetailsResponse.class);
            if (sessionDetailsResponse != null) {
                boolean isOpen = false;
                Session session = sessionDetailsResponse.getSession();
                if (session != null) {
                    if (session.sessionClosedReason == 0) {
                        isOpen = true;
                    } else {
                        SessionCleaner.removeSession(session.sessionId, false);
                    }
                }
                if (isOpen) {
                    this.zaid = sessionDetailsResponse.getZaid();
                    Session session2 = sessionDetailsResponse.getSession();
                    this.session = session2;
                    this.talkId = session2.sessionId;
                    this.audienceId = sessionDetailsResponse.getAudienceId();
                    if (sessionDetailsResponse.getSessionSettings() != null) {
                        this.withInOrg = sessionDetailsResponse.getSessionSettings().isWithInOrg();
                    }
                    // The response stores its domain as an ordinal, mapped back to the enum here.
                    this.domain = APIUtility.Domain.values()[sessionDetailsResponse.getDomainRequired()];
                }
            }
        }
        VmLog.d(TAG, "loadTalk ::\n\t zaid=" + this.zaid + ",\n\t sessionId=" + this.talkId + ",\n\t audienceId=" + this.audienceId
                + ",\n\t isWithInOrg= " + this.withInOrg + ",\n\t domainRequired = " + this.domain);
        new AsyncTask<Void, Integer, Void>() {
            // Failure handler run from onProgressUpdate, on the UI thread, when the anonymous id
            // could not be obtained.
            public Runnable failureRunnable = new Runnable() {
                @Override
                public void run() {
                    ViewerJoinActivity.this.dismissProgress();
                    ViewerJoinActivity.this.finishWithResult(R.string.pex_error_permanent, 0);
                    JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.JOIN_FAILED);
                }
            };

            @Override
            public Void doInBackground(Void... voidArr) {
                // Clears stored session data before each load. An anonymous id is fetched only for
                // sessions outside the org and only when none is known; a null reply or any code
                // other than 200 publishes -101 and cancels the task.
                ViewMoteUtil.INSTANCE.clearData();
                if (!ViewerJoinActivity.this.withInOrg && !ViewerJoinActivity.isAnonymousIdInitialized(ViewerJoinActivity.this)) {
                    AnonymousUser anonymousUserDetails = APIUtility.INSTANCE.getAnonymousUserDetails();
                    if (anonymousUserDetails != null && anonymousUserDetails.responseCode == 200) {
                        ViewMoteUtil.INSTANCE.saveAnonymousUserId(anonymousUserDetails.anonymousUserId);
                    } else {
                        publishProgress(-101);
                        cancel(true);
                    }
                }
                return null;
            }

            @Override
            public void onPreExecute() {
                ViewerJoinActivity viewerJoinActivity = ViewerJoinActivity.this;
                // isAnonymousIdInitialized also caches the stored id in anonymousUserId, which
                // doInBackground reads later.
                viewerJoinActivity.showStatusResource(viewerJoinActivity, ViewerJoinActivity.isAnonymousIdInitialized(viewerJoinActivity) ? R.string.session_details_fetching : R.string.login_loading_please_wait);
            }

            @Override
            public void onProgressUpdate(Integer... numArr) {
                if (numArr == null || numArr.length != 1) {
                    return;
                }
                // The value does not choose a message; any single-value update runs
                // failureRunnable.
                numArr[0].intValue();
                this.failureRunnable.run();
            }

            @Override
            public void onPostExecute(Void r5) {
                // AsyncTask skips onPostExecute for cancelled tasks; this check also guards
                // against the cancel from doInBackground.
                if (isCancelled()) {
                    return;
                }
                ViewerJoinActivity viewerJoinActivity = ViewerJoinActivity.this;
                // Passes the current fields, which the registered-JSON step above may have
                // replaced.
                viewerJoinActivity.joinTalk(viewerJoinActivity.shortenedUrlKey, viewerJoinActivity.zaid, viewerJoinActivity.talkId, viewerJoinActivity.audienceId, viewerJoinActivity.domain);
            }
        }.execute(new Void[0]);
    }

    @Override
    public void onDestroy() {
        dismissProgress();
        // Removes the pending timeout so it cannot run against a destroyed screen.
        cancelFetchingRunnable();
        super.onDestroy();
    }

    /**
     * Stores in the inherited logoutRunnable the steps to run once logout completes: clear data,
     * start login, reset the logout handler. onAuthenticationInvalid(-1) then starts that flow in
     * the base class.
     */
    @Override
    public void onAuthorizationApproved() {
        this.logoutRunnable = new Runnable() {
            @Override
            public void run() {
                VmLog.i(ViewerJoinActivity.TAG, "In logoutCompleteRunnable");
                ViewMoteUtil.INSTANCE.clearData();
                ViewerJoinActivity.this.startOAuthLogin();
                ViewerJoinActivity.this.resetLogoutHandler();
            }
        };
        VmLog.d(this.logTag, "onAuthorizationChangeApproved");
        onAuthenticationInvalid(-1);
    }

    /**
     * The join needs the full app, so after the user declines the screen finishes with that
     * message and drops the current session.
     */
    @Override
    public void onFullAppInstallCancelled() {
        finishWithResult(R.string.require_full_version, 0);
        deleteCurrentSession();
    }

    /**
     * A second intent is not processed; the screen finishes instead.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        VmLog.toast(TAG, TAG + " :: onNewIntent");
        finish();
    }

    /**
     * Ignored while a PEX restart is requested. Otherwise the pending connection flag is cleared,
     * a toast appears only if the screen is visible, and the screen finishes with cleanup.
     */
    @Override
    public void onPexDisconnected() {
        VmLog.e(TAG, "onPexDisconnected :: connectionInitiated - " + this.connectionInitiated + ", RestartRequested : " + PEXUtility.isRestartRequested());
        if (PEXUtility.isRestartRequested()) {
            return;
        }
        if (this.connectionInitiated) {
            setConnectionInitiated(false);
        }
        if (!this.isPaused) {
            VmToast.normalToast(this, R.string.pex_error, 0).show();
        }
        finishWithCleanup();
    }

    /**
     * Acts only when this screen started the connection. The flag is cleared before the reload so
     * the new JoinTask's onPostExecute is not blocked by it.
     */
    @Override
    public void onPexReconnected() {
        VmLog.v(TAG, "onPexReconnection :: connectionInitiated - " + this.connectionInitiated);
        if (this.connectionInitiated) {
            this.progressMessage = R.string.join_by_fetching;
            setConnectionInitiated(false);
            loadTalkIfNeeded();
        }
    }

    /**
     * Marks login as pending so a running JoinTask stops, then shows the inherited login alert on
     * the UI thread.
     */
    @Override
    public void showLoginAlertOnUi() {
        this.loginRequested = true;
        runOnUiThread(this.loginAlertRunnable);
    }

    /**
     * In an instant app the join link is rebuilt from the server URL, zaid and talk id when no
     * link was received, and the full app is installed with it. Otherwise login is flagged as
     * required and the OAuth login screen opens; its outcome comes back through handleLoginStatus.
     */
    @Override
    public void startOAuthLogin() {
        this.loginRequested = true;
        if (InstantAppsUtil.isInstantApp(this)) {
            if (this.joinUri == null) {
                this.joinUri = Uri.parse(String.format(getString(R.string.session_join_url), APIUtility.showtimeServerUrl, this.zaid, this.talkId));
            }
            InstantAppsUtil.installFullApp(this, this.joinUri);
        } else {
            OAuthLoginUtil.INSTANCE.setLoginRequired(true);
            OAuthLoginUtil.INSTANCE.showLogin(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        VmLog.i(TAG, "resultCode = " + resultCode + ", requestCode = " + requestCode);
        // 101 is the session details screen opened by openSessionDetails. RESULT_OK closes
        // this screen, and an error extra is passed on as the finish message.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                finishWithResult(false);
                return;
            }
            if (intent != null) {
                String stringExtra = intent.getStringExtra("error_state_intent");
                LogMessageBuilder.logPrefixed("onActivityResult :: ", stringExtra, TAG);
                if (stringExtra == null) {
                    finishWithResult(false);
                    return;
                } else {
                    finishWithMessage(stringExtra, resultCode);
                    return;
                }
            }
            finishWithResult(false);
            return;
        }
        // Codes other than 101 and 102 go to the base class.
        if (requestCode != 102) {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        VmLog.i(TAG, "onActivityResult :: resultCode = " + resultCode);
        // For code 102, RESULT_OK closes, no data closes, and no error extra finishes with the
        // invalid-key message.
        if (resultCode == RESULT_OK) {
            finishWithResult(false);
            return;
        }
        if (intent == null) {
            finishWithResult(false);
            return;
        }
        String stringExtra2 = intent.getStringExtra("error_state_intent");
        LogMessageBuilder.logPrefixed("onActivityResult :: ", stringExtra2, TAG);
        if (stringExtra2 == null) {
            finishWithResult(R.string.join_by_event_key_invalid, resultCode);
        } else {
            // The registration-required error is compared as a string. In that case the screen
            // stays open and loads the talk again instead of finishing.
            if (stringExtra2.equals(ErrorResponse.Codes.REGISTRATION_REQUIRED)) {
                VmLog.i(TAG, "Don't close the screen. At this step, onResume will call joinTalk and shows Registration screen.");
                loadTalk();
                return;
            }
            finishWithMessage(stringExtra2, resultCode);
        }
    }

    /**
     * When PEX is not connected the screen marks the connection as its own, shows a status and
     * asks for a connection unless one is already requested; onPexReconnected then reloads the
     * talk. When connected, the presenter-info request is sent and the 60-second timeout starts.
     */
    public final void executeJoin(final String talkId) {
        VmLog.v(TAG, "executeJoin called :: " + talkId);
        if (!PEXUtility.isConnected()) {
            setConnectionInitiated(true);
            showStatusResource(this, R.string.pex_disconnected_temporaily);
            if (!PEXUtility.connectionRequested) {
                PEXUtility.getInstance(this).createConnection();
                return;
            }
            return;
        }
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            public void onPreExecute() {
                ViewerJoinActivity viewerJoinActivity = ViewerJoinActivity.this;
                viewerJoinActivity.showStatusResource(viewerJoinActivity, R.string.join_by_fetching);
            }

            @Override
            public Boolean doInBackground(Void... voidArr) {
                // The reply to this request is handled in onPexSuccess and onPexFailure, which
                // cancel the timeout scheduled in onPostExecute.
                PEXUtility.getInstance().getAudiencePresenterInfo(talkId);
                PEXUtility.getInstance();
                return PEXUtility.isConnected();
            }

            @Override
            public void onPostExecute(Boolean bool) {
                VmLog.i(ViewerJoinActivity.TAG, "attendUrlWebView success :: " + bool);
                // A false result means PEX dropped while sending, so the screen ends with the
                // connection message instead of waiting.
                if (bool) {
                    JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.JOIN_CLICKED);
                    ViewerJoinActivity.this.scheduleFetchingRunnable();
                } else {
                    ViewerJoinActivity.this.dismissProgress();
                    ViewerJoinActivity.this.finishWithResult(R.string.preparing_connection, 0);
                }
            }
        }.execute(new Void[0]);
    }

    /**
     * Returns true when a join must not start. A session marked in progress shows a toast (same or
     * other talk) but leaves the screen open; a running talk with status 2 to 5 inclusive also
     * closes the screen at once. Example: status 5 blocks, status 6 falls through. A false result
     * first clears stored data.
     */
    public final boolean isAlreadyInTalk(String talkIdToCheck) {
        boolean inProgress;
        TalkDetails talkDetails = TalkDetails.INSTANCE;
        Session session = talkDetails.session;
        if (session != null && talkDetails.sessionInProgress) {
            VmLog.e(TAG, "toCheck = " + talkIdToCheck + ", already = " + session.sessionId);
            String sessionId = session.sessionId;
            if (sessionId != null && sessionId.equals(talkIdToCheck)) {
                VmToast.normalToast(this, R.string.join_by_already_same_talk_in_progress, 0).show();
            } else {
                VmToast.normalToast(this, R.string.join_by_already_talk_in_progress, 0).show();
            }
            inProgress = true;
        } else {
            inProgress = false;
        }
        if (inProgress) {
            return true;
        }
        TalkDetails talkDetails2 = TalkDetails.INSTANCE;
        RunningTalk runningTalk = talkDetails2.runningTalk;
        if (runningTalk != null) {
            int status = runningTalk.status;
            if (status >= 2 && status <= 5) {
                Session session2 = talkDetails2.session;
                String sessionId2;
                // The same-talk message needs both ids non-null and equal; every other case shows
                // the generic message.
                if (session2 != null && talkIdToCheck != null && (sessionId2 = session2.sessionId) != null && sessionId2.equals(talkIdToCheck)) {
                    VmToast.normalToast(this, R.string.join_by_already_same_talk_in_progress, 0).show();
                } else {
                    VmToast.normalToast(this, R.string.join_by_already_talk_in_progress, 0).show();
                }
                closeInstantly();
                return true;
            }
        }
        ViewMoteUtil.INSTANCE.clearData();
        return false;
    }

    public void setConnectionInitiated(boolean connectionInitiated) {
        this.connectionInitiated = connectionInitiated;
        VmLog.i(TAG, "connectionInitiated = " + connectionInitiated);
    }

    @Override
    public void onResultFinished(int result) {
        // A result of 0 wipes stored session data so a failed join leaves nothing behind.
        if (result == 0) {
            ViewMoteUtil.INSTANCE.clearData();
        }
    }

    /**
     * Finishes with the message; link joins with code 102 also get the same text as a toast. The
     * previous event and talk ids are cleared so the failed join is not offered again.
     */
    public final void showErrorMessage(int messageId) {
        dismissProgress();
        finishWithResult(messageId, 0);
        String string = getString(messageId);
        if (this.requestCode == 102) {
            VmToast.normalToast(this, string, 0).show();
        }
        ViewMoteUtil.INSTANCE.clearPreviousEventAndTalkId();
    }

    @Override
    public void onPexFailure(PEXUtility.SuccessResult successResult, PexError pexError) {
        // The timeout is cancelled before any early return, so a late failure cannot be followed
        // by the timeout message.
        cancelFetchingRunnable();
        if (this.isStopped || pexError == null) {
            return;
        }
        // The server's error is read from the "rm" entry of the PEX error data.
        ErrorResponse errorResponse = APIUtility.parseResponseWithGson(pexError.errorData.get("rm").toString(), ErrorResponse.class);
        // Special handling applies only to presenter-info failures; other failures, or an
        // unparsable body, go to handlePexError and then the generic permanent-error finish.
        if (successResult == PEXUtility.SuccessResult.AUDIENCE_PRESENTER_INFO && errorResponse != null) {
            // Error codes are matched by their ordinal
            int iOrdinal = errorResponse.error.getErrorCode().ordinal();
            // Ordinals 19, 27 and 28 send the user to the session details screen instead of ending
            // with an error.
            if (iOrdinal == 19 || iOrdinal == 27) {
                VmLog.e(TAG, "ErrorResponse.Codes.SESSION_INVITATION_CANCELED_BY_PRESENTER | KICK_OUT_BY_PRESENTER");
                openSessionDetails(this.sessionDetailsResponse);
                return;
            }
            if (iOrdinal == 28) {
                VmLog.e(TAG, "ErrorResponse.Codes.SESSION_REGISTRATION_CANCELED_BY_ATTENDEE");
                openSessionDetails(this.sessionDetailsResponse);
                return;
            }
            switch (iOrdinal) {
                case 5:
                    VmLog.e(TAG, "ErrorResponse.Codes.REGISTRATION_REQUIRED");
                    // Registration needed: the audience id is dropped, the talk is saved as
                    // registered and its JSON kept in registeredJson, so the repeated loadTalk
                    // takes the registered-JSON path.
                    this.audienceId = null;
                    this.registeredJson = ViewMoteUtil.INSTANCE.saveRegisteredTalk(this.sessionDetailsResponse, false);
                    loadTalk();
                    return;
                case 6:
                    // Ordinals 6 to 9 end the join with a fixed message each; the third argument
                    // is passed on to the inherited finishWithResultMessage.
                    VmLog.e(TAG, "ErrorResponse.Codes.REGISTRATION_CLOSED");
                    finishWithResultMessage(R.string.registration_closed, 0, true);
                    return;
                case 7:
                    VmLog.e(TAG, "ErrorResponse.Codes.JOIN_RESTRICTED");
                    finishWithResultMessage(R.string.join_restricted, 0, true);
                    return;
                case 8:
                    VmLog.e(TAG, "ErrorResponse.Codes.ATTENDEE_LIMIT_EXCEEDED");
                    finishWithResultMessage(R.string.attendee_limit_exceeded_error, 0, true);
                    return;
                case 9:
                    VmLog.e(TAG, "ErrorResponse.Codes.INVALID_SESSION");
                    finishWithResultMessage(R.string.invalid_session, 0, true);
                    return;
                default:
                    break;
            }
        }
        VmLog.i(this.logTag, "onPexFailure :: " + successResult + ", pexError = " + pexError);
        if (handlePexError(pexError)) {
            return;
        }
        // Posted to the UI thread because this callback may arrive from PEX off the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewerJoinActivity.this.dismissProgress();
                ViewerJoinActivity.this.finishWithResult(R.string.pex_error_permanent, 0);
            }
        });
    }

    /**
     * Copies the validated link's parts into the fields exactly as named: zaid from sessionId and
     * talkId from attendeeId. An audience id gives code 104, or 107 with registrationRequested
     * when the link asks for cancellation; without one the code is 103.
     */
    public final void applyUrlValidator(ShowtimeUrlValidator showtimeUrlValidator) {
        this.zaid = showtimeUrlValidator.sessionId;
        this.talkId = showtimeUrlValidator.attendeeId;
        this.shortenedUrlInfo = showtimeUrlValidator.shortenedUrlInfo;
        this.embedSource = showtimeUrlValidator.source;
        String audienceId = showtimeUrlValidator.audienceId;
        if (audienceId != null) {
            this.audienceId = audienceId;
            this.requestCode = 104;
            if (showtimeUrlValidator.cancel) {
                this.registrationRequested = true;
                this.requestCode = 107;
            }
        } else {
            this.requestCode = 103;
        }
    }

    /**
     * Example: a valid shortened host whose path has exactly one segment "abc" gives key "abc" and
     * code 102. Any other link goes through ShowtimeUrlValidator: null rejects it, type 1 fills
     * the fields, types 2 to 4 open another screen and return, and other types fall through
     * without filling fields.
     */
    public final void handleJoinUri(Uri uri) {
        try {
            List pathSegments = uri.getPathSegments();
            String host = uri.getHost();
            VmLog.e(TAG, "host: " + host + ", path: " + uri.getPath() + ", segments :" + pathSegments + ", Authority:" + uri.getAuthority() + ", Query:" + uri.getQuery() + ", LastPathSegment:" + uri.getLastPathSegment() + ", Fragment:" + uri.getFragment());
            this.shortenedUrlInfo = APIUtility.validateShortenedUrl(this, host);
            JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.SHOWTIME_LINK_CLICKED);
            if (this.shortenedUrlInfo.isValid && this.shortenedUrlInfo.url != null && pathSegments.size() == 1) {
                this.shortenedUrlKey = (String) pathSegments.get(0);
                this.requestCode = 102;
            } else {
                ShowtimeUrlValidator showtimeUrlValidator = ShowtimeUrlValidator.validate(uri, host, pathSegments);
                if (showtimeUrlValidator == null) {
                    this.linkRejected = true;
                    finishWithResult(R.string.join_by_link_invalid, 0);
                    return;
                }
                int urlType = showtimeUrlValidator.urlType;
                if (urlType != 1) {
                    if (urlType == 2) {
                        // Code 108 makes loadTalkIfNeeded skip the talk load for recording links.
                        this.requestCode = 108;
                        if (InstantAppsUtil.isInstantApp(this)) {
                            InstantAppsUtil.installFullApp(this, uri);
                            return;
                        }
                        openVideoRecordings(showtimeUrlValidator.domain, showtimeUrlValidator.sessionId, showtimeUrlValidator.recordingId, showtimeUrlValidator.audienceId);
                        return;
                    }
                    if (urlType == 3) {
                        openFeedbackScreen(showtimeUrlValidator.domain, showtimeUrlValidator.sessionId, showtimeUrlValidator.attendeeId, showtimeUrlValidator.audienceId);
                        return;
                    }
                    if (urlType == 4) {
                        // Notification links are handed to the link entry screen with this intent,
                        // and this screen closes.
                        ViewerLinkEntryActivity.startNotificationActivity(getIntent(), this);
                        finishWithResult(false);
                        return;
                    }
                } else {
                    applyUrlValidator(showtimeUrlValidator);
                }
            }
            VmLog.v(TAG, "uri :: " + uri + ", pathSegments :: " + pathSegments + " host ::" + uri.getHost() + " shortenedUrlInfo : " + this.shortenedUrlInfo);
            // The domain always comes from the shortened-link info, also for talk links checked by
            // the validator.
            this.domain = this.shortenedUrlInfo.domain;
            initServerFromLink(this.shortenedUrlInfo);
            ViewMoteUtil.INSTANCE.setLoadingFromLink(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callers pass the validator's sessionId and attendeeId as zaid and sessionId. launchIntent
     * sets RESULT_OK before the evaluation screen starts, and this screen then closes.
     */
    public final void openFeedbackScreen(APIUtility.Domain domain, String zaid, String sessionId, String audienceId) {
        VmLog.e(TAG, "domain = " + domain + ", zaid = " + zaid + ", sessionId = " + sessionId + ", audienceId = " + audienceId);
        Intent intent = new Intent(this, SESSION_EVALUATION_CLASS);
        intent.setAction("android.intent.action.VIEW");
        intent.putExtra("zaid_intent", zaid);
        intent.putExtra("session_id_intent", sessionId);
        intent.putExtra("audience_id_intent", audienceId);
        intent.putExtra("navigate_post_feedback_intent", true);
        intent.putExtra("domain_str", domain.toString());
        launchIntent(intent);
        finishWithResult(false);
        finish();
    }

    /**
     * The implicit VIEW intent for the recordings URI is limited by setPackage to components of
     * this app's package.
     */
    public final void openVideoRecordings(APIUtility.Domain domain, String zaid, String talkId, String audienceId) {
        VmLog.e(TAG, "domain = " + domain + ", zaid = " + zaid + ", talkId = " + talkId + ", audienceId = " + audienceId);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("viewer://view_video_recordings/"));
        intent.setPackage("com.zoho.showtime.viewer");
        intent.putExtra("zaid_intent", zaid);
        intent.putExtra("talkId", talkId);
        intent.putExtra("audienceId", audienceId);
        intent.putExtra("domain_str", domain.toString());
        launchIntent(intent);
        finishWithResult(false);
        finish();
    }

    /**
     * Persists the ids and mirrors them in the fields; JoinTask calls this from its background
     * thread.
     */
    public final void saveZaidAndTalkId(String zaid, String talkId) {
        ViewMoteUtil.INSTANCE.savePrefZaid(zaid);
        ViewMoteUtil.INSTANCE.saveTalkId(talkId);
        this.zaid = zaid;
        this.talkId = talkId;
    }

    /**
     * Picks the first usable input: zaid plus session id, then a shortened key, then a lone
     * session id, else nothing. A non-null domain is saved and the server re-initialised before
     * any request. Example: key "ab" is shorter than 3 and ends with a toast and finish.
     */
    public final void joinTalk(String shortenKey, String zaid, String sessionId, String audienceId, APIUtility.Domain domain) {
        VmLog.e(TAG, "joinTalk :: shortenKey=" + shortenKey + ", zaid=" + zaid + ", sessionId=" + sessionId + ", audienceId=" + audienceId + ", domainRequired = " + domain);
        if (domain != null) {
            ViewMoteUtil.INSTANCE.saveVmDomainSelected(domain);
            APIUtility.initServer();
        }
        if (zaid != null && sessionId != null) {
            this.withInOrg = this.withInOrg;
            saveZaidAndTalkId(zaid, sessionId);
            if (audienceId != null) {
                // With an audience id, restartPex may start a login or a PEX restart and return
                // true; the join then resumes from handleLoginStatus or onPexReconnected.
                if (restartPex(this.withInOrg)) {
                    return;
                }
                ViewMoteUtil.INSTANCE.saveAudienceId(audienceId);
            }
            // No key lookup is needed because zaid and session id are already known.
            new JoinTask(false, null).execute(new Void[0]);
        } else if (shortenKey != null) {
            if (shortenKey.length() < 3) {
                VmLog.e(TAG, "joinTalk :: shortenKey == null || shortenKey.length() < 3");
                VmToast.normalToast(this, R.string.join_by_event_key_invalid, 0).show();
                finish();
                return;
            }
            ViewMoteUtil.INSTANCE.savePreviousEventId(shortenKey);
            new JoinTask(true, shortenKey).execute(new Void[0]);
        } else if (sessionId != null) {
            VmLog.e(TAG, "joinTalk :: sessionId != null");
            // A session id without zaid cannot be joined, so its stored session is removed before
            // finishing.
            SessionCleaner.removeSession(sessionId, false);
            finishWithResult(R.string.join_by_event_key_invalid, 0);
        } else {
            VmLog.e(TAG, "joinTalk :: else");
            finishWithResult(R.string.invalid_session_data, 0);
        }
    }

    // Prepares the join for either a shorten key or the saved zaid and talk id
    @SuppressLint("StaticFieldLeak")
    private class JoinTask extends AsyncTask<Void, Integer, Void> {
        /**
         * Whether doInBackground must first resolve key into zaid and talk id through the server.
         */
        private final boolean isShortenKey;
        private final String key;

        /**
         * Result of doInBackground: null finishes with errorMessage, true opens the session
         * details screen, false saves the member and calls executeJoin.
         */
        public Boolean sessionDetailsNavigationRequired;
        /**
         * Starts as the invalid-key text; replaced by the audience status text or the server's
         * message on failure.
         */
        public String errorMessage;

        JoinTask(boolean isShortenKey, String key) {
            this.isShortenKey = isShortenKey;
            this.key = key;
            this.errorMessage = getString(R.string.join_by_event_key_invalid);
        }

        @Override
        public void onPreExecute() {
            ViewerJoinActivity viewerJoinActivity = ViewerJoinActivity.this;
            viewerJoinActivity.showStatusResource(viewerJoinActivity, viewerJoinActivity.progressMessage);
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            if (values != null && values.length == 1) {
                showStatusResource(ViewerJoinActivity.this, values[0].intValue());
            }
        }

        @Override
        public Void doInBackground(Void... params) {

            // A reply with code 200 fills zaid and talkId from the shortened details. A non-200
            // reply with an error returns at once, leaving sessionDetailsNavigationRequired null
            // so onPostExecute finishes with the default invalid-key text. Other replies continue
            // with the current fields.
            if (isShortenKey) {
                JoinTalkResponse response = APIUtility.INSTANCE.joinTalkDetails(key);
                if (response != null) {
                    if (response.getResponseCode() == 200) {
                        if (response.shortenedUrlDetails != null) {
                            zaid = response.shortenedUrlDetails.zaid;
                            talkId = response.shortenedUrlDetails.sessionId;
                        }
                    } else if (response.error != null) {
                        return null;
                    }

                }
            }

            if (zaid != null && talkId != null) {
                saveZaidAndTalkId(zaid, talkId);

                VmLog.i(TAG, LogMessageBuilder.builder("zaid:").append(zaid).append(", sessionId:").append(talkId).toString());

                // A locally stored copy of the session only supplies an audience id when none is
                // known yet.
                SessionDetailsResponse talkDetailsResponse = LocalTalkStore.getInstance().getTalkDetailsResponse(talkId);
                LogMessageBuilder.concatAndLog("localTalkDetailsResponse :: ", talkDetailsResponse, TAG);

                if (talkDetailsResponse != null) {
                    if (talkDetailsResponse.getAudienceId() != null && audienceId == null) {
                        audienceId = talkDetailsResponse.getAudienceId();
                    }
                }

                if (audienceId != null) {
                    ViewMoteUtil.INSTANCE.saveAudienceId(audienceId);
                }

                // Stored in the activity field because openSessionDetails, onPexFailure and the
                // cancellation dialog use it later.
                sessionDetailsResponse = APIUtility.INSTANCE.retrieveSessionDetails(talkId);

                VmLog.e(TAG, LogMessageBuilder.builder("remoteTalkDetailsResponse :: ").append(sessionDetailsResponse).toString());
                SessionCleaner.checkResponse(sessionDetailsResponse, false);

                // Registration cancellation links stop here after storing the session;
                // onPostExecute then shows the cancellation dialog.
                if (requestCode == 107) {
                    if (sessionDetailsResponse != null)
                        TalkDetails.INSTANCE.session = sessionDetailsResponse.getSession();
                    registrationRequested = true;

                    return null;
                }

                this.sessionDetailsNavigationRequired = null;

                // Proceeds only with a session and a talk that is absent or has status below 5.
                // Example: talk status 5 skips this block and ends in the error part below with
                // the default message.
                if (sessionDetailsResponse != null && sessionDetailsResponse.getSession() != null
                        && (sessionDetailsResponse.getTalk() == null || sessionDetailsResponse.getTalk().status < 5)) {
                    sessionDetailsResponse.setDomainRequired(ViewMoteUtil.INSTANCE.getVmDomainSelected().ordinal());
                    sessionDetailsResponse.setZaid(zaid);

                    // Without a local copy the session is saved as unregistered; a local copy is
                    // marked valid instead.
                    if (talkDetailsResponse == null)
                        ViewMoteUtil.INSTANCE.saveUnregisteredTalk(sessionDetailsResponse, zaid, talkId, key);
                    else {
                        sessionDetailsResponse.setZaid(zaid);
                        sessionDetailsResponse.setValidData(true);
                    }
                    VmLog.d(TAG, "processSessionSettings entry");

                    if (sessionDetailsResponse.getSession() != null) {
                        TalkDetails.INSTANCE.setSession(sessionDetailsResponse.getSession());
                        TalkDetails.INSTANCE.setTalk(sessionDetailsResponse.getTalk());
                        TalkDetails.INSTANCE.talkDetailsResponse = sessionDetailsResponse;
                        session = sessionDetailsResponse.getSession();
                    }

                    // A server time of 0 or below leaves the timer unchanged.
                    if (session != null && session.currentSystemTime > 0L) {
                        ViewMoteUtil.INSTANCE.resetTimer(session.currentSystemTime);
                    }
                    Audience audience = sessionDetailsResponse.getAudience();
                    // For an invalid audience the local talk is deleted and the screen finishes,
                    // with the audience's status text when an audience object exists.
                    if (!Audience.validAudience(audience)) {
                        SessionCleaner.deleteTalk(talkId, false);

                        if (audience != null) this.errorMessage = ViewerJoinActivity.this.getString(audience.getStatusMessage());
                        this.sessionDetailsNavigationRequired = null;
                    } else {
                        domain = APIUtility.Domain.values()[sessionDetailsResponse.getDomainRequired()];

                        boolean isRegistrationRequired = false;
                        if (sessionDetailsResponse.getSessionSettings() != null) {
                            TalkDetails.INSTANCE.sessionSettings = sessionDetailsResponse.getSessionSettings();
                            withInOrg = sessionDetailsResponse.getSessionSettings().isWithInOrg();
                            VmLog.i(TAG, LogMessageBuilder.builder("isWithInOrg :: ").append(withInOrg).toString());
                            // The return value is not used here; a restart or login started by
                            // restartPex sets connectionInitiated or loginRequested, which makes
                            // onPostExecute return early.
                            restartPex(withInOrg);

                            if (sessionDetailsResponse.getSessionSettings().registrationRequired != null) {
                                boolean r = ViewMoteUtil.isEnabled(sessionDetailsResponse.getSessionSettings().registrationRequired);
                                isRegistrationRequired = r;
                                VmLog.d(TAG, "processSessionSettings exit 1");
                            }
                        } else ViewMoteUtil.INSTANCE.saveUnregisteredTalk(sessionDetailsResponse, zaid, talkId, key);

                        if (sessionDetailsResponse.getSessionMembers() != null && sessionDetailsResponse.getSessionMembers().size() > 0) {

                            // The first member whose audience id equals this screen's audience id
                            // becomes sessionMember; without a match it keeps its earlier value.
                            sessionDetailsResponse.getSessionMembers().stream()
                                    .filter(member -> {
                                        VmLog.i(TAG, LogMessageBuilder.newBuilder("registeredMember.getAudienceId() = ").append(member.getAudienceId()).append(", audienceId = ").append(audienceId).toString());
                                        return member.getAudienceId().equals(audienceId);
                                    })
                                    .findFirst()
                                    .ifPresent(member -> sessionMember = member);
                        }

                        // Example: registration required, member status 1, deletedTime 0, closed
                        // reason 0 and session status 2 give false, so the join goes on to PEX.
                        // Without required registration only session status 1 leads to the details
                        // screen.
                        if (isRegistrationRequired)
                            this.sessionDetailsNavigationRequired = sessionMember == null || sessionMember.status != 1 || session.deletedTime > 0L || session.sessionClosedReason < 0 || session.status == 1 ? true : false;
                        else if (session.status == 1)
                            this.sessionDetailsNavigationRequired = true;
                        else
                            this.sessionDetailsNavigationRequired = false;

                        LogMessageBuilder.appendAndLog(LogMessageBuilder.builder("Final :: sessionDetailsNavigationRequired = "), this.sessionDetailsNavigationRequired, TAG);

                        VmLog.d(TAG, "processSessionSettings exit 2");
                    }
                    return null;
                }

                // Server errors supply the message and delete the local talk unless the error
                // ordinal is 10; a null response uses the server-issue text. A response without
                // error, such as one with talk status 5, keeps the default text.
                this.sessionDetailsNavigationRequired = null;
                if (sessionDetailsResponse != null && sessionDetailsResponse.error != null) {
                    this.errorMessage = sessionDetailsResponse.error.getMessage();
                    if (sessionDetailsResponse.error.getErrorCode().ordinal() != 10) SessionCleaner.deleteTalk(talkId, false);
                } else if (sessionDetailsResponse == null)
                    this.errorMessage = ViewerJoinActivity.this.getString(R.string.server_issue);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {

            // Checked in this order, so a pending PEX connection wins over a pending login, and
            // both win over a registration cancellation; the first two leave the screen to their
            // own callbacks.
            if (connectionInitiated) {
                VmLog.i(TAG, "retrieveSessionDetails :: onPostExecute = connectionInitiated. So returning!");
                return;
            } else if (loginRequested) {
                VmLog.i(TAG, "retrieveSessionDetails :: onPostExecute = loginRequested. So returning!");
                return;
            } else if (registrationRequested) {
                VmLog.i(TAG, "retrieveSessionDetails :: onPostExecute = cancelRequested. So returning!");
                showRegistrationCancellationDialog(ViewerJoinActivity.this);
                return;
            }

            VmLog.e(TAG, LogMessageBuilder.builder("sessionDetailsNavigationRequired = ").append(this.sessionDetailsNavigationRequired).toString());
            if (this.sessionDetailsNavigationRequired == null) {
                ViewerJoinActivity.this.dismissProgress();
                finishWithMessage(this.errorMessage, 0);
            } else if (this.sessionDetailsNavigationRequired) {
                ViewerJoinActivity.this.dismissProgress();
                // zaid is saved again because restartPex may have replaced it with the session's
                // org id.
                ViewMoteUtil.INSTANCE.savePrefZaid(zaid);
                openSessionDetails(sessionDetailsResponse);
            } else {
                // Stores the matched member with the ids before PEX is asked for presenter info.
                ViewMoteUtil.INSTANCE.saveRegisteredTalkDetailsResponse(sessionMember, zaid, talkId);
                executeJoin(talkId);
            }
        }
    }

    /**
     * Shown only when a registration cancellation was requested and an audience id is known. With
     * ticket settings, the first ticket's refund policy text precedes the confirmation, separated
     * by HTML line breaks, inside the "new" format; an empty policy uses that format with the
     * confirmation alone; no tickets give the plain confirmation.
     */
    public static void showRegistrationCancellationDialog(final ViewerJoinActivity activity) {
        if (activity.registrationRequested && activity.audienceId != null) {
            AlertDialog.Builder vmAlertDialogBuilder = ViewMoteUtil.INSTANCE.getVmAlertDialogBuilder(activity);
            vmAlertDialogBuilder.setIconAttribute(android.R.attr.alertDialogIcon);
            AlertDialog.Builder titledBuilder = vmAlertDialogBuilder.setTitle(R.string.registration_cancellation_confirmation_title);
            SessionDetailsResponse response = activity.sessionDetailsResponse;
            String message;
            if (response != null && response.getTicketSettings() != null && activity.sessionDetailsResponse.getTicketSettings().size() > 0) {
                String refundPolicy = ((TicketSetting) activity.sessionDetailsResponse.getTicketSettings().get(0)).refundPolicyText(activity);
                if (refundPolicy.length() > 0) {
                    String details = refundPolicy + "<br/><br/>" + activity.getString(R.string.registration_cancellation_confirmation);
                    message = String.format(activity.getString(R.string.registration_cancellation_confirmation_new), details);
                } else {
                    message = String.format(activity.getString(R.string.registration_cancellation_confirmation_new),
                            activity.getString(R.string.registration_cancellation_confirmation));
                }
            } else {
                message = activity.getString(R.string.registration_cancellation_confirmation);
            }
            // Html.fromHtml renders the <br/> separators. Yes opens the session details screen; No
            // or cancelling the dialog closes this screen.
            titledBuilder.setMessage(Html.fromHtml(message)).setCancelable(true)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            activity.finishWithResult(false);
                        }
                    })
                    .setPositiveButton(R.string.exit_presentation_confirmation_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            activity.openSessionDetails(activity.sessionDetailsResponse);
                        }
                    })
                    .setNegativeButton(R.string.exit_presentation_confirmation_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            activity.finishWithResult(false);
                        }
                    });
            vmAlertDialogBuilder.create().show();
        }
    }

    /**
     * Fills the field from storage only while it is null or empty, so once an id is cached it is
     * not re-read. Returns whether that id is non-empty.
     */
    public static boolean isAnonymousIdInitialized(ViewerJoinActivity activity) {
        String anonymousUserId = activity.anonymousUserId;
        if (anonymousUserId == null || anonymousUserId.length() == 0) {
            activity.anonymousUserId = ViewMoteUtil.INSTANCE.getAnonymousUserId();
        }
        VmLog.i(TAG, "isAnonymousIdInitialized() :: " + activity.anonymousUserId);
        return activity.anonymousUserId.length() != 0;
    }

    @Override
    public void handleLoginStatus(OAuthLoginUtil.OAuthLoginStatus status) {
        VmLog.i(TAG, "onLoginStateChange :: isPaused = " + this.isPaused + ", oAuthLoginStatus = " + status);
        // Cleared first so a following JoinTask is not blocked by the earlier login request.
        this.loginRequested = false;
        // Login states are matched by their ordinal
        int ordinal = status.ordinal();
        // Ordinals 0 and 5 reload the talk, 4 only updates the status, 1 and 6 are failures
        // handled below, and any other state goes to the base class.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 4) {
                    showStatusResource(this, R.string.login_success_proceeding);
                    return;
                }
                if (ordinal == 5) {
                    loadTalkIfNeeded();
                    return;
                }
                if (ordinal != 6) {
                    super.handleLoginStatus(status);
                    return;
                }
            }
            dismissProgress();
            Object loginStatusData = status.getLoginStatusData();
            // A status without a LoginErrorCode finishes with the login-required message. Error
            // ordinal 2 does the same; ordinals 18, 19, 21, 23 and 28 to 32 show the error's
            // description; all others show the generic try-again text. Each of these finishes with
            // result code -2.
            if (loginStatusData != null && loginStatusData instanceof LoginErrorCode) {
                LoginErrorCode loginErrorCode = (LoginErrorCode) loginStatusData;
                String message = getString(R.string.login_failed_to_proceed) + " " + getString(R.string.login_failed_try_again);
                int errorOrdinal = loginErrorCode.ordinal();
                if (errorOrdinal != 2) {
                    if (errorOrdinal != 21 && errorOrdinal != 23 && errorOrdinal != 18 && errorOrdinal != 19) {
                        switch (errorOrdinal) {
                            case 28:
                            case 29:
                            case 30:
                            case 31:
                            case 32:
                                break;
                            default:
                                finishWithMessage(message, -2);
                                return;
                        }
                    }
                    finishWithMessage(loginErrorCode.getDescription() + "\n" + getString(R.string.login_failed_to_proceed), -2);
                    return;
                }
                finishWithResult(R.string.login_required_to_proceed, -2);
                return;
            }
            finishWithResult(R.string.login_required_to_proceed, -2);
            return;
        }
        loadTalkIfNeeded();
    }

    /**
     * Returns true when it took over the flow: login started, login alert shown, or PEX restarted;
     * false when the current PEX login mode already suits the session. When login is required and
     * the session's orgId differs from zaid, zaid is replaced by that orgId first.
     */
    public final boolean restartPex(boolean loginRequired) {
        VmLog.i(TAG, "restartPex :: loginRequired = " + loginRequired + ", domainRequired = " + this.domain + ", LoggedInDclBd = " + ViewMoteUtil.INSTANCE.getLoggedInDclBd());
        OAuthLoginUtil.INSTANCE.setLoginRequired(loginRequired);
        if (OAuthLoginUtil.INSTANCE.getLoginRequired() && this.session != null && this.zaid != null) {
            String orgId = this.session.orgId;
            if (orgId != null && !this.zaid.equals(orgId)) {
                this.zaid = this.session.orgId;
                VmLog.dependentToast(TAG, "zaid is set to orgId :: " + this.zaid);
                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.ZAID_ORGID_DIFFERS);
            }
        }
        if (loginRequired) {
            if (!OAuthLoginUtil.INSTANCE.isLoggedIn()) {
                startOAuthLogin();
                return true;
            }
            // A user logged in on a different domain than the session's gets the login alert
            // instead.
            if (!ViewMoteUtil.INSTANCE.getLoggedInDclBd().equals(this.domain.toString())) {
                showLoginAlertOnUi();
                return true;
            }
        }
        // Mode matrix: with auth-token setup, a login-required session needs auth-token login and
        // others need anonymous login; without it, OAuth login or anonymous login. A match keeps
        // the connection.
        if (OAuthLoginUtil.INSTANCE.getAuthTokenLoginSetup()) {
            if (loginRequired) {
                if (PEXUtility.isAuthTokenLogin(this.domain)) {
                    return false;
                }
            } else if (PEXUtility.isAnnonLogin(this.domain)) {
                return false;
            }
        } else if (loginRequired) {
            if (PEXUtility.isOAuthLogin(this.domain)) {
                return false;
            }
        } else if (PEXUtility.isAnnonLogin(this.domain)) {
            return false;
        }
        // Otherwise PEX is restarted for the session's domain. connectionInitiated makes JoinTask
        // stop, and onPexReconnected reloads the talk once PEX is back.
        showProgressResource(R.string.pex_disconnected_temporaily);
        setConnectionInitiated(true);
        ViewMoteUtil.INSTANCE.saveVmDomainSelected(this.domain);
        APIUtility.initServer();
        PEXUtility.freshStartPex();
        return true;
    }

    @Override
    public void onConnectionChanged(boolean connectionReset) {
        VmLog.e(TAG, "onForcedPexDisconnection :: cI = " + this.connectionInitiated + ", lR = " + this.loginRequested + ", iWO = " + this.withInOrg + ", dR = " + this.domain + ", connectionReset = " + connectionReset);
        // A reset connection for an in-org session needs the user to log in again.
        if (this.withInOrg && connectionReset) {
            showLoginAlertOnUi();
        }
    }

    @Override
    public void onPexSuccess(String response, PEXUtility.SuccessResult successResult) {
        // The timeout is cancelled first so it cannot fire after a reply arrived.
        cancelFetchingRunnable();
        LogMessageBuilder.logPrefixed("processPexSuccess :: ", response, TAG);
        VmLog.i(TAG, "isStopped :: " + this.isStopped);
        if (this.isStopped) {
            dismissProgress();
            return;
        }
        // Only ordinal 2 is handled, matching the presenter-info request from executeJoin; other
        // results just dismiss the progress at the end.
        if (successResult.ordinal() == 2) {
            AudiencePresenterInfo audiencePresenterInfo = APIUtility.parseResponseWithGson(response, AudiencePresenterInfo.class);
            if (audiencePresenterInfo == null) {
                showErrorMessage(R.string.server_no_reply);
            } else {
                // A session whose talk list is absent, or that needs the full app, goes to the
                // session details screen instead.
                if (audiencePresenterInfo.session != null && (audiencePresenterInfo.getTalk() == null || InstantAppsUtil.fullInstallationRequired(this, audiencePresenterInfo.session))) {
                    openSessionDetails(this.sessionDetailsResponse);
                    return;
                }
                ViewMoteUtil.INSTANCE.saveTalkConnectionDetails(getApplicationContext(), audiencePresenterInfo);
                List<Talk> talk = audiencePresenterInfo.getTalk();
                if (talk == null || talk.size() == 0) {
                    showErrorMessage(R.string.server_no_reply);
                    return;
                }
                Talk talk2 = talk.get(0);
                boolean proceed;
                // First talk status 1 opens the presentation details screen, below 5 goes on to
                // the running talk, and 5 or more removes the stored session and shows the
                // completed message for 5 or the orphaned message for 6 and 7.
                if (talk2.getStatus() == 1) {
                    // The static field hands the parsed info to the next screen without putting it
                    // in the intent.
                    PresentationDetailsActivity.cachedPresenterInfo = audiencePresenterInfo;
                    Intent intentFindPresentationDetailsActivityIntent = InstantAppsUtil.findPresentationDetailsActivityIntent(this);
                    intentFindPresentationDetailsActivityIntent.putExtra("talkKey", talk2.getTalkKey());
                    intentFindPresentationDetailsActivityIntent.putExtra("talk_id_intent", talk2.getTalkId());
                    launchIntent(intentFindPresentationDetailsActivityIntent);
                    finishWithResult(false);
                    proceed = false;
                } else if (talk2.getStatus() < 5) {
                    proceed = true;
                } else {
                    SessionCleaner.removeSession(talk2.sessionId, false);
                    if (talk2.getStatus() == 5) {
                        showErrorMessage(R.string.talk_completed);
                    } else if (talk2.getStatus() == 6) {
                        showErrorMessage(R.string.talk_orphaned);
                    } else if (talk2.getStatus() == 7) {
                        showErrorMessage(R.string.talk_orphaned);
                    }
                    proceed = false;
                }
                if (!proceed) {
                    return;
                }
                // A running talk with status 1 to 4 opens a screen: 3 or 4 the presentation view
                // with slide, timing and resource extras, 1 or 2 the presentation details.
                // Example: status 3 launches the view and uses the talk key as shortenKey, which
                // otherwise comes from the first broadcast setting or is "".
                if (audiencePresenterInfo.getRunningTalk() != null && audiencePresenterInfo.getRunningTalk().getStatus() >= 1 && audiencePresenterInfo.getRunningTalk().getStatus() < 5) {
                    List<SessionSettings> list = audiencePresenterInfo.broadcastTalkSettings;
                    String shortenKey = (list == null || list.size() <= 0) ? "" : audiencePresenterInfo.broadcastTalkSettings.get(0).shortenKey;
                    if (audiencePresenterInfo.getRunningTalk().getStatus() >= 3) {
                        Intent intentFindViewPresentationActivityIntent = InstantAppsUtil.findViewPresentationActivityIntent(this);
                        intentFindViewPresentationActivityIntent.putExtra("talk_topic_intent", talk2.getTopic());
                        intentFindViewPresentationActivityIntent.putExtra("current_slide_id_intent", audiencePresenterInfo.getRunningTalk().getSlideId());
                        intentFindViewPresentationActivityIntent.putExtra("recent_time_current_slide_id_intent", audiencePresenterInfo.getRunningTalk().time);
                        intentFindViewPresentationActivityIntent.putExtra("current_slide_anim_state_intent", audiencePresenterInfo.getRunningTalk().getAnimationState());
                        intentFindViewPresentationActivityIntent.putExtra("talk_author_name_intent", talk2.getAuthorName());
                        intentFindViewPresentationActivityIntent.putExtra("talk_id_intent", talk2.getTalkId());
                        intentFindViewPresentationActivityIntent.putExtra("talk_key_intent", talk2.getTalkKey());
                        intentFindViewPresentationActivityIntent.putExtra("talk_res_id_intent", audiencePresenterInfo.getRunningTalk().talkResourceId);
                        intentFindViewPresentationActivityIntent.putExtra("presentatoin_res_id_intent", talk2.getResourceId());
                        intentFindViewPresentationActivityIntent.putExtra("talk_scheduled_time", talk2.getTimerTime());
                        intentFindViewPresentationActivityIntent.putExtra("talk_current_time", audiencePresenterInfo.getRunningTalk().getCurrentSystemTime());
                        // With automatic theme changes on, the dark theme is saved before the
                        // presentation view opens.
                        if (ViewMoteUtil.INSTANCE.getAutoThemeChange()) {
                            ViewMoteUtil.INSTANCE.saveVmTheme(getApplicationContext(), ThemeUtils.VmTheme.THEME_DARK);
                        }
                        launchIntent(intentFindViewPresentationActivityIntent);
                        shortenKey = talk2.getTalkKey();
                    } else if (audiencePresenterInfo.getRunningTalk().getStatus() == 1) {
                        PresentationDetailsActivity.cachedPresenterInfo = audiencePresenterInfo;
                        Intent intentFindPresentationDetailsActivityIntent2 = InstantAppsUtil.findPresentationDetailsActivityIntent(this);
                        shortenKey = audiencePresenterInfo.getRunningTalk().getTalkKey();
                        intentFindPresentationDetailsActivityIntent2.putExtra("talkKey", shortenKey);
                        intentFindPresentationDetailsActivityIntent2.putExtra("talk_id_intent", audiencePresenterInfo.getRunningTalk().getTalkId());
                        launchIntent(intentFindPresentationDetailsActivityIntent2);
                    } else if (audiencePresenterInfo.getRunningTalk().getStatus() == 2) {
                        PresentationDetailsActivity.cachedPresenterInfo = audiencePresenterInfo;
                        Intent intentFindPresentationDetailsActivityIntent3 = InstantAppsUtil.findPresentationDetailsActivityIntent(this);
                        shortenKey = audiencePresenterInfo.getRunningTalk().getTalkKey();
                        intentFindPresentationDetailsActivityIntent3.putExtra("talkKey", shortenKey);
                        intentFindPresentationDetailsActivityIntent3.putExtra("talk_id_intent", audiencePresenterInfo.getRunningTalk().getTalkId());
                        launchIntent(intentFindPresentationDetailsActivityIntent3);
                    }
                    // Cached info from another talk is dropped so it is not shown for this one.
                    if (!ViewMoteUtil.INSTANCE.getPreviousTalkId().equals(talk2.getTalkId())) {
                        ViewMoteUtil.fullMinimalistResponse = null;
                        ViewMoteUtil.showInfoObj = null;
                        ViewMoteUtil.showFullInfoObj = null;
                    }
                    if (shortenKey != null) {
                        // The demo key clears the previous event id; any other key stores
                        // shortenedUrlKey, which is null for joins that did not come from a
                        // shortened link.
                        if (shortenKey.equalsIgnoreCase(getString(R.string.event_key_demo))) {
                            ViewMoteUtil.INSTANCE.savePreviousEventId("");
                            JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.DEMO_LAUNCHED);
                        } else {
                            ViewMoteUtil.INSTANCE.savePreviousEventId(this.shortenedUrlKey);
                            JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.JOIN_SUCCEEDED);
                        }
                    }
                    finishWithResult(true);
                } else if (audiencePresenterInfo.getRunningTalk() != null && audiencePresenterInfo.getRunningTalk().getStatus() == 1) {
                    finishWithResult(R.string.presentation_scheduled, 0);
                } else {
                    SessionCleaner.removeSession(talk2.sessionId, false);
                    showErrorMessage(R.string.server_no_reply);
                }
            }
        }
        // Runs after every branch of this method that does not return early.
        dismissProgress();
    }

    public final void launchIntent(Intent intent) {
        ViewMoteUtil.INSTANCE.determineBatteryLevel(this);
        // RESULT_OK is set before starting the next screen so the caller sees success when this
        // screen closes right after.
        setResult(RESULT_OK);
        startActivity(intent);
    }

    @Override
    public void onOtherActivityResult(int requestCode, int resultCode, Intent intent) {
        // Same handling as result code 101 in onActivityResult: RESULT_OK or no error extra closes
        // quietly, an error extra becomes the finish message.
        if (resultCode == RESULT_OK) {
            finishWithResult(false);
            return;
        }
        if (intent != null) {
            String stringExtra = intent.getStringExtra("error_state_intent");
            LogMessageBuilder.logPrefixed("onActivityResult :: ", stringExtra, TAG);
            if (stringExtra == null) {
                finishWithResult(false);
                return;
            } else {
                finishWithMessage(stringExtra, resultCode);
                return;
            }
        }
        finishWithResult(false);
    }

    @Override
    public void onPexFailureHandled(PEXUtility.SuccessResult successResult, PexError pexError) {
        // A stopped screen ignores the failure. Otherwise the error is posted for processing and
        // the join and PEX failures are both tracked.
        if (this.isStopped) {
            return;
        }
        if (pexError != null) {
            ErrorResponse errorResponse = APIUtility.parseResponseWithGson(pexError.errorData.get("rm").toString(), ErrorResponse.class);
            postErrorResponse(this, errorResponse);
        }
        JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.JOIN_FAILED);
        JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.PEX_FAILED);
    }

    public static void postErrorResponse(final ViewerJoinActivity activity, final ErrorResponse errorResponse) {
        // Posted to the activity's handler so the error is processed after the current callback
        // returns.
        activity.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // A response that processErrorResponse does not handle finishes with its message
                // (the generic PEX error when it has none), dropping the stored session for some codes.
                if (!activity.processErrorResponse(errorResponse)) {
                    new ViewerJoinActivity$10(activity, errorResponse).run();
                }
            }
        });
    }

    @Override
    public boolean processErrorResponse(ErrorResponse errorResponse) {
        // Ordinal 11 switches the session to in-org and restarts PEX with login required,
        // returning true so no error message follows.
        if (errorResponse != null && errorResponse.error != null && errorResponse.error.getErrorCode().ordinal() == 11) {
            this.withInOrg = true;
            restartPex(this.withInOrg);
            return true;
        }
        LogMessageBuilder.logPrefixedError("processErrorResponse = ", errorResponse, this.logTag);
        if (errorResponse != null && errorResponse.error != null) {
            // Error codes are matched by their ordinal
            switch (errorResponse.error.getErrorCode().ordinal()) {
                case 11:
                    if (!this.isPaused) {
                        onAuthenticationInvalid(R.string.authentication_failed);
                    }
                    return true;
                case 12:
                    if (!this.isPaused) {
                        if (this.redirectOnError) {
                            showLoginAlertOnUi();
                            return true;
                        }
                        showMessage(errorResponse.error.getMessage());
                    }
                    return true;
                case 13:
                case 16:
                    onTalkCompleted();
                    return false;
                case 14:
                    if (BuildUtils.backstage) {
                        onTalkCompleted();
                        return true;
                    }
                    break;
                default:
                    break;
            }
            // Errors that need a restart end the screen with the server message and result code -2
            // on the UI thread.
            if (isRestartRequired(errorResponse.error.getErrorCode())) {
                final ErrorMessage errorMessage = errorResponse.error;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewerJoinActivity.this.finishWithMessage(errorMessage.getMessage(), -2);
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * A null response opens nothing. The details travel as full JSON, and request code 101 routes
     * the result back to onActivityResult.
     */
    public final void openSessionDetails(SessionDetailsResponse sessionDetailsResponse) {
        if (sessionDetailsResponse == null) {
            return;
        }
        String fullJsonFormat = APIUtility.getFullJsonFormat(sessionDetailsResponse);
        VmLog.i(TAG, "zaid during TalkRegistrationActivity call :: " + this.zaid);
        Intent intent = new Intent(this, SessionDetailsActivityV2.class);
        intent.addFlags(67108864);
        intent.putExtra("zaid_intent", this.zaid);
        intent.putExtra("session_event_key_intent", this.talkId);
        intent.putExtra("talk_details_intent", fullJsonFormat);
        intent.putExtra("embed_source_intent", this.embedSource);
        startActivityForResult(intent, 101);
    }

    public void onUnauthorizedAccess() {
    }

    /**
     * Every error finish goes through the inherited int overload of finishWithMessage.
     */
    public final void finishWithResult(int messageRes, int resultCode) {
        finishWithMessage(messageRes, resultCode);
    }

    public final void finishWithMessage(String message, int resultCode) {
        // The result alert shows the message and carries the result code.
        showResultAlert(message, resultCode);
    }

    public final void finishWithResult(final boolean animated) {
        // Runs on the UI thread so background tasks and PEX callbacks can call it. RESULT_OK is
        // set before closing, animated or at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewerJoinActivity.this.setResult(RESULT_OK);
                if (animated) {
                    ViewerJoinActivity.this.closeAnimated();
                } else {
                    ViewerJoinActivity.this.closeInstantly();
                }
            }
        });
    }
}
