/*
 * Base screen class for the viewer app: it keeps lifecycle flags (isPaused, isStopped,
 * instanceStateSaved) and a static currentActivity and handler that its dialogs and callbacks
 * check before acting. onCreate subscribes to the OAuth login status subject, PEX change messages,
 * a local update broadcast and, optionally, phone call state; releaseSubscriptions and onDestroy
 * undo most of this. Incoming PEX messages are routed to CommandRunnable fields that subclasses
 * fill in, and server error responses are mapped to logout, a login alert, a close-app alert or
 * talk completion. Permission requests pass through a queue that runs one at a time, and logout
 * flows through LogoutTask or OAuthLoginUtil into onLoggedOut and then logoutRunnable.
 */
package com.zoho.showtime.viewer.activity.common;

import com.zoho.showtime.viewer.R;

import android.annotation.TargetApi;
import androidx.appcompat.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.TextView;
import android.widget.Toast;

import com.zoho.showtime.viewer.activity.join.ExitActivity;
import com.zoho.showtime.viewer.activity.join.ForceUpdateActivity;
import com.zoho.showtime.viewer.activity.login.LoginActivity;
import com.zoho.showtime.viewer.activity.login.NewLoginActivity;
import com.zoho.showtime.viewer.model.Audience;
import com.zoho.showtime.viewer.model.ErrorMessage;
import com.zoho.showtime.viewer.model.ErrorResponse;
import com.zoho.showtime.viewer.model.Session;
import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.model.answer.PresenterAnswer;
import com.zoho.showtime.viewer.model.broadcast.access.AccessRequest;
import com.zoho.showtime.viewer.model.pex.Data;
import com.zoho.showtime.viewer.model.pex.PEXMessageChangeResponse;
import com.zoho.showtime.viewer.model.question.AudienceQuestion;
import com.zoho.showtime.viewer.model.question.AudienceQuestionResponse;
import com.zoho.showtime.viewer.model.userinfo.SessionDetailsResponse;
import com.zoho.showtime.viewer.model.userinfo.UserProfileResponse;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.api.OAuthLoginUtil;
import com.zoho.showtime.viewer.util.common.BuildUtils;
import com.zoho.showtime.viewer.util.common.ThemeUtils;
import com.zoho.showtime.viewer.util.common.ViewMoteApplication;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;
import com.zoho.showtime.viewer.util.common.VmToast;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import unnamed.SessionCleaner;
import unnamed.PermissionStateHolder;
import unnamed.PexError;
import unnamed.OpenTokManager;
import unnamed.LogMessageBuilder;
import unnamed.PermissionStatus;
import unnamed.LocalTalkStore;

/**
 * Subclasses change behaviour by assigning the CommandRunnable fields, swapping logoutRunnable and
 * overriding the many empty hook methods. The base class implements both listener interfaces, so
 * every screen gets PEX callbacks and Play services TLS provider callbacks without doing its own
 * wiring.
 */
public class BaseActivity extends AppCompatActivity implements PEXUtility.PEXChangeMsgListener, ProviderInstaller.ProviderInstallListener {

    /**
     * Set in both onCreate and onResume, so it holds the most recently created or resumed screen.
     * closeAppWithAlert, closeAppClickListener and the result alert compare against it so that
     * only the foreground screen shows those alerts or restarts the app. checkForceUpdate builds
     * its dialog on this instance, not on the receiver's own activity.
     */
    public static BaseActivity currentActivity;
    /**
     * Static and shared by every screen. It is created lazily with the no-argument constructor, so
     * it binds to the looper of the thread that first creates it, which is the main thread when
     * onCreate does so.
     */
    public static Handler handler;
    public String actionBarTitle;
    /**
     * Holds the simple name of the runtime subclass, so log lines written by base methods show
     * which concrete screen produced them.
     */
    public final String logTag = this.getClass().getSimpleName();
    /**
     * Records which permission group is in flight. It is written by requestPermissions and
     * processPermissionRequest and read back in onPermissionResult and onActivityResult, because
     * neither result path receives the type itself. It starts as NONE.
     */
    public PermissionTypes requestedPermissionType = PermissionTypes.NONE;
    /**
     * A subclass must set this before BaseActivity.onCreate runs, because onCreate reads it once
     * to register the call-state listener. onDestroy and PhoneListener read it again to unregister
     * and to filter callbacks.
     */
    public boolean listensPhoneState = false;
    public boolean resumeEnabled = true;
    /**
     * Created lazily by addSubscription. releaseSubscriptions clears it, which disposes the
     * current members while leaving the container usable for later additions.
     */
    public CompositeDisposable subscriptions;
    /**
     * Subscribed in onCreate and disposed in releaseSubscriptions. It is not renewed afterwards,
     * so a screen stops receiving login status once it has released its subscriptions.
     */
    public Disposable loginStatusSubscription;
    public int appTheme;
    public boolean hasWindowFocus;
    /**
     * The single permission request currently being handled. While it is non-null,
     * processNextQueuedPermissionRequest starts nothing. onPermissionResult resets it to null.
     */
    public PermissionStateHolder.PermissionRequest pendingPermissionRequest = null;
    /**
     * FIFO of runnables, each of which wraps processPermissionRequest for one queued request.
     */
    public Queue<Runnable> permissionQueue = new LinkedList<>();
    /**
     * The last rationale dialog shown. isPermissionDialogShowing checks it so that a second
     * rationale or request is not stacked on top.
     */
    public Dialog permissionDialog;
    /**
     * Read only when showProgress first builds progressDialog. Changing it later does not affect a
     * dialog that already exists.
     */
    public boolean progressCancelable = false;
    /**
     * Starts true, and initTheme clears it. While it is true, onCreate reads the stored theme and
     * setThemeIfChanged compares it after each resume. Once it is false, the theme check does
     * nothing.
     */
    public boolean themePending = true;
    /**
     * For error ordinal 12, processErrorResponse uses this to choose between the login alert
     * (true) and a plain toast of the server message (false).
     */
    public boolean redirectOnError = false;
    public Dialog progressDialog;
    /**
     * The pause and stop flags are updated in onPause/onResume and onStop/onStart. Alerts, toasts,
     * logout and brightness changes check them so they are skipped while the screen is not in
     * front.
     */
    public boolean isPaused = false;
    public boolean isStopped = false;
    public Consumer<Lifecycle.Event> connectionStateConsumer = new Consumer<Lifecycle.Event>() {
        @Override
        public void accept(Lifecycle.Event event) throws Exception {
            // Switches on the event's ordinal. Ordinal 2 calls onLogoutRequested, ordinal 4 calls
            // onCloseTalkRequested, and any other event is ignored.
            switch (event.ordinal()) {
                case 2:
                    onLogoutRequested();
                    break;
                case 4:
                    onCloseTalkRequested();
                    break;
            }

        }
    };

    /**
     * All of these start as null. onPexChangedMessage runs the one that matches the message type
     * only when it is non-null, so a subclass opts in to a message type by assigning the field.
     * onDestroy nulls talkStartCommand and talkEndCommand.
     */
    public CommandRunnable talkStartCommand,
            talkEndCommand,
            questionCommand,
            handRaiseCommand,
            answerCommand,
            runtimeCommand,
            closeCommand,
            logoutCommand,
            pollCommand,
            chatCommand,
            answerReceivedCommand,
            presentationCommand,
            attendeeCommand,
            recordingCommand,
            sessionEndCommand;
    public Consumer<OAuthLoginUtil.OAuthLoginStatus> loginStatusConsumer = new Consumer<OAuthLoginUtil.OAuthLoginStatus>() {
        @Override
        public void accept(OAuthLoginUtil.OAuthLoginStatus loginStatus) throws Exception {
            // The login subject can emit after the screen has started finishing, so statuses that
            // arrive once isAlive is false are logged and dropped.
            VmLog.d(logTag, "loginStatusConsumer :: " + loginStatus + ", isAlive = " + isAlive());
            if (isAlive())
                handleLoginStatus(loginStatus);
        }
    };
    public DialogInterface.OnClickListener logoutClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the positive button logs out. The negative button has no case and simply lets
            // the dialog close.
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    logoutUser(BaseActivity.this, getActivity().getString(R.string.logout_msg));
                    break;
            }
        }
    };
    /**
     * True from onSaveInstanceState until onRestoreInstanceState. The home button uses it,
     * together with isPaused, to choose between back navigation and finishWithCleanup.
     */
    public boolean instanceStateSaved = false;
    public Runnable openAppRunnable = new Runnable() {
        @Override
        public void run() {
            // Restarts the app from scratch. Backstage builds go to ExitActivity; other builds go
            // to NewLoginActivity with CLEAR_TASK, which combined with NEW_TASK empties the task
            // before the login screen starts. The new screen is started before this one finishes.
            // After that the PEX listeners are removed and the shared ViewMoteUtil data is
            // cleared.
            VmLog.i(logTag, "BaseActivity :: In openAppFreshRunnable");
            dismissProgress();
            restoreAutoThemeChange();
            Intent relaunchIntent = new Intent();
            if (BuildUtils.backstage) {
                relaunchIntent.setClass(getActivity(), ExitActivity.class);
            } else {
                relaunchIntent.setClass(getActivity(), NewLoginActivity.class);
                relaunchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            relaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(relaunchIntent);
            finish();
            PEXUtility.removePexChangeMessageListeners();
            ViewMoteUtil.INSTANCE.clearData();
        }
    };
    /**
     * The runnable that onLoggedOut runs after a successful logout. Subclasses can replace it, and
     * resetLogoutHandler restores the default restart.
     */
    public Runnable logoutRunnable = openAppRunnable;
    /**
     * Listeners that NetworkChangeReceiver notifies on connectivity changes. addNetworkListener
     * keeps duplicates out, and onDestroy and unregisterNetworkReceiver empty the list.
     */
    public List<NetworkListener> networkListeners = new ArrayList<>();
    public AlertDialog loginAlertDialog;
    /**
     * Guards the system receiver so that it is registered once and unregistered only when it was
     * actually registered.
     */
    public boolean networkReceiverRegistered = false;
    public NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
    /**
     * onResume recomputes this from the live connection state, and the receiver updates it. A
     * CONNECTED broadcast triggers the available callbacks only while this is true, so repeated
     * CONNECTED broadcasts fire nothing.
     */
    public boolean networkDisconnected = false;
    public BroadcastReceiver localBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            VmLog.i(logTag, this.getClass().getSimpleName() + " received local broadcast!");
            // Missing extras default to false and null. With both flags false, checkForceUpdate
            // does nothing.
            boolean forceUpdate = intent.getBooleanExtra("local_intent_force_update", false);
            boolean optionalUpdate = intent.getBooleanExtra("local_intent_update", false);
            String latestVersion = intent.getStringExtra("local_intent_update_version");
            checkForceUpdate(forceUpdate, optionalUpdate, latestVersion);
        }
    };
    public DialogInterface.OnClickListener updateClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent updateAppIntent;

            // The positive case has no break. After it opens the store link, control falls into
            // the negative case, so the dialog is dismissed after either button.
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    updateAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getActivity().getString(R.string.update_market_link)));
                    getActivity().startActivity(updateAppIntent);
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
            }

        }
    };
    public Runnable recreateRunnable = new Runnable() {
        @Override
        public void run() {
            // recreateDelayed posts this runnable. The isAlive check skips the recreate when the
            // screen finished during the delay.
            if (isAlive()) {
                recreate();
            }
        }
    };
    public Runnable loginAlertRunnable = new Runnable() {
        @Override
        public void run() {
            // Nothing is shown while paused. At most one login alert is visible at a time, and it
            // cannot be cancelled, so the user has to choose OK or Cancel.
            if (!isPaused) {
                dismissProgress();
                if (loginAlertDialog != null && loginAlertDialog.isShowing()) {
                    VmLog.e(logTag,  "Login Alert dialog already shown");
                    return;
                }
                VmLog.d(logTag,  "Login Alert dialog shown");
                AlertDialog.Builder dialog = ViewMoteUtil.INSTANCE.getVmAlertDialogBuilder(BaseActivity.this);

                dialog.setIconAttribute(android.R.attr.alertDialogIcon).setTitle(R.string.authentication_invalid).setMessage(R.string.try_different_login_confirmation).setCancelable(false).setPositiveButton(R.string.confirmation_ok, unauthorizedClickListener).setNegativeButton(R.string.confirmation_cancel, unauthorizedClickListener);
                loginAlertDialog = dialog.create();
                loginAlertDialog.show();
            }
        }
    };
    public DialogInterface.OnClickListener unauthorizedClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // OK goes through onAuthorizationApproved to onAuthenticationInvalid(-1), which logs
            // out with no extra toast. Cancel shows the unauthorized message through the result
            // alert with result code -2.
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    onAuthorizationApproved();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    finishWithMessage(R.string.unauthorized_to_proceed, -2);
                    break;
            }
        }
    };
    public DialogInterface.OnClickListener closeAppClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // The app is restarted only when this screen is still the current one and not
                    // finishing, so an alert left on a background screen does not restart the app.
                    if (currentActivity == BaseActivity.this && isAlive()) {
                        openAppFresh();
                    }

                    break;
            }
        }
    };
    public final boolean isPermissionDialogShowing() {
        return permissionDialog != null && permissionDialog.isShowing();
    }
    public PhoneStateListener PhoneListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            // Call-state callbacks are ignored unless the screen opted in. The state is stored in
            // ViewMoteUtil.callState before onPhoneCallStateChanged is called, so other code can
            // read the latest value.
            if (listensPhoneState) {
                ViewMoteUtil.INSTANCE.callState = state;
                onPhoneCallStateChanged(state);
                super.onCallStateChanged(state, phoneNumber);
            }
        }
    };

    /**
     * Both close helpers pass the current appTheme, which the closeWith methods write back as the
     * stored theme before finishing.
     */
    public void closeAnimated() {
        closeWithAnimation(appTheme);
    }

    public void closeInstantly() {
        closeWithoutAnimation(appTheme);
    }

    public void clearApiCache() {
        LocalTalkStore.getInstance().clearCache();
    }

    /**
     * Only the session currently loaded in TalkDetails is deleted, with a second argument of
     * false. When no session is loaded, this only logs.
     */
    public void deleteCurrentSession() {
        VmLog.e(logTag, "In deleteCurrentlyLoadedRegisteredSession");
        Session session = TalkDetails.INSTANCE.session;
        if (session != null) {
            VmLog.e(logTag, "Deleting in deleteCurrentlyLoadedRegisteredSession = " + session.sessionId);
            SessionCleaner.deleteSession(session.sessionId, false);
        }
    }

    /**
     * The base version only logs. releaseSubscriptions and finishOpenTokSession both call it, so
     * an override runs on every release and on every OpenTok finish.
     */
    public void destroyOpenTokViewModel() {
        VmLog.i(logTag, "destroyOpenTokViewModel");

    }

    /**
     * The base class ignores these three PEX callbacks; subclasses override them to react.
     */
    @Override
    public void onDataRefreshRequired() {
    }

    @Override
    public void onNewAudienceQuestion(AudienceQuestion question, boolean runningQuestion) {
    }

    @Override
    public void onPollsChanged() {
    }

    /**
     * Subscriptions are released and the permanent theme is restored before finish, so that the
     * next screen reads the restored theme.
     */
    public void finishWithCleanup() {
        releaseSubscriptions();
        restorePermanentTheme();
        finish();
    }

    /**
     * Does nothing when the dialog was never built or is already hidden, so callers can call it
     * unconditionally.
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            VmLog.v(logTag,  "dismissProgress");
            progressDialog.dismiss();
        }
    }

    /**
     * Lazily creates the shared static handler when onCreate has not created it yet.
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }

    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when some view has focus, because the focused view's window
        // token is required.
        if (getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    public final void loadActionBarTitle() {
        // Uses the loaded session's name, or the app title when no session is loaded.
        // applyActionBarTitle reads the result as the title for alerts.
        Session session = TalkDetails.INSTANCE.session;
        if (session != null) {
            actionBarTitle = session.sessionName;
        } else {
            actionBarTitle = getString(R.string.showtime_viewer_title);
        }
    }

    public void initTheme() {
        // Reads the stored theme and clears themePending, which turns off the post-resume theme
        // comparison. It then stores the matching poll-dialog theme variant.
        appTheme = ViewMoteUtil.INSTANCE.getVmTheme(this);
        VmLog.e(logTag, "initTheme appTheme = " + ThemeUtils.VmTheme.fromInteger(appTheme));
        themePending = false;
        saveDialogTheme();
    }

    @Override
    public void onProviderInstalled() {
        VmLog.e("TLS", "updated");
    }

    /**
     * A screen counts as alive until it starts finishing or is destroyed. Delayed runnables and
     * dialogs check this before touching the UI.
     */
    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    public void showLogoutConfirmation() {
        // When offline, a toast is shown instead of the confirmation. The click is tracked in
        // analytics in both cases.
        if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
            AlertDialog.Builder builder = ViewMoteUtil.INSTANCE.getVmAlertDialogBuilder(BaseActivity.this);
            builder.setIconAttribute(android.R.attr.alertDialogIcon).setTitle(R.string.logout_title)
                    .setMessage(R.string.logout_confirmation)
                    .setPositiveButton(R.string.logout_confirmation_yes,
                            logoutClickListener)
                    .setNegativeButton(R.string.logout_confirmation_no,
                            logoutClickListener).show();
        } else {
            VmToast.makeText(getApplicationContext(), R.string.no_connection, Toast.LENGTH_SHORT).show();
        }
        JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.USER_LOGOUT_CLICKED);

    }

    public void onAuthorizationApproved() {
        VmLog.d(logTag,  "onAuthorizationChangeApproved");
        // The value -1 tells onAuthenticationFailure to log out without showing a toast.
        onAuthenticationInvalid(-1);
    }

    public void finishWithoutTransition() {

        // The transition is overridden both before and after the back press so that no animation
        // plays. Subscriptions are released and the theme restored after the dispatcher has
        // handled the back press.
        overridePendingTransition(0, 0);
        getOnBackPressedDispatcher().onBackPressed();
        releaseSubscriptions();
        restorePermanentTheme();
        overridePendingTransition(0, 0);
    }

    public void goBack() {
        onBackPressed();
    }

    /**
     * startActivityForResult calls this when no activity can handle the intent. The base version
     * does nothing.
     */
    public void onActivityLaunchFailed(int requestCode) {
    }

    @Override
    public void onProviderInstallFailed(int errorCode, Intent intent) {
        // For a user-resolvable error, the Play services dialog is shown with request code 1111,
        // and its result comes back to the 1111 branch of onActivityResult. Otherwise the missing
        // TLS support is only logged and tracked.
        GoogleApiAvailability util = GoogleApiAvailability.getInstance();
        if (util.isUserResolvableError(errorCode)) {
            JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.TLS_SUPPORTED_WITH_PLAY_SERVICE);
            util.showErrorDialogFragment(this, errorCode, 1111,
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            VmLog.e("TLS", "cannot handle");
                            JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.TLS_NOT_SUPPORTED);
                        }
                    });
        } else {
            VmLog.e("TLS", "cannot handle");
            JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.TLS_NOT_SUPPORTED);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 5 is the settings screen opened by requestPermissions. The settings screen returns
        // no grant results, so the permission state is checked again for requestedPermissionType.
        if (requestCode == 5) {
            boolean permissionNeeded = checkPermissionStatus(requestedPermissionType).permissionNeeded;
            VmLog.i(logTag, "onActivityResult = permissionNeeded :: " + permissionNeeded + ", permissionSuccessRunnable is null ? " + (pendingPermissionRequest == null) + ", requestedPermissionType :: " + requestedPermissionType);
            onPermissionResult(permissionNeeded);
        } else if (requestCode == 200) {
            // The login result is converted into an SSO success or failure status and handled like
            // a status from the login subject.
            handleLoginStatus(LoginActivity.handleLoginResult(requestCode, resultCode) ? OAuthLoginUtil.OAuthLoginStatus.SSO_LOGIN_SUCCESS
                    : OAuthLoginUtil.OAuthLoginStatus.SSO_LOGIN_FAILURE);
        } else if (requestCode == 1111) {
            VmLog.e("TLS", "onActivityResultChangs");
            JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.TLS_NOT_SUPPORTED);
        } else if (requestCode == 7000) {
            VmLog.e(logTag, "InstantAppsUtil.FULL_APP_INSTALLATION_REQUEST :: result = " + resultCode);
            // A resultCode of 0 (Activity.RESULT_CANCELED) means the full install was cancelled,
            // and the cancel hook runs. Other result codes are only logged.
            if (resultCode == 0) {
                onFullAppInstallCancelled();
            }
        } else {
            // Request codes that this class does not handle go to the overridable hook.
            onOtherActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        // This does not mark authentication invalid first, so the logout in
        // onAuthenticationFailure happens only if something else has already marked it invalid.
        onAuthenticationFailure(-1);
    }

    @Override
    public void onBackPressed() {
        // After the dispatcher handles the back press, subscriptions are released and the
        // permanent theme is restored, as in finishWithCleanup.
        getOnBackPressedDispatcher().onBackPressed();
        releaseSubscriptions();
        restorePermanentTheme();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // currentActivity is set and the battery-based brightness applied before super.onCreate.
        // The TLS provider is installed asynchronously, with this screen receiving the result
        // callback.
        currentActivity = this;
        onBatteryStatusChanged(ViewMoteUtil.INSTANCE.batteryLow);
        super.onCreate(savedInstanceState);
        ProviderInstaller.installIfNeededAsync(this, this);
        ThemeUtils.onActivityCreateSetTheme(this);
        // The stored theme is read here only while initTheme has not yet run. setThemeIfChanged
        // compares against it after each resume.
        if (themePending) {
            appTheme = ViewMoteUtil.INSTANCE.getVmTheme(this);
        }
        if (handler == null) {
            handler = new Handler();
        }
        // The update broadcast receiver and, when the screen opted in, the call-state listener are
        // registered here. onDestroy unregisters both.
        registerLocalBroadcast();
        if (listensPhoneState) {
            PhoneStateListener phoneStateListener = PhoneListener;
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
        // The login subscription and PEX listener are added last. releaseSubscriptions removes
        // them, and onResume adds the PEX listener back.
        loginStatusSubscription = OAuthLoginUtil.INSTANCE.getLoginStatusSubject().subscribe(loginStatusConsumer);
        registerPexListener();
    }

    public final void registerPexListener() {
        VmLog.v(logTag, this.getClass().getSimpleName() + " added!!");
        // Called from both onCreate and onResume, so a screen that released its subscriptions gets
        // PEX messages again after it resumes.
        PEXUtility.addPexChangeMessageListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar.
        MenuInflater menuInflater = getMenuInflater();
        // Every subclass gets this menu unless it overrides the method. onOptionsItemSelected
        // handles the logout, login and home items.
        menuInflater.inflate(R.menu.test, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Toasts, progress, network listeners, the network receiver and the phone listener are
        // torn down first. Then the two talk commands are nulled and subscriptions and the local
        // broadcast released. Backstage builds also tell PEXUtility that the app closed. Analytics
        // is flushed after super.onDestroy.
        VmLog.i(logTag, "onDestroy");
        VmToast.cancelVmToast();
        dismissProgress();
        networkListeners.clear();
        unregisterNetworkReceiver();
        if (listensPhoneState) {
            PhoneStateListener phoneStateListener = PhoneListener;
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
        }
        talkStartCommand = null;
        talkEndCommand = null;
        releaseSubscriptions();
        unregisterLocalBroadcast();
        if (BuildUtils.backstage) PEXUtility.onAppClosed();
        super.onDestroy();
        JAnalyticsUtility.INSTANCE.flush();
    }

    /**
     * Called from back, finish, close and destroy paths, so it can run more than once on the same
     * screen. Disposing an RxJava subscription twice has no effect, and clear leaves the composite
     * reusable.
     */
    public void releaseSubscriptions() {
        PEXUtility.removePexChangeMessageListener(this);
        destroyOpenTokViewModel();
        if (loginStatusSubscription != null) {
            loginStatusSubscription.dispose();
        }

        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    @Override
    public void onOAuthTokenFailure() {
        // A toast is shown with the OAuth failure message, and the user is logged out if still
        // logged in and the screen is not paused.
        onAuthenticationInvalid(R.string.oauth_failed_logged_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Logout asks for confirmation, login starts OAuth, and home navigates back. Home uses
        // finishWithCleanup when the screen is paused or its state is already saved. The
        // superclass result is returned in every case.
        if (item.getItemId() == R.id.action_logout) {
            showLogoutConfirmation();
        } else if (item.getItemId() == R.id.action_login) {
            startOAuthLogin();
        } else if (item.getItemId() == android.R.id.home) {
            if (!isPaused && !instanceStateSaved) {
                goBack();
            } else {
                finishWithCleanup();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        VmLog.i(logTag, "onPause");
        // Visibility is cleared before super.onPause, and pending toasts are cancelled so that
        // none appear over another screen.
        ViewMoteApplication.activityVisible = false;
        super.onPause();
        VmToast.cancelVmToast();
        isPaused = true;
    }

    @Override
    public void onPexChangedMessage(PEXMessageChangeResponse response, PEXUtility.MessageToLookFor messageToLookFor) {
        VmLog.i(logTag, "messageToLookFor :: " + messageToLookFor + " Me :: " + this.getClass().getSimpleName());
        // Dispatches on the MessageToLookFor ordinal to the matching CommandRunnable. An ordinal
        // whose command is null, or an ordinal outside 0 to 15, does nothing.
        switch (messageToLookFor.ordinal()) {
            case 0:
                if (talkStartCommand != null)
                    talkStartCommand.run(response);
                break;

            case 1:
                if (talkEndCommand != null)
                    talkEndCommand.run(response);
                break;

            case 2:
                if (questionCommand != null)
                    questionCommand.run(response);
                break;

            case 3:
                if (answerCommand != null)
                    answerCommand.run(response);
                break;

            case 4:
                if (pollCommand != null)
                    pollCommand.run(response);
                break;

            case 5:
                if (chatCommand != null)
                    chatCommand.run(response);
                break;

            case 6:
                if (answerReceivedCommand != null)
                    answerReceivedCommand.run(response);
                break;

            case 7:
                if (handRaiseCommand != null)
                    handRaiseCommand.run(response);
                break;

            case 8:
                if (attendeeCommand != null)
                    attendeeCommand.run(response);
                break;

            case 9:
                if (recordingCommand != null)
                    recordingCommand.run(response);
                break;

            case 10:
                // Ordinal 10 reaches runtimeCommand only when the poll runtime action type is 2 or
                // lower. Larger action types are dropped.
                if (response.data.pollRuntimeDetail.actionType <= 2) {
                    if (runtimeCommand != null)
                        runtimeCommand.run(response);
                }
                break;

            case 11:
                if (closeCommand != null)
                    closeCommand.run(response);
                break;

            case 12:
                if (logoutCommand != null)
                    logoutCommand.run(response);
                break;

            // Case 14 has no break. It runs sessionEndCommand and then falls into case 13, which
            // also runs presentationCommand. Case 15 runs only sessionEndCommand.
            case 14:
                if (sessionEndCommand != null)
                    sessionEndCommand.run(response);
            case 13:
                if (presentationCommand != null) {
                    presentationCommand.run(response);
                }
                break;

            case 15:
                if (sessionEndCommand != null)
                    sessionEndCommand.run(response);
                break;
        }
    }

    @Override
    public void onPexFailure(final PEXUtility.SuccessResult ip, final PexError pexError) {
        VmLog.i(logTag, "onPexFailure :: " + ip + ", pexError = " + pexError);
        // A PEX error that processErrorResponse consumes stops here. Otherwise the hook is called
        // on the UI thread.
        if (handlePexError(pexError)) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VmLog.v(logTag, "onPexFailure -> " + ip.name() + " Me : " + this.getClass().getSimpleName());
                onPexFailureHandled(ip, pexError);
            }
        });
    }

    public void onPexFailureHandled(PEXUtility.SuccessResult ip, PexError pexError) {
    }

    @Override
    public void onPexSuccess(final String message, final PEXUtility.SuccessResult ip) {
        // Success results are moved to the UI thread before the hook runs, so overrides can touch
        // views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VmLog.v(logTag, "onPexSuccess -> " + ip.name() + " Me : " + this.getClass().getSimpleName());
                onPexSuccessHandled(message, ip);
            }
        });
    }

    public void onPexSuccessHandled(String message, PEXUtility.SuccessResult ip) {
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // The theme check is posted instead of run inline, so it happens after the current resume
        // pass has finished.
        getHandler().post(new Runnable() {
            public void run() {
                setThemeIfChanged(BaseActivity.this);
            }
        });
    }

    public static void setThemeIfChanged(BaseActivity activity) {
        // Acts only while themePending is true. When the stored theme differs from appTheme,
        // appTheme is updated and ThemeUtils.changeToTheme is asked to apply it.
        if (activity.themePending) {
            int currentTheme = ViewMoteUtil.INSTANCE.getVmTheme(activity);
            if (activity.appTheme != currentTheme) {
                VmLog.e(activity.logTag, "appTheme :: " + ThemeUtils.VmTheme.fromInteger(activity.appTheme) + ", currentTheme :: " + ThemeUtils.VmTheme.fromInteger(currentTheme));
                activity.appTheme = currentTheme;
                ThemeUtils.changeToTheme(activity);
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Each time the menu is prepared, every item title is redrawn in the custom font in
        // vm_orange.
        int textColor = getResources().getColor(R.color.vm_orange);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem m = menu.getItem(i);
            String menuItem = m.getTitle().toString();
            m.setTitle(ViewMoteUtil.INSTANCE.getActionBarItemWithCustomFont(this, menuItem, textColor));
        }
        return true;
    }

    @Override
    public void onPrivateMessage(final Data data) {
        // Checks the model first and then the action. An "answer" model returns early, so its
        // action is not examined. A "runningTalk" model only logs and then continues to the action
        // switch.
        if (data.model != null) {
            switch (data.model) {
                case "answer":
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PresenterAnswer presenterAnswer = data.presenterAnswer;
                            // Answers the viewer has already seen are wrapped in a
                            // PEXMessageChangeResponse, so answerReceivedCommand receives the same
                            // shape as on the PEX path. Unseen answers go to onPresenterAnswer.
                            if (presenterAnswer.viewerSeen) {
                                if (answerReceivedCommand != null) {
                                    PEXMessageChangeResponse pexMessageChangeResponse = new PEXMessageChangeResponse();
                                    pexMessageChangeResponse.data = data;
                                    answerReceivedCommand.run(pexMessageChangeResponse);
                                }
                            } else {
                                onPresenterAnswer(presenterAnswer);
                            }
                        }
                    });
                    return;
                case "runningTalk": {
                    VmLog.i(logTag, "ShowtimeModel.RUNNING_TALK_MODEL not handled here..");
                    break;
                }
            }
        }

        if (data.action != null) {
            switch (data.action) {
                // Each handled action is posted to the UI thread before its hook runs. Actions not
                // listed here are ignored.
                case "projectRunningTalk": {
                    VmLog.i(logTag, "ShowtimeModel.PROJECT_RUNNING_TALK_ACTION handled here..");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onProjectRunningTalk(data);
                        }
                    });
                    break;
                }
                case "attendeeKickout": {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showAudienceStatus(data.talkAudience);
                        }
                    });
                    break;
                }
                case "accessRequest": {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onAccessRequest(data.accessRequest);
                        }
                    });
                    break;
                }
            }
        }
    }

    @Override
    public void onQuestionStatusChanged(final AudienceQuestionResponse audienceQuestionResponse) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null response is dropped on the UI thread, and the hook receives only the
                // inner question.
                if (audienceQuestionResponse != null) {
                    onAudienceQuestion(audienceQuestionResponse.audienceQuestion);
                }
            }
        });
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // FragmentActivity hands requests that a fragment made back to that fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission in the request is marked as no longer first-time, which changes how
        // later rationale checks treat it. The request code is not used; requestedPermissionType
        // identifies the group.
        for (String permission : permissions) {
            ViewMoteUtil.INSTANCE.setFirstTime(permission, false);
        }
        // An empty results array (a cancelled request) counts as not granted, so permissionNeeded
        // is true.
        boolean permissionNeeded = !allGranted(grantResults);
        VmLog.i(logTag, "onRequestPermissionsResult = permissionNeeded :: " + permissionNeeded + ", permissionSuccessRunnable is null ? " + (pendingPermissionRequest == null) + ", requestedPermissionType :: " + requestedPermissionType);
        onPermissionResult(permissionNeeded);
    }

    public final void onPermissionResult(boolean permissionNeeded) {
        // Only the audio, mic and contact groups have a shared status in PermissionStateHolder.
        // For the other groups, only the callbacks run.
        switch (requestedPermissionType) {
            case OPENTOK_PERMISSIONS:
                PermissionStateHolder.INSTANCE.audioPermissionStatus.permissionNeeded = permissionNeeded;
                break;
            case OPENTOK_MIC_PERMISSIONS:
                PermissionStateHolder.INSTANCE.micPermissionStatus.permissionNeeded = permissionNeeded;
                break;
            case CONTACT_PERMISSIONS:
                PermissionStateHolder.INSTANCE.contactPermissionStatus.permissionNeeded = permissionNeeded;
                break;
        }
        if (permissionNeeded) {
            onPermissionDenied(requestedPermissionType);
        } else {
            if (pendingPermissionRequest != null && pendingPermissionRequest.permissionSuccessRunnable != null) {
                pendingPermissionRequest.permissionSuccessRunnable.run();
            }
        }
        // The pending request must be cleared before the queue is polled, because
        // processNextQueuedPermissionRequest starts nothing while one is pending.
        pendingPermissionRequest = null;
        processNextQueuedPermissionRequest();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Cleared here so that the home button goes back to normal back navigation after a
        // restore.
        instanceStateSaved = false;
    }

    @Override
    public void onResume() {
        VmLog.i(logTag,  "onResume");
        super.onResume();
        // currentActivity is set again here because another screen may have taken it while this
        // one was in the background. The PEX listener is added back because releaseSubscriptions
        // may have removed it.
        currentActivity = this;
        ViewMoteApplication.activityVisible = true;
        registerPexListener();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The existing action bar title is redrawn in the custom font in white on each resume.
            actionBar.setTitle(ViewMoteUtil.INSTANCE.getActionBarItemWithCustomFont(this, actionBar.getTitle(), Color.WHITE));
        }
        isPaused = false;
        // Recomputed on each resume, so the next CONNECTED broadcast is compared with the state at
        // resume rather than with state left over from the background.
        networkDisconnected = !ViewMoteUtil.INSTANCE.isNetworkConnected();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        instanceStateSaved = true;
    }

    @Override
    public void onStart() {
        VmLog.i(logTag,  "onStart");
        super.onStart();
        isStopped = false;
    }

    @Override
    public void onStop() {
        VmLog.i(logTag, "onStop");
        super.onStop();
        isStopped = true;
    }

    @Override
    public void onTalkCompleted() {
        VmLog.e(logTag, this.getClass().getSimpleName() + " finished!!");
        // Ends only this screen; other screens in the task are left as they are.
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Recorded so that subclasses can check focus outside the callback.
        hasWindowFocus = hasFocus;
    }

    @Override
    public void recreate() {
        VmLog.e(logTag, "Requesting recreate..!!");
        super.recreate();
    }

    @Override
    public void startActivity(Intent intent) {
        // A missing handler activity is only printed. The caller gets no signal that nothing was
        // started.
        try {
            super.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (intent != null) {
            // The request code is copied into the intent's extras so that the launched screen can
            // read which request started it.
            intent.putExtra("requestCode", requestCode);
        }
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // When no activity can handle the intent, subclasses learn of the failed launch
            // through onActivityLaunchFailed with the same request code.
            VmLog.e(logTag, "startActivityForResult :: " + e.getMessage());
            onActivityLaunchFailed(requestCode);
        }
    }

    public void saveDialogTheme() {
        // A dark appTheme stores the dark poll-dialog theme; every other value stores the light
        // poll-dialog theme.
        if (appTheme == ThemeUtils.VmTheme.THEME_DARK.getNumVal()) {
            ViewMoteUtil.INSTANCE.saveVmTheme(getApplicationContext(), ThemeUtils.VmTheme.THEME_DARK_POLL_DIALOG);
        } else {
            ViewMoteUtil.INSTANCE.saveVmTheme(getApplicationContext(), ThemeUtils.VmTheme.THEME_LIGHT_POLL_DIALOG);
        }
    }

    public void applySensorThemeIfAuto() {
        // Only when automatic theme change is on is the sensor-derived theme stored as the current
        // theme.
        if (ViewMoteUtil.INSTANCE.getAutoThemeChange()) {
            ViewMoteUtil.INSTANCE.saveVmTheme(getApplicationContext(), ViewMoteUtil.INSTANCE.getSensorTheme());
        }
    }

    public final void restorePermanentTheme() {
        // When automatic theme change is on, the stored theme is reset to the permanent theme, so
        // a sensor-chosen theme does not outlive the screen.
        if (ViewMoteUtil.INSTANCE.getAutoThemeChange()) {
            ThemeUtils.VmTheme def = ThemeUtils.VmTheme.fromInteger(ViewMoteUtil.INSTANCE.getVmPermTheme(getApplicationContext()));
            ViewMoteUtil.INSTANCE.saveVmTheme(getApplicationContext(), def);
        }
    }

    public void restoreAutoThemeChange() {
        ThemeUtils.setAutoThemeChangeToOriginal(getApplicationContext());
    }

    @Override
    public void onBatteryStatusChanged(boolean low) {
        // Ignored while stopped. onCreate calls this before the first onStart, when isStopped is
        // still false, so the current battery state is applied at creation.
        if (!isStopped) {
            if (low) {
                ViewMoteUtil.INSTANCE.setBrightness(this, true);
            } else {
                ViewMoteUtil.INSTANCE.setBrightness(this, false);
            }
        }
    }

    public void useKeyboardVisibilityListener() {
        final View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        // Each call adds one more layout listener, and each listener keeps its own lastHeight.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at 0, so the first layout pass gives the negative of the height. For a 1800px
            // view that is -1800, which reports the keyboard as hidden on the first pass.
            public int lastHeight = 0;

            @Override
            public void onGlobalLayout() {
                int newHeight = contentView.getHeight();
                // For example, a height going from 1800 to 1000 gives 800 and reports the keyboard
                // as shown, while 1000 to 1800 gives -800 and reports it hidden. A pass that
                // changes the height by 300 or less reports nothing.
                int changes = lastHeight - newHeight;
                lastHeight = newHeight;
                // a shrink of more than 300px is taken as the keyboard opening, a growth of more
                // than 300px as it closing
                if (changes > 300) {
                    onKeyboardShown();
                } else if (changes < -300) {
                    onKeyboardHidden();
                }
            }
        });
    }

    public void onKeyboardShown() {
        //nothing to do here for base. Override this if needed
    }

    public void onKeyboardHidden() {
        //nothing to do here for base. Override this if needed
    }

    public void finishOpenTokSession() {
        // The view-model hook runs before the OpenTok manager is finished, and the notification is
        // cancelled last.
        destroyOpenTokViewModel();
        OpenTokManager.INSTANCE.finishOpenTok();
        ViewMoteUtil.cancelNotification();
    }

    public void onOtherActivityResult(int requestCode, int resultCode, Intent data) {//nothing to do here by default
    }

    public void onPresenterAnswer(PresenterAnswer answer) {//nothing to do here by default
    }

    public void onAccessRequest(AccessRequest accesRequest) {//nothing to do here by default
    }

    public void onProjectRunningTalk(Data data) {
        //nothing to do here by default
    }

    public void onAudienceQuestion(AudienceQuestion question) {
    }

    public void onPexDisconnected() {
        VmLog.i(logTag,  "onPexDisconnected");
    }

    public void onPexReconnected() {
        VmLog.v(logTag,  "onPexReconnection ::");
        // A reconnect also dismisses any progress dialog that was shown while the connection was
        // down.
        dismissProgress();
    }

    public void onNetworkAvailable() {//nothing to do here by default
    }

    public void onNetworkUnavailable() {//nothing to do here by default
    }

    public void onFullAppInstallCancelled() {//nothing to do here by default
    }

    public void onPhoneCallStateChanged(int state) {//nothing to do here by default
    }

    public void recreateDelayed(final int delay) {
        // The delay is in milliseconds. Each call posts the same runnable again, and each posting
        // checks isAlive before recreating.
        getHandler().postDelayed(recreateRunnable, delay);
    }

    public static Dialog getLoginAlertDialog(BaseActivity activity) {
        // Returns null until loginAlertRunnable has shown an alert for this screen.
        return activity.loginAlertDialog;
    }

    public void showLoginAlertOnUi() {
        // The runnable runs directly when called on the UI thread, and is posted otherwise.
        runOnUiThread(loginAlertRunnable);
    }

    public void openAppFresh() {
        runOnUiThread(openAppRunnable);
    }

    public void setActionBarTitleText(String title) {
        // Both title setters do nothing when the screen has no support action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(ViewMoteUtil.INSTANCE.getActionBarTitleWithCustomFont(this, title, ViewMoteUtil.INSTANCE.getTypeFace(this)));
        }
    }

    public void setActionBarTitle(int titleRes) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(ViewMoteUtil.INSTANCE.getActionBarTitleWithCustomFont(this, titleRes));
        }
    }

    public void setProgressCancelable(boolean progressCancelable) {
        // Takes effect only for a progress dialog that has not been built yet.
        this.progressCancelable = progressCancelable;
    }

    public final void showProgress(final String message) {
        VmToast.cancelVmToast();
        // The dialog is built once per screen and reused. requestFeature has to run before
        // setContentView, so the window is configured before the layout is set.
        if (progressDialog == null) {
            progressDialog = new Dialog(this);
            Window window = progressDialog.getWindow();
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setBackgroundDrawable(new ColorDrawable(0));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(progressCancelable);
            progressDialog.setContentView(R.layout.custom_progress);
        }
        VmLog.i(logTag, "showProgress :: " + message + ", P = " + isPaused + ", S = " + isStopped + ", isF = " + isFinishing() + ", pS= " + progressDialog.isShowing());
        ((TextView) progressDialog.findViewById(R.id.progress_message)).setText(message);
        // The message text is updated even when the screen is not alive, but the dialog is shown
        // only on a live screen and only when it is not already showing. This must run on the UI
        // thread; the OnUi variants post it there.
        if (isAlive())
            if (!progressDialog.isShowing())
                progressDialog.show();
    }

    public void showProgressResource(int message) {
        showProgressOnUi(getString(message));
    }

    public void startOAuthLogin() {
        // Marks login as required before showing the login UI. The outcome arrives through
        // loginStatusConsumer or onActivityResult code 200.
        OAuthLoginUtil.INSTANCE.setLoginRequired(true);
        OAuthLoginUtil.INSTANCE.showLogin(this);
    }

    public void showProgressResourceOnUi(final int message) {
        showProgressOnUi(getString(message));
    }

    public void onAuthenticationInvalid(final int errorMessage) {
        VmLog.d(logTag, "onAuthenticationInvalid " + errorMessage);
        // Marking authentication invalid first is what lets the check in onAuthenticationFailure
        // pass and log the user out.
        ViewMoteUtil.INSTANCE.setAuthenticationValid(false);
        onAuthenticationFailure(errorMessage);
    }

    public final void onAuthenticationFailure(final int errorMessage) {
        VmLog.d(logTag, "authenticationFailed " + errorMessage);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VmLog.d(logTag, "authenticationFailed run " + errorMessage);
                // The user is logged out only if still logged in, marked invalid, and the screen
                // is not paused when the runnable runs. With an error message of -1 the toast is
                // skipped; for example, onOAuthTokenFailure passes oauth_failed_logged_out, which
                // is shown for a long duration before logout.
                if (OAuthLoginUtil.INSTANCE.isLoggedIn() && !ViewMoteUtil.INSTANCE.authenticationValid) {
                    if (!isPaused) {
                        if (errorMessage != -1) {
                            VmToast.defaultIndependentToast(BaseActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                        }
                        logoutUser(BaseActivity.this, getString(R.string.logout_msg));
                    }
                }
            }
        });
    }

    /**
     * Called by CheckAuthTokenTask when the token check fails. The base version does nothing.
     */
    public void onSessionInvalid() {//nothing to do here by default
    }

    public void resetLogoutHandler() {
        VmLog.i(logTag, "resetLogoutHandler");
        logoutRunnable = openAppRunnable;
    }

    public void addNetworkListenerDefault(NetworkListener networkListener) {
        // Passing true means that a listener added while offline immediately receives
        // updateUIForNetworkUnavailability.
        addNetworkListener(networkListener, true);
    }

    public void clearNetworkListeners() {
        networkListeners.clear();
    }

    public void unregisterNetworkReceiver() {
        // Listeners are cleared even when the receiver was not registered. An exception from
        // unregisterReceiver is printed and the flag is still reset.
        clearNetworkListeners();
        if (networkReceiverRegistered) {
            try {
                unregisterReceiver(networkChangeReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            networkReceiverRegistered = false;
        }
        VmLog.e(logTag, "------------------------------------------------------- deRegisterNetworkReceiver " + logTag + "  -------------------------------------------------------");
    }

    public final void showMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VmToast.makeText(BaseActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Errors processErrorResponse does not consume are shown as a toast of the server's message.
     */
    public void showErrorResponse(ErrorResponse response) {
        // A null response, or a response without an error, shows nothing.
        if (!processErrorResponse(response) && response != null && response.error != null) {
            showMessage(response.error.getMessage());
        }
    }

    public void showOfflineAlert(int message, int duration) {
        showMessage(getString(message));
    }

    /**
     * Status texts are shown in the progress dialog on the UI thread, not as toasts.
     */
    public void showStatusResource(Context context, int message) {
        showProgressOnUi(getString(message));
    }

    public void showProgressOnUi(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(message);
            }
        });
    }

    public void showStatusMessage(Context context, String message) {
        showProgressOnUi(message);
    }

    public void handleLoginStatus(OAuthLoginUtil.OAuthLoginStatus status) {
        dismissProgress();
        // Switches on the login status ordinal. Ordinals 2 and 7 finish a successful logout.
        // Ordinals 3 and 8 report a failure, with a no-connection message when offline. Any other
        // status only dismisses progress.
        switch (status.ordinal()) {
            case 2:
            case 7: {
                onLoggedOut(true, R.string.logout_success);
            }
            break;
            case 3:
            case 8: {
                if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
                    onLoggedOut(false, R.string.event_failed);
                } else {
                    onLoggedOut(false, R.string.no_connection);
                }
            }
            break;
        }
    }

    public static void logoutUser(BaseActivity activity, String message) {
        VmLog.d(activity.logTag, "onLogoutUserRequired " + message);
        // With the auth-token setup, LogoutTask clears the token on the server in the background.
        // Otherwise the message is shown in the progress dialog and OAuthLoginUtil performs the
        // logout, whose status then arrives through the login subject.
        if (OAuthLoginUtil.INSTANCE.getAuthTokenLoginSetup()) {
            activity.new LogoutTask().execute();
        } else {
            VmLog.d(activity.logTag, "onOAuthLogoutApproved " + message);
            activity.showStatusMessage(activity, message);
            OAuthLoginUtil.INSTANCE.logout(activity);
        }
    }

    public void onLoggedOut(boolean status, int errorMessage) {
        VmLog.e(logTag, "onLoggedOut :: " + status + ", errorRes = " + errorMessage);
        // On success, the login-required flag, stored preferences, cookies and the API cache are
        // cleared, and the analytics receiver is sent broadcast type 3. NewLoginActivity gets
        // onLoggedOutToLogin instead of logoutRunnable. On failure, only a toast of the error
        // resource is shown.
        if (status) {
            OAuthLoginUtil.INSTANCE.setLoginRequired(false);
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("janalytics_local_broadcast").putExtra("janalytics_broadcast_type", 3));
            ViewMoteUtil.INSTANCE.clearPreferencesOnLoggedOut(getApplicationContext());
            clearCookies();
            clearApiCache();
            VmLog.i(logTag,  "Cleared Authtoken");
            if (this instanceof NewLoginActivity) {
                onLoggedOutToLogin();
            }else {
                runOnUiThread(logoutRunnable);
            }
        } else {
            VmToast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    public void onLoggedOutToLogin() {//nothing to do here by default
    }

    public void clearCookies() {
        // The sync manager instance is created before CookieManager is used. All cookies, session
        // cookies and expired cookies are removed, and cookies are accepted again afterwards.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();
        cookieManager.removeExpiredCookie();
        cookieManager.setAcceptCookie(true);
    }

    public final void checkForceUpdate(boolean forceUpdate, boolean optionalUpdate, String latestVersion) {

        // On a forced update, ForceUpdateActivity starts only when this screen is not stopped, but
        // the screen finishes in either case.
        if (forceUpdate) {
            if (!isStopped)
                startActivity(new Intent(getApplicationContext(), ForceUpdateActivity.class));
            finish();
        } else if (optionalUpdate && !isStopped && !ViewMoteUtil.INSTANCE.isUpdateAlertShown()) {
            StringBuilder updateMsg = new StringBuilder(getString(R.string.update_confirmation_msg, latestVersion));

            List<String> latestFeatureList = ViewMoteUtil.INSTANCE.getLatestFeatureList();

            if (latestFeatureList != null && !latestFeatureList.isEmpty()) {
                updateMsg.append("\n\n").append(getString(R.string.update_whats_new_alert)).append("\n\n");

                for (String latestFeature : latestFeatureList) {
                    // Each feature becomes a bullet, and its embedded newlines are indented to
                    // line up under the text. For example, "Faster polls\nfor all" becomes "*
                    // Faster polls\n    for all\n".
                    updateMsg.append("*  " + latestFeature.replaceAll("[\\n]", "\n    ") + "\n");
                }
            }

            AlertDialog.Builder builder = ViewMoteUtil.INSTANCE.getVmAlertDialogBuilder(currentActivity);
            builder.setIconAttribute(android.R.attr.alertDialogIcon).setTitle(R.string.update_confirmation_header).setMessage(updateMsg).
                    setCancelable(false).setPositiveButton(R.string.update_confirmation_yes, updateClickListener).setNegativeButton(R.string.update_confirmation_no, updateClickListener).show();

            ViewMoteUtil.INSTANCE.setUpdateAlertShown(true);
        }
    }

    public void addNetworkListener(NetworkListener networkListener, boolean handlePreviousState) {

        // A null listener is not added, but the receiver is still registered. Adding the same
        // listener twice keeps only one copy.
        if (networkListener != null)
            if (!networkListeners.contains(networkListener))
                networkListeners.add(networkListener);

        if (!networkReceiverRegistered) {
            // Registered only once per screen, however many listeners are added.
            // unregisterNetworkReceiver resets the flag so that a later add registers it again.
            registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            networkReceiverRegistered = true;
        }
        // When the caller asks for the previous state and the device is offline, only this
        // listener is told at once instead of waiting for a broadcast.
        if (handlePreviousState && networkListener != null && !ViewMoteUtil.INSTANCE.isNetworkConnected()) {
            networkListener.updateUIForNetworkUnavailability();
        }
    }

    public void removeNetworkListener(NetworkListener networkListener) {
        networkListeners.remove(networkListener);
    }

    public void postDelayedIfAlive(final Runnable runnable, int delayMS) {
        // The delay is in milliseconds. The runnable is dropped when the screen finished during
        // the delay.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAlive()) {
                    runnable.run();
                }
            }
        }, delayMS);
    }

    public final void showAudienceStatus(Audience audience) {

        // When no talk is loaded, the session and talk are filled from LocalTalkStore's cache for
        // the audience's talk ID before the status toast is shown. A cache miss leaves TalkDetails
        // unchanged.
        if (TalkDetails.INSTANCE.talk == null) {
            SessionDetailsResponse response = LocalTalkStore.getInstance().getSessionDetails(audience.getTalkId());
            if (response != null) {
                TalkDetails.INSTANCE.session = response.getSession();
                TalkDetails.INSTANCE.talk = response.getTalk();
            }
        }
        final String setStatus = getString(audience.getStatusMessage());
        showMessage(setStatus);
    }

    public void addSubscription(Disposable targetSubscription) {
        // The composite is created on first use. It survives releaseSubscriptions because that
        // method clears it rather than replacing it.
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(targetSubscription);
    }

    public void unregisterLocalBroadcast() {
        // Pairs with registerLocalBroadcast, which listens for "viewer_local_broadcast" actions on
        // the app-local bus.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localBroadcastReceiver);
    }

    public void registerLocalBroadcast() {
        LocalBroadcastManager.getInstance(this).registerReceiver(localBroadcastReceiver, new IntentFilter("viewer_local_broadcast"));
    }

    public boolean isRestartRequired(ErrorResponse.Codes errorCode) {
        VmLog.e(logTag, "isErrorRequiresRestart = " + errorCode.name());
        int ordinal = errorCode.ordinal();
        // Returns true for exactly eleven error ordinals: 6, 7, 8, 9, 12, 14, 15, 18, 20, 25 and
        // 29. Every other ordinal returns false.
        return ordinal == 6 || ordinal == 7 || ordinal == 8 || ordinal == 9 || ordinal == 12 || ordinal == 14 || ordinal == 15 || ordinal == 18 || ordinal == 20 || ordinal == 25 || ordinal == 29;
    }

    public boolean isSessionDeletionRequired(ErrorResponse.Codes errorCode) {
        VmLog.e(logTag, "isErrorRequiresSessionRegistrationInfoDeletion = " + errorCode.name());
        // Every error ordinal except 25 deletes the stored session when the close-app alert is
        // shown.
        return errorCode.ordinal() != 25;
    }

    public boolean handlePexError(PexError pexError) {
        if (pexError != null) {
            // The error payload's "rm" entry is parsed as an ErrorResponse JSON and run through
            // processErrorResponse. A null pexError returns false, which lets onPexFailure call
            // its hook.
            return processErrorResponse(APIUtility.parseResponseWithGson(pexError.errorData.get("rm").toString(), ErrorResponse.class));
        }
        return false;
    }

    public boolean processErrorResponse(ErrorResponse response) {
        LogMessageBuilder.log("processErrorResponse = ", response, logTag);
        if (response != null) {
            if (response.error != null) {
                // Returns true when the error was consumed. Ordinal 11 logs out unless paused.
                // Ordinal 12 shows the login alert or a toast unless paused. Ordinal 14 completes
                // the talk only on backstage builds. Ordinals 13 and 16 complete the talk but
                // return false, so showErrorResponse still toasts the message.
                switch (response.error.getErrorCode().ordinal()) {
                    case 11:
                        if (!isPaused)
                            onAuthenticationInvalid(R.string.authentication_failed);
                        return true;
                    case 12:
                        if (!isPaused) {
                            if (redirectOnError) {
                                showLoginAlertOnUi();
                            } else {
                                final String message = response.error.getMessage();
                                showMessage(message);
                            }
                        }
                        return true;
                    case 14:
                        if (BuildUtils.backstage) {
                            onTalkCompleted();
                            return true;
                        }
                        break;
                    case 13:
                    case 16:
                        onTalkCompleted();
                        return false;
                }

                // An error that breaks out of the switch still reaches this check. For example,
                // ordinal 14 outside backstage builds ends up here and gets the close-app alert
                // with session deletion, while ordinal 12 returns earlier and never does. Only a
                // pending payment (ordinal 25) keeps the stored session.
                if (isRestartRequired(response.error.getErrorCode())) {
                    final ErrorMessage error = response.error;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeAppWithAlert(BaseActivity.this, error.getMessage(), isSessionDeletionRequired(error.getErrorCode()));
                        }
                    });
                    return true;
                }
            }
        }
        return false;
    }

    public static void closeAppWithAlert(BaseActivity activity, String errorMessage, boolean deleteSession) {
        VmLog.e(activity.logTag, "closeAppWithAlert :: " + errorMessage);
        // Only the current, live screen shows the alert, and the session is deleted right after
        // the alert is shown rather than when OK is tapped. OK goes through closeAppClickListener
        // to openAppFresh.
        if (currentActivity == activity && activity.isAlive()) {
            AlertDialog.Builder alertBuilder = ViewMoteUtil.INSTANCE.getVmAlertDialogBuilder(activity);
            activity.applyActionBarTitle(alertBuilder);
            alertBuilder.setMessage(errorMessage).setPositiveButton(R.string.opentok_notif_close_audio, activity.closeAppClickListener).setCancelable(false).create().show();
            if (deleteSession) {
                activity.deleteCurrentSession();
            }
        }
    }

    public void closeWithAnimation(int theme) {
        // The theme is saved before finish so that the screen shown next reads it. The instant
        // variant overrides the transition right after finish so that no animation plays.
        VmLog.i(logTag, "closeWithAnimation :: appTheme = " + ThemeUtils.VmTheme.fromInteger(theme));
        dismissProgress();
        releaseSubscriptions();
        ViewMoteUtil.INSTANCE.saveVmTheme(getApplicationContext(), ThemeUtils.VmTheme.fromInteger(theme));
        finish();
    }

    public void closeWithoutAnimation(int theme) {
        VmLog.i(logTag, "closeWithoutAnimation :: appTheme = " + ThemeUtils.VmTheme.fromInteger(theme));
        dismissProgress();
        releaseSubscriptions();
        ViewMoteUtil.INSTANCE.saveVmTheme(getApplicationContext(), ThemeUtils.VmTheme.fromInteger(theme));
        finish();
        overridePendingTransition(0, 0);
    }

    public final void finishWithMessage(int messageRes, int resultCode) {
        finishWithResultMessage(messageRes, resultCode, false);
    }

    public void finishWithResultMessage(int payload, int resultCode, boolean deleteSession) {
        // A message resource of 0 or below gives an empty message. For example,
        // finishWithMessage(0, -2) sets result -2 with an empty error_state_intent extra.
        showResultAlert(payload > 0 ? getString(payload) : "", resultCode, deleteSession);
    }

    public final void showResultAlert(String payload, int resultCode) {
        showResultAlert(payload, resultCode, false);
    }

    public final void showResultAlert(final String payload, final int resultCode, final boolean deleteSession) {
        // The title is loaded on the calling thread, and the alert or result is handled on the UI
        // thread.
        loadActionBarTitle();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setResultIntentWithAlert(BaseActivity.this, payload, resultCode, deleteSession);
            }
        });
    }

    public void onResultFinished(int resultCode) {
        // nothing to do here
    }

    public static void setResultIntentWithAlert(final BaseActivity activity, final String payload, final int resultCode, final boolean deleteSession) {
        VmLog.e(activity.logTag, "setResultIntentWithAlert :: " + payload);
        // When the screen is not alive, has no intent, or was not launched with ACTION_VIEW, the
        // message goes back to the caller as the error_state_intent extra and the screen closes at
        // once. For an ACTION_VIEW launch there is no caller to return to, so an alert is shown
        // instead.
        if (!activity.isAlive() || activity.getIntent() == null || !Intent.ACTION_VIEW.equals(activity.getIntent().getAction())) {
            Intent intent = new Intent();
            intent.putExtra("error_state_intent", payload);
            activity.setResult(resultCode, intent);
            activity.closeWithoutAnimation(activity.appTheme);
            if (deleteSession) {
                activity.deleteCurrentSession();
            }
            activity.onResultFinished(resultCode);
        } else {
            DialogInterface.OnClickListener alertClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // OK backs out without a transition, then tells the hook, and restarts
                            // the app only if this screen is still current and alive.
                            activity.finishWithoutTransition();
                            activity.onResultFinished(resultCode);
                            if (currentActivity == activity && activity.isAlive()) {
                                activity.openAppFresh();
                            }
                            break;
                    }
                }
            };

            AlertDialog.Builder alertBuilder = ViewMoteUtil.INSTANCE.getVmAlertDialogBuilder(activity);
            activity.applyActionBarTitle(alertBuilder);
            alertBuilder.setMessage(payload).setPositiveButton(R.string.opentok_notif_close_audio, alertClickListener).setCancelable(false).create().show();
            if (deleteSession) {
                activity.deleteCurrentSession();
            }
        }
    }

    public final void applyActionBarTitle(AlertDialog.Builder alertBuilder) {
        // The title is loaded only when it has not been set, so a title set earlier is kept.
        if (actionBarTitle == null) {
            loadActionBarTitle();
        }
        alertBuilder.setTitle(actionBarTitle).setIconAttribute(android.R.attr.alertDialogIcon);
    }

    public List<String> filterUngrantedPermissions(String[] permissions) {
        List<String> ungrantedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            // Keeps only the permissions not yet granted, in input order. An empty list means that
            // nothing needs requesting.
            int permissionStatus = ContextCompat.checkSelfPermission(this, permission);
            if (permissionStatus != PackageManager.PERMISSION_GRANTED)
                ungrantedPermissions.add(permission);
        }
        return ungrantedPermissions;
    }

    public boolean requestPermissions(boolean toShowRationale, PermissionTypes types) {
        // Below API 23 (M), nothing is requested and the method returns false. For NONE it also
        // returns false.
        if (ViewMoteUtil.INSTANCE.isApiSupported(Build.VERSION_CODES.M)) {
            List<String> permissions;
            int requestCode;
            switch (types) {
                case OPENTOK_PERMISSIONS:
                    permissions = filterUngrantedPermissions(ViewMoteUtil.OPENTOK_PERMISSIONS_REQUIRED);
                    requestCode = 1;
                    break;
                case OPENTOK_MIC_PERMISSIONS:
                    permissions = filterUngrantedPermissions(ViewMoteUtil.OPENTOK_MIC_PERMISSIONS_REQUIRED);
                    requestCode = 6;
                    break;
                case CONTACT_PERMISSIONS:
                    permissions = filterUngrantedPermissions(ViewMoteUtil.CONTACTS_PERMISSIONS_REQUIRED);
                    requestCode = 7;
                    break;
                case LOCATION_PERMISSIONS:
                    permissions = filterUngrantedPermissions(ViewMoteUtil.LOCATION_PERMISSIONS_REQUIRED);
                    requestCode = 2;
                    break;
                case STORAGE_PERMISSIONS:
                    permissions = filterUngrantedPermissions(ViewMoteUtil.STORAGE_PERMISSIONS_REQUIRED);
                    requestCode = 3;
                    break;
                case ALL:
                    permissions = filterUngrantedPermissions(ViewMoteUtil.ALL_PERMISSIONS_REQUIRED_CURRENTLY);
                    requestCode = 4;
                    break;
                default:
                    return false;
            }
            // Returns false without changing requestedPermissionType when everything in the group
            // is already granted.
            if (permissions.size() == 0) return false;
            String[] permissionsArray = new String[permissions.size()];
            permissionsArray = permissions.toArray(permissionsArray);
            // With a rationale, the system prompt is shown with the group's request code, and the
            // result arrives in onRequestPermissionsResult. Without one, the app settings screen
            // is opened with request code 5, which onActivityResult handles.
            if (toShowRationale) {
                ActivityCompat.requestPermissions(this, permissionsArray, requestCode);
            } else {
                ViewMoteUtil.INSTANCE.showPermissionSettings(this, 5);
            }
            requestedPermissionType = types;
            return true;
        }
        return false;
    }

    /**
     * For example, [GRANTED, GRANTED] returns true, while [GRANTED, DENIED] returns false at the
     * second entry.
     */
    public boolean allGranted(int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length <= 0) {
            return false;
        }

        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @TargetApi(23)
    public void queuePermissionRequest(final PermissionStateHolder.PermissionRequest permissionRequest) {
        LogMessageBuilder.log("permissions = ", permissionRequest, logTag);
        // Only a request of the same type as the one in flight is dropped, compared by ordinal.
        // Duplicates that are only waiting in the queue are still queued.
        if (pendingPermissionRequest != null && pendingPermissionRequest.permissionTypes.ordinal() == permissionRequest.permissionTypes.ordinal()) {//duplicate request is being processed
            VmLog.i(logTag, "processNextQueuedPermissionRequest :: already request is being processed.");
            return;
        }

        permissionQueue.offer(new Runnable() {
            @Override
            public void run() {
                processPermissionRequest(BaseActivity.this, permissionRequest);
            }
        });

        // Tries to start a request at once; this does nothing while another request is pending.
        processNextQueuedPermissionRequest();
    }

    public final void processNextQueuedPermissionRequest() {
        VmLog.i(logTag, "processNextQueuedPermissionRequest size :: " + permissionQueue.size());
        // The next request is posted to the handler instead of run inline, so it starts after the
        // current callback, such as onPermissionResult, has returned.
        if (pendingPermissionRequest == null && permissionQueue.size() > 0) {
            Runnable permissionRequestRunnable = permissionQueue.poll();
            getHandler().post(permissionRequestRunnable);
        }
    }

    public static void processPermissionRequest(BaseActivity activity, PermissionStateHolder.PermissionRequest permissionRequest) {

        // While a rationale dialog is open, the request fails at once. Neither early return sets
        // pendingPermissionRequest or polls the queue, so remaining queued requests wait for the
        // next queuePermissionRequest or onPermissionResult.
        if (activity.isPermissionDialogShowing()) {
            if (permissionRequest.permissionFailureRunnable != null) {
                permissionRequest.permissionFailureRunnable.run();
            }
            return;
        }

        // Below API 23 (M), permissions are granted at install, so the success runnable runs
        // directly.
        if (!ViewMoteUtil.INSTANCE.isApiSupported(Build.VERSION_CODES.M)) {
            if (permissionRequest.permissionSuccessRunnable != null) {
                permissionRequest.permissionSuccessRunnable.run();
            }
            return;
        }

        // The request becomes pending before the prompt, so the result paths can find its success
        // and failure runnables.
        activity.requestedPermissionType = permissionRequest.permissionTypes;
        activity.pendingPermissionRequest = permissionRequest;
        PermissionStatus permissionStatus = activity.checkPermissionStatus(activity.requestedPermissionType);
        boolean permissionNeeded = permissionStatus.permissionNeeded;
        VmLog.v(activity.logTag,  "permissionNeeded :: " + permissionNeeded);
        activity.promptForPermission(activity.requestedPermissionType, permissionNeeded);
    }

    @TargetApi(23)
    public PermissionStatus checkPermissionStatus(final PermissionTypes requestedPermissionType) {
        // A group with no permission list, such as NONE, is reported as not needed and with no
        // rationale.
        boolean permissionNeeded = false;
        boolean showRationale = false;

        String[] permissionsRequired = getPermissionsFor(requestedPermissionType);

        if (permissionsRequired != null) {
            for (String permissionStr : permissionsRequired) {
                int permissionStatus = ContextCompat.checkSelfPermission(this, permissionStr);
                VmLog.d(logTag,  "permissionStr :: " + permissionStr + ", permission = " + permissionStatus);
                if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                    boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissionStr);
                    VmLog.i(logTag,  "permissionNeeded shouldShowRequestPermissionRationale(" + permissionStr + ") :: " + shouldShowRationale);
                    // The rationale flag is set when any ungranted permission has a system
                    // rationale or has not been asked for yet.
                    showRationale = showRationale || shouldShowRationale || ViewMoteUtil.INSTANCE.isFirstTime(permissionStr);
                    permissionNeeded = true;
                }
            }
        }

        return new PermissionStatus(requestedPermissionType, permissionNeeded, showRationale);
    }

    public final String[] getPermissionsFor(PermissionTypes requestedPermissionType) {
        switch (requestedPermissionType) {
            case OPENTOK_PERMISSIONS:
                return ViewMoteUtil.OPENTOK_PERMISSIONS_REQUIRED;
            case OPENTOK_MIC_PERMISSIONS:
                return ViewMoteUtil.OPENTOK_MIC_PERMISSIONS_REQUIRED;
            case CONTACT_PERMISSIONS:
                return ViewMoteUtil.CONTACTS_PERMISSIONS_REQUIRED;
            case LOCATION_PERMISSIONS:
                return ViewMoteUtil.LOCATION_PERMISSIONS_REQUIRED;
            case STORAGE_PERMISSIONS:
                return ViewMoteUtil.STORAGE_PERMISSIONS_REQUIRED;
            case ALL:
                return ViewMoteUtil.ALL_PERMISSIONS_REQUIRED;
        }
        return null;
    }

    public void promptForPermission(PermissionTypes requestedPermissionType, boolean permissionNeeded) {
        if (permissionNeeded) {
            boolean showRationale = false;
            String[] permissionStr = getPermissionsFor(requestedPermissionType);
            // Stops at the first permission in the group, granted or not, that has a system
            // rationale or is still first-time. The loop expects a non-null permission list for
            // the type.
            for(String str:permissionStr) {
                 boolean needed = ActivityCompat.shouldShowRequestPermissionRationale(this, str);
                showRationale = showRationale || needed || ViewMoteUtil.INSTANCE.isFirstTime(str);
                if(showRationale) break;
            }
            VmLog.v(logTag,  "promptForPermission showRationale :: " + showRationale);
            showPermissionRationale(showRationale, requestedPermissionType);
        } else {
            // When nothing is needed, the pending request's success runnable runs without showing
            // a dialog.
            if (pendingPermissionRequest != null && pendingPermissionRequest.permissionSuccessRunnable != null) {
                pendingPermissionRequest.permissionSuccessRunnable.run();
            }
        }
    }

    @TargetApi(17)
    public void showPermissionRationale(final boolean showRationale, final PermissionTypes types) {
        // Needs pendingPermissionRequest to be set, because the message comes from its string
        // resources. No dialog is shown over an existing one or on a dead screen.
        if (isPermissionDialogShowing() || !isAlive()) return;
        String permissionStr = getString(pendingPermissionRequest.permissionDescriptionStrRes);
        if (!showRationale) {
            // Without a rationale, OK opens the settings screen instead of the system prompt, so
            // the settings explanation is appended to the message.
            permissionStr += getString(pendingPermissionRequest.permissionSettingsDescriptionStrRes);
        }
        AlertDialog.Builder builder = ViewMoteUtil.INSTANCE.getVmAlertDialogBuilder(BaseActivity.this);
        builder.setIconAttribute(android.R.attr.alertDialogIcon).setTitle(R.string.permissions_required).setMessage(permissionStr).setCancelable(false).setPositiveButton(R.string.confirmation_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VmLog.i(logTag, "onClick showRationale = " + showRationale);
                requestPermissions(showRationale, types);
            }
        }).setNegativeButton(R.string.confirmation_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VmLog.i(logTag, "onClick cancel!");
                // Cancel is treated as a denial, which runs the failure path and moves the queue
                // on.
                onPermissionResult(true);
            }
        });
        // Checked again right before creating the dialog, so only one rationale dialog is shown at
        // a time.
        if (isPermissionDialogShowing()) return;
        permissionDialog = builder.create();
        permissionDialog.show();
    }

    public void onPermissionDenied(PermissionTypes requestedPermissionType) {
        // The pending request's failure runnable runs first. Only the audio, mic and contact
        // groups are tracked in analytics.
        if (pendingPermissionRequest != null && pendingPermissionRequest.permissionFailureRunnable != null) {
            pendingPermissionRequest.permissionFailureRunnable.run();
        }
        switch (requestedPermissionType) {
            case OPENTOK_PERMISSIONS:
                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.AUDIO_PERMISSION_DENIED);
                break;
                case OPENTOK_MIC_PERMISSIONS:
                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.MIC_PERMISSION_DENIED);
                break;
            case CONTACT_PERMISSIONS:
                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.READ_CONTACT_PERMISSION_DENIED);
                break;
        }
    }

    public final void showSoftKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, 0);
            }
        }
    }

    public final void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public void setViewVisible(View view, boolean visible) {
        if (view != null) {
            // INVISIBLE keeps the view's layout space. Use setViewVisibility with View.GONE to
            // remove it from the layout.
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setMenuItemVisible(MenuItem item, boolean visible) {
        if (item != null) {
            item.setVisible(visible);
        }
    }

    public void setMenuIconsAlpha(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) {
                // Color.alpha(Color.WHITE) is 255, so every icon that has one is made fully
                // opaque.
                icon.setAlpha(Color.alpha(Color.WHITE));
            }
        }
    }

    public void sendPaymentStatusBroadcast(String intentStr, int status) {
        VmLog.e(logTag, "sendPaymentLocalBroadcast :: " + intentStr + " :: " + status);
        // The status is sent as the payment_status_intimation_intent extra on a local broadcast
        // with the given action.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(intentStr).putExtra("payment_status_intimation_intent", status));
    }

    public final void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            // Sets and clears the same window flag bit, 1024. Leaving full screen also requests a
            // stable layout.
            getWindow().setFlags(1024, 1024);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().clearFlags(1024);
        }
    }

    public final Activity getActivity() {
        return this;
    }

    @Override
    public void onConnectionStatusChanged(final int connectionState, final boolean accept) {
        // Connection states 1 to 4 map to reconnected, disconnected, changed and lost, and run on
        // the UI thread. Any other state is ignored.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (connectionState) {
                    case 1:
                        onPexReconnected();
                        break;
                    case 2:
                        onPexDisconnected();
                        break;
                    case 3:
                        onConnectionChanged(accept);
                        break;
                    case 4:
                        onConnectionLost();
                        break;
                }

            }
        });
    }

    public void onConnectionChanged(boolean success) {
        //nothing to do here by default
    }

    public void onConnectionLost() {
        //nothing to do here by default
    }

    public void onCloseTalkRequested() {
        //nothing to do here by default
    }

    public void onLogoutRequested() {
        //nothing to do here by default
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {

            // Reads the networkInfo extra carried by the connectivity broadcast that
            // addNetworkListener registered for.
            Bundle extras = intent.getExtras();
            NetworkInfo info = extras.getParcelable("networkInfo");
            NetworkInfo.State state = info.getState();

            VmLog.i(logTag, "NetworkInfo.State :: " + state + ", networkDisconnected = " + networkDisconnected);

            // CONNECTED acts only on a change from disconnected, while every DISCONNECTED
            // broadcast notifies again. Other states, such as CONNECTING, are ignored. For
            // example, DISCONNECTED, CONNECTED, CONNECTED fires unavailable once and available
            // once.
            if (state == NetworkInfo.State.CONNECTED && networkDisconnected) {
                networkDisconnected = false;
                onNetworkAvailable();
                VmLog.i(logTag, "onNetworkAvailable networkListeners :: " + networkListeners);
                if (null != networkListeners && networkListeners.size() > 0) {
                    VmLog.i(logTag, "onNetworkAvailable :: size=" + networkListeners.size());
                    for (NetworkListener networkListener : networkListeners) {
                        VmLog.v(logTag, "Calling " + "onNetworkAvailable :: " + networkListener);
                        networkListener.onNetworkAvailable();
                    }
                }
            } else if (state == NetworkInfo.State.DISCONNECTED) {
                networkDisconnected = true;
                onNetworkUnavailable();
                VmLog.i(logTag, "onNetworkUnavailable networkListeners :: " + networkListeners);
                if (null != networkListeners && networkListeners.size() > 0) {
                    VmLog.i(logTag, "onNetworkUnavailable :: size=" + networkListeners.size());
                    for (NetworkListener networkListener : networkListeners) {
                        VmLog.v(logTag, "Calling " + "updateUIForNetworkUnavailability :: " + networkListener);
                        networkListener.updateUIForNetworkUnavailability();
                    }
                }
            }
        }
    }

    /**
     * The activity and accessToken fields must be set before execute. When no zuid is set, it is
     * fetched from the user profile and stored along with the name and email. Offline, the check
     * yields false without any network call.
     */
    protected class CheckAuthTokenTask extends AsyncTask<Void, Void, Boolean> {

        public BaseActivity activity;
        public String accessToken, zuid;

        @Override
        public Boolean doInBackground(Void... params) {
            boolean isValidAuthToken = false;
            if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
                if (zuid == null || zuid.length() == 0) {
                    UserProfileResponse userInfo = APIUtility.INSTANCE.getVmUserInfo(accessToken);
                    if (userInfo != null && userInfo.getResponseCode() == 200) {
                        zuid = userInfo.userProfileResult.zuid;
                        ViewMoteUtil.INSTANCE.saveUserZuid(zuid);
                        ViewMoteUtil.INSTANCE.saveVmUserName(userInfo.userProfileResult.fullName);
                        ViewMoteUtil.INSTANCE.saveUserEmailId(userInfo.userProfileResult.email);
                    }
                }
                isValidAuthToken = APIUtility.INSTANCE.isAuthTokenValid(accessToken, zuid);
            }
            return isValidAuthToken;
        }

        @Override
        public void onPostExecute(Boolean status) {

            // True calls onLoggedOut with success, which clears stored login data and runs
            // logoutRunnable. False calls the onSessionInvalid hook.
            if (status) {
                activity.onLoggedOut(status, R.string.session_failed);
            } else {
                activity.onSessionInvalid();
            }
        }
    }

    /**
     * The constructor writes the current stack to the log. onPreExecute shows the logout message
     * in the progress dialog, and onPostExecute dismisses it.
     */
    protected class LogoutTask extends AsyncTask<Void, Void, Boolean> {

        public boolean networkConnected = false;
        public int errorMessageRes = R.string.event_failed;
        public int logoutMessageRes = R.string.logout_msg;

        public LogoutTask() {
            VmLog.dumpStack();
        }

        @Override
        public Boolean doInBackground(Void... arg0) {
            Boolean isSuccess = false;
            if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
                networkConnected = true;
                isSuccess = APIUtility.INSTANCE.clearAuthToken();
            } else {
                errorMessageRes = R.string.no_connection;
            }
            return isSuccess;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showProgress(getString(logoutMessageRes));
        }

        @Override
        public void onPostExecute(Boolean status) {
            super.onPostExecute(status);

            dismissProgress();
            // onLoggedOut receives networkConnected, so the local cleanup runs whenever the
            // network was up, whatever clearAuthToken returned. When offline, it toasts
            // no_connection.
            onLoggedOut(networkConnected, errorMessageRes);
        }
    }

    /**
     * NONE is the initial requestedPermissionType. getPermissionsFor returns null for it, and
     * requestPermissions returns false for it.
     */
    public enum PermissionTypes {
        OPENTOK_PERMISSIONS,
        OPENTOK_MIC_PERMISSIONS,
        CONTACT_PERMISSIONS,
        LOCATION_PERMISSIONS,
        STORAGE_PERMISSIONS,
        NONE,
        ALL;
    }
}
