/*
 * Runs the join screen, where a viewer types a short key, taps a registered session or starts the
 * demo key to open a presentation. Button clicks go through joinWithKey, which validates the key
 * and either hands it to ViewerJoinActivity or, when PEX is down, reconnects and marks
 * joinPending; the keyboard Done/Search action calls startJoin, which asks PEXUtility for
 * audience/presenter info and arms a 60 second timeout. PEX callbacks then either replay a pending
 * join through VmThread or route the reply by talk status in onPexSuccessHandled. The flags
 * fetching, joinPending, pendingEventKey and manualJoin are shared by all these paths. Messages
 * use one strip that hides itself on a timer, and a background task may broadcast app-update
 * details.
 */
package com.zoho.showtime.viewer.activity.join;

import com.zoho.showtime.viewer.R;

import androidx.appcompat.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.activity.common.NetworkListener;
import com.zoho.showtime.viewer.activity.presentation.PresentationDetailsActivity;
import com.zoho.showtime.viewer.activity.presentation.ViewerJoinActivity;
import com.zoho.showtime.viewer.activity.settings.SettingsActivity;
import com.zoho.showtime.viewer.model.AudiencePresenterInfo;
import com.zoho.showtime.viewer.model.ErrorResponse;
import com.zoho.showtime.viewer.model.Talk;
import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.model.broadcast.SessionSettings;
import com.zoho.showtime.viewer.model.jproxy.JProxyResponse;
import com.zoho.showtime.viewer.model.userinfo.SessionDetailsResponse;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.api.OAuthLoginUtil;
import com.zoho.showtime.viewer.util.api.VmServer;
import com.zoho.showtime.viewer.util.common.BuildUtils;
import com.zoho.showtime.viewer.util.common.InstantAppsUtil;
import com.zoho.showtime.viewer.util.common.ProfilePic;
import com.zoho.showtime.viewer.util.common.ThemeUtils;
import com.zoho.showtime.viewer.util.common.ViewMoteApplication;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent;
import com.zoho.showtime.viewer.view.dialog.ChangeServerDialog;

import java.util.List;
import java.util.Locale;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import unnamed.LocalTalkStore;
import unnamed.PexError;
import unnamed.SessionAdapter;
import unnamed.SessionCleaner;

public class NewJoinByActivity extends BaseActivity {
    public static final String TAG = "NewJoinByActivity";
    public Button audienceKeyHelpButton;
    public EditText eventKeyEdit;
    public Handler handler2;
    public View eventKeyErrorView;
    public TextView errorMessageText;
    public View eventKeyHelpButton;
    public Animation scaleInAnimation;
    public Animation scaleOutAnimation;
    public View eventKeyHelpLayout;
    public ImageButton joinPresentationButton;
    /**
     * Set by selectAllRunnable after the key field is tapped and cleared by button and settings
     * clicks; afterTextChanged shows the join button only while this is true.
     */
    public boolean keyInputActive = false;
    /**
     * Marks a join that must be retried once PEX is connected: joinWithKey sets it when PEX is
     * down, and onPexDisconnected sets it for a fetch cut short. onPexReconnected and VmThread
     * read it to replay the join click; onPause, refreshRunnable and the click handlers clear it.
     */
    public boolean joinPending = false;
    /**
     * True from the moment startJoin sends a request on a connected PEX until a reply, the timeout
     * or a disconnect resets it. While it is true, the join and demo buttons only show the
     * fetching status. It is read and written inside blocks synchronized on the field itself.
     */
    public Boolean fetching = false;
    /**
     * True after the join button path and false after a registered-list tap; onPexSuccessHandled
     * saves the key as the previous event id only when it is true.
     */
    public boolean manualJoin = false;
    /**
     * Waits for PEX to reconnect on behalf of a pending join; any thread still alive is stopped
     * before it is replaced or dropped.
     */
    public VmThread vmThread;
    public ActionBar actionBar;
    public LinearLayout nearbyTalksGroup;
    public ListView nearbyTalksList;
    public View listSeparator;
    public SessionAdapter sessionAdapter;
    public TextView serverDomainText;
    public ImageView userThumbnail;
    public TextView userNameText;
    public ViewFlipper viewFlipper;
    /**
     * Session id of a join started from the registered list or the debug "key/session" form;
     * clearPendingJoin uses it to clear that session, and joinWithKey resets it on each new
     * attempt.
     */
    public String pendingEventKey;
    public Spinner shortenedUrlSpinner;
    /**
     * Domain whose ordinal equals the spinner position, so the spinner entries must follow the
     * order of APIUtility.Domain.values().
     */
    public APIUtility.Domain selectedDomain;

    public NetworkListener networkListener = new NetworkListener() {
        @Override
        public void onNetworkAvailable() {
            // Reconnects only while the activity is not stopped and PEX has counted at least two
            // disconnects.
            if (!isStopped) {
                if (PEXUtility.getDisconnectedCount() >= 2) {
                    connectPex();
                }
            }
        }

        @Override
        public void updateUIForNetworkUnavailability() {}


    };

    public AdapterView.OnItemClickListener nearbyItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A registered-list join does not set the previous event id later, because manualJoin
            // stays false.
            manualJoin = false;
            try {
                // The tapped item supplies the audience id to store and the session id kept in
                // pendingEventKey, and its registration response is handed to ViewerJoinActivity.
                SessionDetailsResponse item = sessionAdapter.getItem(position);
                ViewMoteUtil.INSTANCE.saveAudienceId(item.getAudienceId());
                pendingEventKey = item.getSession().sessionId;
                ViewerJoinActivity.joinExternalRegistered((Activity) NewJoinByActivity.this, item.getRegistrationResponse());
                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.REGISTERED_ENTRY_CLICKED);
            }
            catch (Exception e) {
                // Any failure while reading the item or launching drops the half-started join,
                // clearing the pending session.
                clearPendingJoin();
            }
        }
    };

    /**
     * Posted 100 ms after each onResume to bring the screen back to a fresh state: it clears the
     * audience list, the fetch and pending flags and the typed key, then refreshes the user
     * header.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAlive()) {
                PEXUtility.getInstance().clearAudienceList();
                joinPending = false;
                synchronized (fetching) {
                    fetching = false;
                }
                updateJoinButtons();
                // ViewMoteUtil data is cleared half a second later, and only if the activity is
                // still alive then.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAlive()) {
                            ViewMoteUtil.INSTANCE.clearData();
                        }
                    }
                }, 500);

                // Having network but three or more PEX disconnects triggers a full PEX restart,
                // and the stale error strip is hidden first.
                if (ViewMoteUtil.INSTANCE.isNetworkConnected() && PEXUtility.getDisconnectedCount() >= 3) {
                    hideErrorMessage();
                    PEXUtility.freshStartPex();
                }

                eventKeyEdit.setText("");

                // With no anonymous user id the screen finishes, though the rest of this pass
                // still runs.
                if (ViewMoteUtil.INSTANCE.getAnonymousUserId().length() == 0) {
                    finish();
                }
                updateUserInfo();
                ViewMoteUtil.cancelNotification();

                serverDomainText.setText(APIUtility.showtimeServerUrl);
                // The server URL label shows only in debug mode, and tapping it opens
                // ChangeServerDialog through buttonClickListener.
                serverDomainText.setVisibility(VmLog.debugMode ? View.VISIBLE : View.GONE);
                serverDomainText.setOnClickListener(buttonClickListener);
            }
        }
    };

    public InputFilter alphaNumericFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Judges the whole inserted chunk at once: returning "" drops all of it and null keeps
            // it. Pasting "ab-12" therefore inserts nothing, while "ab12" goes in whole.
            if (!ViewMoteUtil.INSTANCE.isAlphaNumeric(source.toString())) {
                return "";
            }
            return null;
        }
    };

    /**
     * Posted one double-tap timeout after a tap, so the whole key ends up selected and the next
     * typing replaces it; it also sets keyInputActive so typing can reveal the join button.
     */
    public Runnable selectAllRunnable = new Runnable() {
        @Override
        public void run() {
            eventKeyEdit.selectAll();
            keyInputActive = true;
        }
    };

    /**
     * Shared by the join, key-help, demo and server-label views and dispatched on the view id;
     * each click vibrates briefly and hides the cursor.
     */
    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            ViewMoteUtil.vibrate(NewJoinByActivity.this, 5L);
            keyInputActive = false;
            eventKeyEdit.setCursorVisible(false);

            if (arg0.getId() == R.id.join_Presentation_btn) {
                // A second tap while a fetch is in flight only repeats the fetching status.
                synchronized (fetching) {
                    if (fetching) {
                        showStatusResource(NewJoinByActivity.this, R.string.join_by_fetching);
                        return;
                    }
                }

                joinPending = false;
                String eventKey = eventKeyEdit.getEditableText().toString();
                joinWithKey(eventKey);
                // Set after the join attempt so that a later successful reply records this key as
                // the previous event.
                manualJoin = true;
            }
            else if (arg0.getId() == R.id.join_event_key_help) {

                if (eventKeyHelpLayout.getVisibility() == View.VISIBLE) {
                    // The scale-out animation is started before the layout is set to GONE, and the
                    // scale-in animation after it becomes VISIBLE.
                    eventKeyHelpLayout.startAnimation(scaleOutAnimation);
                    eventKeyHelpLayout.setVisibility(View.GONE);
                }
                else {
                    eventKeyHelpLayout.setVisibility(View.VISIBLE);
                    eventKeyHelpLayout.startAnimation(scaleInAnimation);
                }
            }
            else if (arg0.getId() == R.id.audience_key_help) {
                synchronized (fetching) {
                    if (fetching) {
                        showStatusResource(NewJoinByActivity.this, R.string.join_by_fetching);
                        return;
                    }
                }
                // Ignores taps while the demo button is disabled.
                synchronized (audienceKeyHelpButton) {
                    if (!audienceKeyHelpButton.isEnabled()) return;
                }

                setJoinTalkVisibility(View.INVISIBLE);
                eventKeyEdit.setText("");
                joinPending = false;
                // The demo key is lowercased with Locale.ENGLISH so that the device locale's case
                // rules cannot change its letters.
                String demoKey = getString(R.string.event_key_demo).toLowerCase(Locale.ENGLISH);
                joinWithKey(demoKey);
            }
            else if (arg0.getId() == R.id.server_domain) {
                ChangeServerDialog.showDebugDialog(NewJoinByActivity.this);
            }
        }
    };

    public Runnable hideErrorRunnable = new Runnable() {
        @Override
        public void run() {
            eventKeyErrorView.setVisibility(View.GONE);
        }
    };

    /**
     * Posted 60000 ms after startJoin marks a fetch; replies and disconnects remove it. If it
     * still runs, it clears the fetch, shows the pex_taking_longer message for 2 s and records a
     * failed join.
     */
    public Runnable joinTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (fetching) {
                fetching = false;
            }
            dismissProgress();
            updateJoinButtons();
            showErrorResource(R.string.pex_taking_longer, 2000);
            JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.JOIN_FAILED);
        }
    };

    /**
     * Posted by onPexFailureHandled to end the fetch and show the no-reply message.
     */
    public Runnable serverNoReplyRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (fetching) {
                fetching = false;
            }
            dismissProgress();
            updateJoinButtons();
            showServerNoReply();
            JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.JOIN_FAILED);
        }
    };

    /**
     * Clears the stored previous event and talk ids, and empties the key field when the 2 s
     * message goes away.
     */
    public final void showServerNoReply() {
        showErrorResource(R.string.server_no_reply, 2000);
        ViewMoteUtil.INSTANCE.clearPreviousEventAndTalkId();
        eventKeyEdit.postDelayed(clearEditRunnable, 2000);
    }

    /**
     * Request codes checked in onActivityResult, where all three get the same result handling.
     */
    private static final int RC_SCANNER_MY_TALK = 100, RC_SCANNER = 101, RC_SCANNER_TALK = 106;

    /**
     * Started from onCreate on the thread pool unless the client-SDK login build flag is set. It
     * asks the server about the installed versionName and broadcasts the update flags on
     * "viewer_local_broadcast", except when the server's myVersion is strictly above
     * latestVersion.
     */
    private class CheckForUpdatesTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... params) {

            // Stays empty when the package lookup fails, and the update request is sent with the
            // empty string.
            String currentVersion = "";
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                currentVersion = pInfo.versionName;
            }
            catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            JProxyResponse appUpdateInfo = APIUtility.INSTANCE.getAppUpdateInfo(currentVersion);
            boolean isServerVersionSame = false;
            // A null reply or null data sends no broadcast at all.
            if (appUpdateInfo != null && appUpdateInfo.data != null) {
                try {
                    if (!(appUpdateInfo.data.myVersion == null || appUpdateInfo.data.latestVersion == null)) {
                        // Versions are compared numerically, one dot-separated component at a
                        // time. For example, "4.10" is above "4.9".
                        int versionCompare = compareVersions(appUpdateInfo.data.myVersion, appUpdateInfo.data.latestVersion);
                        // Equal versions give 0 and still broadcast; for example "5.1" against
                        // "5.1" goes on to send the intent. If either version is null, or parsing
                        // throws and is caught below, the broadcast is sent too.
                        if (versionCompare > 0) {
                            isServerVersionSame = true;
                        }
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (isServerVersionSame) return null;
                Intent localIntent = new Intent("viewer_local_broadcast");
                localIntent.putExtra("local_intent_force_update", appUpdateInfo.data.forceUpdateAvailable);
                localIntent.putExtra("local_intent_update", appUpdateInfo.data.updateAvailable);
                localIntent.putExtra("local_intent_update_version", appUpdateInfo.data.latestVersion);
                List<String> latestFeatureList = appUpdateInfo.data.latestFeatureList;
                // The stored feature list is only replaced when the reply carries one.
                if (latestFeatureList != null) {
                    ViewMoteUtil.INSTANCE.setLatestFeatureList(latestFeatureList);
                }
                // Wait until the app is in the foreground before broadcasting
                while (!ViewMoteApplication.activityVisible) {
                }
                LocalBroadcastManager.getInstance(NewJoinByActivity.this).sendBroadcast(localIntent);
            }
            return null;
        }

        /**
         * Returns -1, 0 or 1, and a component missing on one side counts as 0. Trace "4.2" against
         * "4.2.1": x = [4,2], y = [4,2,1]; at i = 2, p = 0 and q = 1, so the result is -1. An
         * empty component, as in "4..1" or an empty string, makes parseInt throw, and the caller's
         * catch leaves the broadcast in place.
         */
        private int compareVersions(String a, String b) {
            // A version name may carry a build suffix ("9.0.1_80-2019-04-29_12-20"); only the
            // leading dotted numbers count.
            String[] x = a.trim().replaceAll("[^0-9.].*", "").split("\\.");
            String[] y = b.trim().replaceAll("[^0-9.].*", "").split("\\.");
            for (int i = 0; i < Math.max(x.length, y.length); i++) {
                int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
                int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
                if (p != q) return p < q ? -1 : 1;
            }
            return 0;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_talk_key_layout);
        initActionBar();
        int spinnerEntriesRes, spinnerValueRes;
        // The listed ordinals share one pair of entry/value arrays, ordinal 5 has its own pair,
        // and ordinal 2 or any ordinal above 10 falls to the default pair.
        switch (VmServer.getUserPreferredServer().ordinal()) {
            case 0:
            case 1:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                spinnerEntriesRes = R.array.shortened_lz_url_array_entries;
                spinnerValueRes = R.array.shortened_lz_url_array_values;
                break;
            case 5:
                spinnerEntriesRes = R.array.shortened_prezoho_url_array_entries;
                spinnerValueRes = R.array.shortened_prezoho_url_array_values;
                break;
            default:
                spinnerEntriesRes = R.array.shortened_zoho_url_array_entries;
                spinnerValueRes = R.array.shortened_zoho_url_array_values;
                break;
        }
        String[] shortenedUrlEntries = getResources().getStringArray(spinnerEntriesRes);
        final String[] shortenedUrlValues = getResources().getStringArray(spinnerValueRes);
        ArrayAdapter<String> shortenedUrlArrayAdapter = new ArrayAdapter<String>(this, R.layout.shorten_url_spinner_item, shortenedUrlEntries);
        shortenedUrlArrayAdapter.setDropDownViewResource(R.layout.question_spinner_dropdown);
        shortenedUrlSpinner = (Spinner) findViewById(R.id.shortened_url_spinner);
        shortenedUrlSpinner.setAdapter(shortenedUrlArrayAdapter);
        shortenedUrlSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The position picks the Domain by ordinal, so it must be a valid index into
                // Domain.values(). The saved server domain falls back to
                // APIUtility.showtimeServerUrl when that Domain has none.
                selectedDomain = APIUtility.Domain.values()[shortenedUrlSpinner.getSelectedItemPosition()];
                ViewMoteUtil.INSTANCE.saveVmDomainSelected(selectedDomain);
                ViewMoteUtil.INSTANCE.saveVmDomain(APIUtility.Domain.values()[position].serverDomain == null ? APIUtility.showtimeServerUrl : APIUtility.Domain.values()[position].serverDomain);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Restores the last saved domain as the spinner selection.
        selectedDomain = ViewMoteUtil.INSTANCE.getVmDomainSelected();
        shortenedUrlSpinner.setSelection(selectedDomain.ordinal());
        scaleInAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_in);
        scaleOutAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_out);
        eventKeyHelpButton = findViewById(R.id.join_event_key_help);
        eventKeyHelpLayout = findViewById(R.id.join_event_key_help_layout);
        eventKeyErrorView = findViewById(R.id.event_key_error_message);
        // Same view id as eventKeyErrorView, so both fields refer to one widget: one for
        // visibility, one for text.
        errorMessageText = (TextView) findViewById(R.id.event_key_error_message);
        serverDomainText = (TextView) findViewById(R.id.server_domain);
        nearbyTalksGroup = (LinearLayout) findViewById(R.id.nearby_talks_list_group);
        nearbyTalksList = (ListView) findViewById(R.id.nearby_talks_list);
        listSeparator = findViewById(R.id.list_separator);
        viewFlipper = (ViewFlipper) findViewById(R.id.join_view_flipper);
        // Starts on child 0; onNetworkUnavailable only moves child 1 to child 2.
        viewFlipper.setDisplayedChild(0);
        eventKeyEdit = (EditText) findViewById(R.id.event_key_edit);

        if (VmLog.debugMode) {
            // Debug mode removes every filter so that longer "key/sessionId" input with a slash
            // can be typed. Other builds accept only alphanumeric text up to 7 characters, the top
            // of the 3–7 range joinWithKey accepts.
            eventKeyEdit.setFilters(new InputFilter[]{});
        }
        else {
            eventKeyEdit.setFilters(new InputFilter[]{alphaNumericFilter, new InputFilter.LengthFilter(7)});
        }
        eventKeyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Done or Search with a non-empty key hides the keyboard and calls startJoin
                // directly, skipping joinWithKey's validation and activity launch. Both actions
                // are consumed even when the field is empty.
                if ((actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH)) {
                    if (eventKeyEdit.getText().length() > 0) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
                            View focus = getCurrentFocus();
                            if (focus != null) {
                                InputMethodManager inputManager = (InputMethodManager) NewJoinByActivity.this
                                        .getSystemService(INPUT_METHOD_SERVICE);
                                inputManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                        startJoin(eventKeyEdit.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        View.OnTouchListener otl = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger-up it shows the cursor, fires the click and schedules select-all.
                // Returning false lets the EditText still handle the touch itself.
                if (v == eventKeyEdit && MotionEvent.ACTION_UP == event.getAction()) {
                    eventKeyEdit.setCursorVisible(true);
                    eventKeyEdit.performClick();
                    handler2.postDelayed(selectAllRunnable, ViewConfiguration.getDoubleTapTimeout());
                }
                return false;
            }
        };
        // Created before the listener is attached, since the touch listener and the action-mode
        // callback post to it.
        handler2 = new Handler();
        eventKeyEdit.setOnTouchListener(otl);
        eventKeyEdit.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false stops the usual copy/paste bar from being created.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Any prepared selection mode is closed at once and replaced by the delayed
                // select-all of the whole key.
                mode.finish();
                eventKeyEdit.setCursorVisible(true);
                eventKeyEdit.requestFocus();
                handler2.postDelayed(selectAllRunnable, ViewConfiguration.getDoubleTapTimeout());
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });

        audienceKeyHelpButton = (Button) findViewById(R.id.audience_key_help);
        joinPresentationButton = (ImageButton) findViewById(R.id.join_Presentation_btn);
        eventKeyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Text typed after the field was tapped reveals the join button; edits made in
                // code, or an empty field, go through updateJoinButtons.
                if (s.length() > 0 && keyInputActive) setJoinTalkVisibility(View.VISIBLE);
                else updateJoinButtons();
            }
        });
        audienceKeyHelpButton.setOnClickListener(buttonClickListener);
        eventKeyHelpButton.setOnClickListener(buttonClickListener);
        joinPresentationButton.setOnClickListener(buttonClickListener);
        nearbyTalksList.setOnItemClickListener(nearbyItemClickListener);


        addNetworkListenerDefault(networkListener);

        // The update check is skipped in client-SDK login builds.
        if (!BuildUtils.isClientSDKLogin()) {
            new CheckForUpdatesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag ends a waiting VmThread loop, so no join click is replayed after the
        // screen leaves the foreground.
        joinPending = false;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.ATTEND_PAGE_LOADED, getString(R.string.mp_is_login_user), getString(R.string.mp_false));
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewMoteUtil.INSTANCE.resetTalkData();
        // The registered-session list is rebuilt from LocalTalkStore on every resume, and its
        // group is hidden when there are no sessions.
        sessionAdapter = new SessionAdapter(this, LocalTalkStore.getInstance().getRegisteredSessions());
        nearbyTalksList.setAdapter(sessionAdapter);
        nearbyTalksGroup.setVisibility(sessionAdapter.isEmpty() ? View.GONE : View.VISIBLE);

        // The state reset is delayed 100 ms, and the user-info refresh is posted right away.
        joinPresentationButton.postDelayed(refreshRunnable, 100);
        getHandler().post(new UserInfoRefresher());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ViewMoteUtil.INSTANCE.resetTalkData();
    }

    @Override
    public void onNetworkUnavailable() {
        // Acts only while the flipper is visible and showing child 1.
        if (viewFlipper.getVisibility() == View.VISIBLE) {
            if (viewFlipper.getDisplayedChild() == 1) {
                viewFlipper.setDisplayedChild(2);
            }
        }
    }

    /**
     * Shows the join button when a key is present, otherwise re-enables the demo button; the join
     * button is enabled either way, and this method never hides it.
     */
    public final void updateJoinButtons() {
        if (eventKeyEdit.length() > 0) joinPresentationButton.setVisibility(View.VISIBLE);
        else audienceKeyHelpButton.setEnabled(true);
        joinPresentationButton.setEnabled(true);
    }

    /**
     * Any value other than VISIBLE, GONE included, becomes INVISIBLE, so the button keeps its
     * layout space.
     */
    private void setJoinTalkVisibility(int visibility) {
        if (visibility == View.VISIBLE) joinPresentationButton.setVisibility(View.VISIBLE);
        else joinPresentationButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Posted to the handler, and skips the refresh if the activity is no longer alive by the time
     * it runs.
     */
    private class UserInfoRefresher implements Runnable {
        @Override
        public void run() {
            if (isAlive()) {
                updateUserInfo();
            }
        }
    }

    /**
     * Started by onPexReconnected for a pending join. It loops until PEX reports connected,
     * joinPending is cleared or stopRunning is called. If it was not stopped and a join is still
     * pending, it posts a join-button click to the UI thread.
     */
    private class VmThread extends Thread {

        public boolean keepRunning = true;

        public void stopRunning() {
            keepRunning = false;
        }

        @Override
        public void run() {

            // Wait until PEX is connected or the pending join is cancelled
            while (keepRunning) {
                if (PEXUtility.getInstance().isConnected()) break;
                else if (!joinPending) break;
            }
            // A stopped thread never replays the click, even if a join is still pending.
            if (!keepRunning) return;
            if (joinPending) {
                joinPresentationButton.post(presentationClickRunnable);
            }
        }
    }

    /**
     * Builds the custom action bar only once, while actionBar is still null. The thumbnail and
     * name views taken from it are the ones updateUserInfo fills, which is why updateUserInfo
     * calls this first.
     */
    public final void initActionBar() {
        if (actionBar == null) {
            actionBar = getSupportActionBar();
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            View actionBarView = getLayoutInflater().inflate(R.layout.join_by_action_bar, null);
            actionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            userThumbnail = (ImageView) actionBarView.findViewById(R.id.thumbnail_user_Img);
            userNameText = (TextView) actionBarView.findViewById(R.id.text_user_name_action_bar);
        }
    }

    @Override
    public void onPexReconnected() {
        super.onPexReconnected();
        if (!isStopped) {
            if (joinPending) {
                // Any waiting thread is stopped before a new one is started, so a second reconnect
                // does not leave two threads ready to replay the click.
                if (vmThread != null && vmThread.isAlive()) {
                    vmThread.stopRunning();
                    vmThread = null;
                }
                vmThread = new VmThread();
                vmThread.start();
            }
        }
    }

    @Override
    public void onPexDisconnected() {
        if (!isStopped) {
            if (vmThread != null && vmThread.isAlive()) {
                vmThread.stopRunning();
                vmThread = null;
            }
            // The join timeout is cancelled here. A fetch in flight is turned into a pending join,
            // so the next reconnect replays it instead of letting it time out.
            joinPresentationButton.removeCallbacks(joinTimeoutRunnable);
            synchronized (fetching) {
                if (fetching) {
                    fetching = false;
                    joinPending = true;
                }
            }
            updateJoinButtons();
        }
        // This message appears after three or more disconnects with network present, even while
        // stopped.
        if (ViewMoteUtil.INSTANCE.isNetworkConnected() && PEXUtility.getDisconnectedCount() >= 3) {
            showErrorMessage(R.string.no_connection_proxy);
        }

    }

    public Runnable presentationClickRunnable = new Runnable() {
        @Override
        public void run() {
            // performClick goes through buttonClickListener's join branch, which clears
            // joinPending and runs joinWithKey again on the current key text.
            joinPresentationButton.performClick();
        }
    };

    @Override
    public void onConnectionLost() {
        // The temporary-disconnect message appears only for a pending join while the network is
        // up.
        if (joinPending)
            if (ViewMoteUtil.INSTANCE.isNetworkConnected())
                showErrorMessage(R.string.pex_disconnected_temporaily);
    }

    @Override
    public void onTalkCompleted() {
    }

    public final void connectPex() {
        // When closePex reports true, this activity is registered again as a PEX listener before
        // the connect request, so the reconnect callbacks reach it.
        if (PEXUtility.closePex()) {
            PEXUtility.addPexChangeMessageListener(NewJoinByActivity.this);
        }
        PEXUtility.getInstance().requestPexConnect();
    }

    public final void resetFetching() {
        synchronized (fetching) {
            if (fetching) {
                fetching = false;
            }
        }
        updateJoinButtons();
    }

    /**
     * This screen's progress indicator is the message strip, so dismissing progress hides it at
     * once.
     */
    @Override
    public void dismissProgress() {
        hideErrorMessage();
    }

    /**
     * Does nothing without a pending key. Otherwise it clears that session through SessionCleaner
     * with false, refreshes the header and forgets the key.
     */
    public final void clearPendingJoin() {
        if (pendingEventKey != null) {
            SessionCleaner.clear(pendingEventKey, false);
            getHandler().post(new UserInfoRefresher());
            pendingEventKey = null;
        }
    }

    public final void stopVmThread() {
        if (vmThread != null && vmThread.isAlive()) {
            vmThread.stopRunning();
            vmThread = null;
        }
    }

    /**
     * The info request is sent whenever no fetch is in flight, even if PEX is not connected. Only
     * a connected PEX marks the fetch and arms the 60000 ms timeout; otherwise
     * preparing_connection shows for 2 s. A call during a fetch does nothing.
     */
    public final void startJoin(String eventKey) {
        synchronized (fetching) {
            if (!fetching) {
                PEXUtility.getInstance().getAudiencePresenterInfo(eventKey);
                if (PEXUtility.getInstance().isConnected()) {
                    showStatusResource(this, R.string.join_by_fetching);
                    fetching = true;
                    JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.JOIN_CLICKED);
                    joinPresentationButton.postDelayed(joinTimeoutRunnable, 60000);
                }
                else {
                    showErrorResource(R.string.preparing_connection, 2000);
                    fetching = false;
                    updateJoinButtons();
                }
            }
        }
    }

    /**
     * Validates a typed key and picks the join route.
     */
    private void joinWithKey(String eventKey) {
        pendingEventKey = null;
        if (VmLog.debugMode) {
            boolean launched = false;
            // Debug builds accept "eventKey/sessionId"
            if (eventKey.length() > 7) {
                try {
                    String[] parts = eventKey.split("/");
                    String key = parts[0];
                    pendingEventKey = parts[1];
                    ViewerJoinActivity.joinExternalTalkId(this, key, pendingEventKey);
                    launched = true;
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (launched) return;
        }
        boolean alphaNumeric = ViewMoteUtil.INSTANCE.isAlphaNumeric(eventKey);
        int length = eventKey.length();
        // Any non-alphanumeric character shows the invalid-character error for 3.5 s. Otherwise
        // the length must be 3 to 7: "ab" gets the minimum-length error and "abc" goes on.
        if (!alphaNumeric) {
            showErrorResource(R.string.join_by_event_key_invalid_spl_char, 3500);
            updateJoinButtons();
        }
        else if (length >= 3 && length <= 7) {
            // Network present but PEX down means reconnect and set joinPending; onPexReconnected
            // then replays this click through VmThread.
            if (ViewMoteUtil.INSTANCE.isNetworkConnected() && !PEXUtility.isConnected()) {
                showErrorMessage(R.string.pex_disconnected_temporaily);
                connectPex();
                joinPending = true;
                updateJoinButtons();
            }
            else if (ViewMoteUtil.INSTANCE.isNetworkConnected()) {
                // With both network and PEX up, the key is handed to ViewerJoinActivity with the
                // domain currently chosen in the spinner.
                selectedDomain = APIUtility.Domain.values()[shortenedUrlSpinner.getSelectedItemPosition()];
                ViewerJoinActivity.joinExternalShortened(this, eventKey, selectedDomain);
            }
            else {
                showErrorResource(R.string.no_connection, 3500);
                updateJoinButtons();
            }
        }
        else {
            showErrorResource(R.string.join_by_event_key_minimum, 3500);
            updateJoinButtons();
        }
    }

    public Runnable clearEditRunnable = new Runnable() {
        public void run() {
            eventKeyEdit.setText("");
        }
    };

    /**
     * Hides any message, shows the new one for 2 s, clears the stored previous ids and empties the
     * key once the message has gone.
     */
    public final void showErrorAndReset(int resId) {
        dismissProgress();
        showErrorMessageText(getString(resId), 2000);
        ViewMoteUtil.INSTANCE.clearPreviousEventAndTalkId();
        eventKeyEdit.postDelayed(clearEditRunnable, 2000);
    }

    public final void showErrorMessageText(final String message, int duration) {
        // Cancelling the pending hide gives each new message its full duration; a 3.5 s message
        // shown 1 s after a 2 s one stays the whole 3.5 s. The text is set from a posted runnable,
        // while the hide is delayed from this call.
        eventKeyErrorView.removeCallbacks(hideErrorRunnable);
        errorMessageText.post(new Runnable() {
            public void run() {
                eventKeyErrorView.setVisibility(View.VISIBLE);
                errorMessageText.setText(message);
            }
        });
        eventKeyErrorView.postDelayed(hideErrorRunnable, duration);
    }

    @Override
    public void showStatusResource(Context statusContext, int resId) {
        // The context argument is ignored; status text uses the same strip for 3.5 s.
        showErrorMessageText(getString(resId), 3500);
    }

    public final void showErrorResource(int resId, int duration) {
        showErrorMessageText(getString(resId), duration);
    }

    public final void showErrorMessage(int resId) {
        // Unlike showErrorMessageText, this schedules no hide, so the message stays until
        // hideErrorMessage runs or a timed message replaces it.
        eventKeyErrorView.removeCallbacks(hideErrorRunnable);
        eventKeyErrorView.setVisibility(View.VISIBLE);
        errorMessageText.setText(resId);
    }

    private void hideErrorMessage() {
        eventKeyErrorView.removeCallbacks(hideErrorRunnable);
        // Cancels the timer and hides the strip right away rather than waiting for the timer.
        hideErrorRunnable.run();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        VmLog.i(TAG, "resultCode = " + resultCode + ", requestCode = " + requestCode);
        // For all three scanner codes, RESULT_CANCELED shows the returned error, -2 also drops the
        // pending session key, and other result codes are ignored.
        if (requestCode == RC_SCANNER_MY_TALK) {
            switch (resultCode) {
                case Activity.RESULT_CANCELED:
                    showIntentError(data);
                    break;
                case -2:
                    handleActivityResultError(data);
                    break;
            }
        }
        else if (requestCode == RC_SCANNER || requestCode == RC_SCANNER_TALK) {
            switch (resultCode) {
                case Activity.RESULT_CANCELED:
                    showIntentError(data);
                    break;
                case -2:
                    handleActivityResultError(data);
                    break;
            }
        }
    }

    public final void showIntentError(Intent data) {
        // Null data shows nothing. A missing "error_state_intent" extra falls back to
        // server_no_reply, and the key field is emptied.
        if (data != null) {
            String error = data.getStringExtra("error_state_intent");
            showErrorMessageText(error == null ? getString(R.string.server_no_reply) : error, 3500);
            eventKeyEdit.setText("");
        }
    }

    public final void handleActivityResultError(Intent data) {
        if (data != null) {
            String error = data.getStringExtra("error_state_intent");
            showErrorMessageText(error == null ? getString(R.string.server_no_reply) : error, 3500);
            eventKeyEdit.setText("");
            pendingEventKey = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.join_by_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            // Stops key-entry mode before opening settings, so returning text changes do not
            // reveal the join button.
            keyInputActive = false;
            eventKeyEdit.setCursorVisible(false);
            startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
        }
        else if (item.getItemId() == R.id.action_oauth_login) {
            OAuthLoginUtil.INSTANCE.showLogin(NewJoinByActivity.this);
        }
        else if (item.getItemId() == R.id.action_oauth_logout) {
            OAuthLoginUtil.INSTANCE.logout(NewJoinByActivity.this);
        }
        return true;
    }

    @Override
    public void handleLoginStatus(OAuthLoginUtil.OAuthLoginStatus oAuthLoginStatus) {
        VmLog.i(TAG, "onLoginStateChange :: isPaused = " + isPaused + ", oAuthLoginStatus = " + oAuthLoginStatus);
        int ordinal = oAuthLoginStatus.ordinal();
        // For status ordinals 0 and 5, the action bar is built on the UI thread and the user
        // header is refreshed 2500 ms later. The base handling is skipped while the activity is
        // paused.
        if (ordinal == 0 || ordinal == 5) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initActionBar();
                }
            });
            VmLog.i(TAG, "GetUserProfileTask delayed runnable 2500ms initialized");
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateUserInfo();
                }
            }, 2500);
        }
        if (isPaused) return;
        super.handleLoginStatus(oAuthLoginStatus);
    }

    @Override
    public void onPexFailureHandled(PEXUtility.SuccessResult result, PexError error) {
        // Failures are ignored after onStop. Otherwise the timeout is cancelled and the no-reply
        // handling posted, so the fetch flag is always reset on this path.
        if (isStopped) return;
        joinPresentationButton.removeCallbacks(joinTimeoutRunnable);
        joinPresentationButton.post(serverNoReplyRunnable);
        JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.PEX_FAILED);
        if (error != null) {
            // The "rm" entry of the error data is parsed as an ErrorResponse, and only a
            // successful parse with a pending session clears that session on the UI thread.
            final ErrorResponse response = APIUtility.parseResponseWithGson(error.errorData.get("rm").toString(), ErrorResponse.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response != null && pendingEventKey != null) {
                        clearPendingJoin();
                    }
                }
            });
        }
    }

    @Override
    public void onPexSuccessHandled(String response, PEXUtility.SuccessResult result) {
        // The timeout is cancelled and the strip hidden before any checks, so replies that arrive
        // while paused or for other result types still reset the fetch.
        joinPresentationButton.removeCallbacks(joinTimeoutRunnable);
        dismissProgress();
        VmLog.i(TAG, "isStopped :: " + isStopped);
        if (isPaused) {
            resetFetching();
            return;
        }
        // Only result ordinal 2 is handled. Other results return after hiding the progress
        // message and resetting the fetch flag.
        if (result.ordinal() != 2) {
            resetFetching();
            return;
        }

        // An unparsable reply shows the no-reply message and clears the typed key.
        AudiencePresenterInfo info = APIUtility.parseResponseWithGson(response, AudiencePresenterInfo.class);
        if (info == null) {
            showServerNoReply();
            return;
        }
        ViewMoteUtil.INSTANCE.saveTalkConnectionDetails(getApplicationContext(), info);
        List<Talk> talks = info.getTalk();
        // With no talks, the fetch is reset quietly, with no message.
        if (talks == null || talks.size() == 0) {
            resetFetching();
            return;
        }

        // Only the first talk decides the route.
        Talk talk = talks.get(0);
        // Talk status 1 stores the info for the details screen, opens it with the talk key and id,
        // reports RESULT_OK and finishes this screen.
        if (talk.getStatus() == 1) {
            TalkDetails.INSTANCE.audiencePresenterInfo = info;
            Intent intent = InstantAppsUtil.findPresentationDetailsActivityIntent(this);
            intent.putExtra("talkKey", talk.getTalkKey());
            intent.putExtra("talk_id_intent", talk.getTalkId());
            startPresentationActivity(intent);
            setResult(RESULT_OK);
            finish();
            return;
        }
        else if (talk.getStatus() >= 5) {
            clearPendingJoin();
            resetFetching();
            if (talk.getStatus() == 5) {
                showErrorAndReset(R.string.talk_completed);
            }
            else if (talk.getStatus() == 6) {
                showErrorAndReset(R.string.talk_orphaned);
            }
            else if (talk.getStatus() == 7) {
                showErrorAndReset(R.string.talk_orphaned);
            }
            return;
        }

        // A running talk with status 1 to 4 is opened. Statuses 3 and 4 go to the presentation
        // view with slide, timing and animation extras, and statuses 1 and 2 go to the details
        // screen. Each branch sets shortenKey from a talk key.
        if (info.getRunningTalk() != null && info.getRunningTalk().getStatus() >= 1
                && info.getRunningTalk().getStatus() < 5) {
            List<SessionSettings> broadcastTalkSettings = info.broadcastTalkSettings;
            String shortenKey;
            if (broadcastTalkSettings != null && broadcastTalkSettings.size() > 0) {
                shortenKey = info.broadcastTalkSettings.get(0).shortenKey;
            }
            else {
                shortenKey = "";
            }
            if (info.getRunningTalk().getStatus() >= 3) {
                Intent intent = InstantAppsUtil.findViewPresentationActivityIntent(this);
                intent.putExtra("talk_topic_intent", talk.getTopic());
                intent.putExtra("current_slide_id_intent", info.getRunningTalk().getSlideId());
                intent.putExtra("recent_time_current_slide_id_intent", info.getRunningTalk().time);
                intent.putExtra("current_slide_anim_state_intent", info.getRunningTalk().getAnimationState());
                intent.putExtra("talk_author_name_intent", talk.getAuthorName());
                intent.putExtra("talk_id_intent", talk.getTalkId());
                intent.putExtra("talk_key_intent", talk.getTalkKey());
                intent.putExtra("talk_res_id_intent", info.getRunningTalk().talkResourceId);
                intent.putExtra("presentatoin_res_id_intent", talk.getResourceId());
                intent.putExtra("talk_scheduled_time", talk.getTimerTime());
                intent.putExtra("talk_current_time", info.getRunningTalk().getCurrentSystemTime());
                // When automatic theme change is on, the dark theme is saved before the
                // presentation view starts.
                if (ViewMoteUtil.INSTANCE.getAutoThemeChange()) {
                    ViewMoteUtil.INSTANCE.saveVmTheme(getApplicationContext(), ThemeUtils.VmTheme.THEME_DARK);
                }
                startPresentationActivity(intent);
                shortenKey = talk.getTalkKey();
            }
            else if (info.getRunningTalk().getStatus() == 1) {
                TalkDetails.INSTANCE.audiencePresenterInfo = info;
                Intent intent = InstantAppsUtil.findPresentationDetailsActivityIntent(this);
                shortenKey = info.getRunningTalk().getTalkKey();
                intent.putExtra("talkKey", shortenKey);
                intent.putExtra("talk_id_intent", info.getRunningTalk().getTalkId());
                startPresentationActivity(intent);
            }
            else if (info.getRunningTalk().getStatus() == 2) {
                TalkDetails.INSTANCE.audiencePresenterInfo = info;
                Intent intent = InstantAppsUtil.findPresentationDetailsActivityIntent(this);
                shortenKey = info.getRunningTalk().getTalkKey();
                intent.putExtra("talkKey", shortenKey);
                intent.putExtra("talk_id_intent", info.getRunningTalk().getTalkId());
                startPresentationActivity(intent);
            }
            // Moving to a different talk id drops the cached info objects held in ViewMoteUtil.
            if (!ViewMoteUtil.INSTANCE.getPreviousTalkId().equals(talk.getTalkId())) {
                ViewMoteUtil.fullMinimalistResponse = null;
                ViewMoteUtil.showInfoObj = null;
                ViewMoteUtil.showFullInfoObj = null;
            }
            if (shortenKey != null) {
                // The demo key, compared without case, saves an empty previous event id. Other
                // keys are saved only for manual joins, and both cases are tracked separately.
                if (shortenKey.equalsIgnoreCase(getString(R.string.event_key_demo))) {
                    ViewMoteUtil.INSTANCE.savePreviousEventId("");
                    JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.DEMO_LAUNCHED);
                }
                else {
                    if (manualJoin) {
                        ViewMoteUtil.INSTANCE.savePreviousEventId(shortenKey);
                    }
                    JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.JOIN_SUCCEEDED);
                }
            }
            // Unlike the status-1 path, this screen stays open: 800 ms later it clears the key and
            // the fetch and refreshes the buttons.
            eventKeyEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    eventKeyEdit.setText("");
                    synchronized (fetching) {
                        if (fetching) {
                            fetching = false;
                        }
                    }
                    updateJoinButtons();
                }
            }, 800);
        }
        else if (info.getRunningTalk() != null && info.getRunningTalk().getStatus() == 1) {
            showErrorResource(R.string.presentation_scheduled, 2000);
        }
        else {
            // No running talk, or one outside the handled range, gets the no-reply message.
            showServerNoReply();
        }
    }

    public final void startPresentationActivity(Intent intent) {
        // The battery level is checked before every presentation launch.
        ViewMoteUtil.INSTANCE.determineBatteryLevel(this);
        startActivity(intent);
    }

    private void updateUserInfo() {
        if (isAlive()) {
            initActionBar();
            String zuid = ViewMoteUtil.INSTANCE.getUserZuid();
            String base64 = ViewMoteUtil.INSTANCE.getUserProfilePic();
            Bitmap profilePhoto;
            // The stored photo is used only when both the user zuid and the base64 photo are
            // non-empty; otherwise the default picture and its matching background are used.
            // Either way the bitmap is rounded.
            if (zuid.length() > 0 && base64.length() > 0) {
                profilePhoto = ViewMoteUtil.INSTANCE.decodeBase64(base64);
                userThumbnail.setBackgroundResource(R.drawable.circle_transparent_outline_bg_lt);
            }
            else {
                ProfilePic profilePic = ViewMoteUtil.INSTANCE.getDefaultProfilePicResId();
                profilePhoto = profilePic.profilePicBitmap;
                userThumbnail.setBackgroundResource(profilePic.profilePicBg);
            }
            profilePhoto = ViewMoteUtil.getRoundedCornerBitmap(profilePhoto);
            userThumbnail.setImageBitmap(profilePhoto);

            String userName = ViewMoteUtil.INSTANCE.getVmUserName();
            // An empty stored user name falls back to the join_by_user_name string inside the
            // greeting format.
            userNameText.setText(getString(R.string.join_by_user_name_exclamation, (userName.length() == 0 ? getString(R.string.join_by_user_name) : userName)));
        }
    }

}
