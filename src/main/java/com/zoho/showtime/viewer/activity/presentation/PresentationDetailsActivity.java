/*
 * Shows the details of one talk before the viewer joins it, and opens the live presentation screen
 * once the talk's status reaches 3. An AudiencePresenterInfo fills in the header, the date and
 * time, the status labels, the presenter list and the audience count; it comes from the cache in
 * TalkDetails, from GetAudiencePresenterInfoTask, or from a PEX reply routed through
 * onPexSuccessHandled to showPresenterInfo. PEX push commands update the status, the audience
 * count, the question badge and the chat dot, always on the UI thread. The shared field talkStatus
 * drives updateJoinState and updateStatusText. While the screen is stopped at status 1 or 2, it
 * posts a notification under a single ID and listens for a join-later broadcast.
 */
package com.zoho.showtime.viewer.activity.presentation;

import com.zoho.showtime.viewer.R;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.zoho.showtime.viewer.activity.chat.AudienceChatActivity;
import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.activity.common.CommandRunnable;
import com.zoho.showtime.viewer.activity.common.NotificationActivity;
import com.zoho.showtime.viewer.activity.login.NewLoginActivity;
import com.zoho.showtime.viewer.activity.question.QuestionsCommentsActivity;
import com.zoho.showtime.viewer.activity.question.QuestionsFragment;
import com.zoho.showtime.viewer.model.Audience;
import com.zoho.showtime.viewer.model.AudiencePresenterInfo;
import com.zoho.showtime.viewer.model.Presenter;
import com.zoho.showtime.viewer.model.PresenterSetting;
import com.zoho.showtime.viewer.model.RunningTalk;
import com.zoho.showtime.viewer.model.Session;
import com.zoho.showtime.viewer.model.Talk;
import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.model.answer.PresenterAnswer;
import com.zoho.showtime.viewer.model.broadcast.BroadcastSettings;
import com.zoho.showtime.viewer.model.broadcast.SessionSettings;
import com.zoho.showtime.viewer.model.pex.PEXMessageChangeResponse;
import com.zoho.showtime.viewer.model.question.AudienceQuestion;
import com.zoho.showtime.viewer.model.question.AudienceQuestionResponse;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.BuildUtils;
import com.zoho.showtime.viewer.util.common.ChatUtils;
import com.zoho.showtime.viewer.util.common.InstantAppsUtil;
import com.zoho.showtime.viewer.util.common.ThemeUtils;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;
import com.zoho.showtime.viewer.util.common.VmToast;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent;
import com.zoho.showtime.viewer.util.service.BounceTask;
import com.zoho.showtime.viewer.view.PresentationFrameLayout;
import com.zoho.showtime.viewer.view.custom.PresenterRecyclerView;
import com.zoho.showtime.viewer.view.dosis.VmTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.LocalTalkStore;
import unnamed.LogMessageBuilder;
import unnamed.MicRequestManager;
import unnamed.PexError;
import unnamed.QuestionChangeType;
import unnamed.QuestionsFilter;
import unnamed.ResponseCallback;

public class PresentationDetailsActivity extends BaseActivity {
    /**
     * Static cache shared across instances. onCreate seeds it from TalkDetails and
     * showPresenterInfo overwrites it. talkStartCommand and updateJoinState write the status into
     * its running talk, so it must be non-null before a status change arrives.
     */
    public static AudiencePresenterInfo cachedPresenterInfo;
    public static final String logTag2 = PresentationDetailsActivity.class.getSimpleName();
    public View presentationLayout;
    public TextView headerText,
            timeText,
            monthText,
            statusText,
            presStatusText,
            dateText,
            dayText,
            goingOnText,
            startedText,
            timerText,
            audienceCountText;
    public VmTextView descriptionText;
    public Button joinButton;
    public ViewFlipper messageFlipper;
    public PresenterRecyclerView presenterRecyclerView;
    /**
     * Both start out as intent extras and are then replaced by the first talk's values in
     * showPresenterInfo; the getIntent override writes them back into the launching intent.
     */
    public String talkKey, talkId;
    // 1 scheduled, 2 starting, 3 started, 5 ended before start
    public int talkStatus = 2;
    public AudiencePresenterInfo presenterInfo;
    /**
     * returnToLogin is set by onNewIntent and read by onBackPressed. registrationSuccess picks the
     * status-1 label and is cleared on each re-fetch. presentationStarted keeps onDestroy from
     * quitting PEX once the live view has been opened.
     */
    public boolean returnToLogin = false, registrationSuccess = false, presentationStarted = false;
    public ImageView askQuestionsButton;
    public TextView newQuestionsCountText;
    public View questionsLayout;
    public View pollsButton;
    public View chatLayout;
    public View newChatDot;
    public View bottomActionBar;
    public ImageView audioIcon;

    /**
     * Binds the bottom action bar that matches the talk mode, then shows each feature only when
     * its flag in the settings allows it. Only the broadcast bar wires up chat, so chatLayout and
     * newChatDot keep their old values, null at first, in live mode. Until this runs,
     * newQuestionsCountText is null, which is why the badge methods check it for null.
     */
    public final void applySessionSettings(SessionSettings sessionSettings) {
        if (sessionSettings == null) {
            return;
        }
        // resumeEnabled is a base-class field. Here it records broadcast mode and selects one of
        // two layouts.
        resumeEnabled = ViewMoteUtil.INSTANCE.isBroadcastTalk();
        if (resumeEnabled) {
            bottomActionBar = findViewById(R.id.broadcast_presentation_bottom_action_bar);
            chatLayout = bottomActionBar.findViewById(R.id.action_chat_layout);
            newChatDot = chatLayout.findViewById(R.id.new_chat_dot);
            chatLayout.setOnClickListener(clickListener);
        } else {
            bottomActionBar = findViewById(R.id.live_presentation_bottom_action_bar);
        }
        // The questions and polls views are looked up inside whichever bar was chosen, so both bar
        // layouts must hold these IDs.
        questionsLayout = bottomActionBar.findViewById(R.id.action_questions_layout);

        questionsLayout.setOnClickListener(clickListener);
        askQuestionsButton = bottomActionBar.findViewById(R.id.action_ask_questions_btn);
        askQuestionsButton.setVisibility(View.VISIBLE);

        newQuestionsCountText = bottomActionBar.findViewById(R.id.new_questions_count_text);
        pollsButton = bottomActionBar.findViewById(R.id.action_polls_btn);
        // Polls are shown dimmed at 30% opacity rather than at full strength.
        pollsButton.setAlpha(0.3f);

        // The bar is shown first, then each control is switched on or off by its own setting, so a
        // disabled feature hides only its own view.
        setViewVisible(bottomActionBar, true);
        setViewVisible(audioIcon, sessionSettings.isAudioEnabled());
        setViewVisible(chatLayout, sessionSettings.isChatEnabled());
        setViewVisible(pollsButton, sessionSettings.isPollEnabled());
        setViewVisible(questionsLayout, sessionSettings.isQuestionEnabled());
    }

    @SuppressLint("SimpleDateFormat")
    public void showPresenterInfo(AudiencePresenterInfo presenterInfo) {
        this.presenterInfo = presenterInfo;
        // The static cache is updated even when the info is null; the null case then finishes the
        // screen.
        cachedPresenterInfo = presenterInfo;

        if (presenterInfo != null) {

            List<Presenter> presenterList = presenterInfo.presenters;
            List<PresenterSetting> presenterSettingsList = presenterInfo.presenterSettings;
            // Presenters appear as a horizontal list, paired with their settings from the same
            // info.
            presenterRecyclerView.setPresenters(null, presenterList, presenterSettingsList, R.layout.presenter_list_item, PresenterRecyclerView.LayoutOffset.HORIZONTAL_LINEAR);
            // The connection details are saved before the later checks, so they stay saved even if
            // one of those checks finishes the screen.
            ViewMoteUtil.INSTANCE.saveTalkConnectionDetails(getApplicationContext(), presenterInfo);
            List<Talk> talkList = presenterInfo.getTalk();
            if (talkList != null && talkList.size() != 0) {
                // Handles running-talk push messages on the UI thread. A message is ignored when
                // the screen is finishing or when it belongs to another talk ID. A status change
                // updates both the field and the cache, then refreshes the join state. The slide
                // ID and animation state are copied on every message, so startViewPresentation
                // passes the latest slide position to the live view.
                talkStartCommand = new CommandRunnable() {
                    @Override
                    public void run(PEXMessageChangeResponse response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (isFinishing()) {
                                    return;
                                }
                                if (!response.data.runningTalk.talkId.equals(talkId)) {
                                    return;
                                }

                                // At status 3 the first talk's scheduled time is set half a second
                                // before now, so the talk counts as already started. For example,
                                // a message handled at 10:00:00.000 stores 09:59:59.500.
                                if (talkStatus != response.data.runningTalk.status) {
                                    talkStatus = response.data.runningTalk.status;
                                    cachedPresenterInfo.getRunningTalk().setStatus(talkStatus);
                                    if (talkStatus == 3) {
                                        long time = System.currentTimeMillis() - 500L;
                                        presenterInfo.getTalk().get(0).setScheduledTime(time);
                                    }
                                    updateJoinState();
                                }
                                presenterInfo.getRunningTalk().setSlideId(response.data.runningTalk.slideId);
                                presenterInfo.getRunningTalk().setAnimationState(response.data.runningTalk.animationState);
                                // Runs on every message while the status is 3, not only on the
                                // change to 3, so a later slide update can trigger the join again.
                                if (talkStatus == 3) {
                                    handleJoinReady();
                                }
                            }
                        });
                    }
                };
                List<Audience> audienceList = presenterInfo.getAudiences();
                if (audienceList != null && audienceList.size() > 0) {
                    // Only the first audience entry is saved as this viewer's record.
                    ViewMoteUtil.INSTANCE.saveAudienceInfo(audienceList.get(0));
                    Session session = presenterInfo.session;
                    if (session == null) {
                        finish();
                        return;
                    }
                    // The delivery mode is compared with the ordinal of LIVE_TALK. Any other value
                    // gets the remote-talk label and background.
                    boolean isPresentationGroup = session.deliveryMode == Session.DeliveryMode.LIVE_TALK.ordinal();

                    if (isPresentationGroup) {
                        statusText.setText(R.string.face_to_face_talk_string);
                        statusText.setBackgroundResource(R.drawable.face_to_face_bg);
                    } else {
                        statusText.setText(R.string.remote_talk_string);
                        statusText.setBackgroundResource(R.drawable.remote_talk_bg);
                    }

                    List<Talk> talkList1 = presenterInfo.getTalk();
                    if (talkList1 != null && talkList1.size() > 0) {
                        Talk talk = talkList1.get(0);
                        if (talk != null) {
                            TalkDetails.INSTANCE.talk = talk;

                            // The talk's topic is replaced by the session name, so both the header
                            // and the topic later passed to the live view show the session name.
                            talk.setTopic(session.sessionName);
                            talkKey = talk.getTalkKey();
                            talkId = talk.getTalkId();
                            // The server's status replaces the initial default of 2, so the later
                            // checks in this method use the real state.
                            talkStatus = talk.getStatus();
                            headerText.setText(talk.getTopic());
                            // The description is shown only when it is non-empty, and it is
                            // trimmed first.
                            if (session.description != null && session.description.length() > 0) {
                                descriptionText.setText(session.description.trim());
                                descriptionText.setVisibility(View.VISIBLE);
                            }
                            // The schedule comes from the session, not the talk. SimpleDateFormat
                            // uses the device's default locale and time zone.
                            final long scheduledTime = session.getScheduledTime();
                            Date date1 = new Date(scheduledTime);
                            final SimpleDateFormat format1 = new SimpleDateFormat("MMM");
                            monthText.setText(format1.format(date1));

                            final SimpleDateFormat format5 = new SimpleDateFormat("dd");
                            dateText.setText(format5.format(date1));
                            RunningTalk runningTalk = presenterInfo.getRunningTalk();
                            // "Today" is taken from the server time carried by the running talk
                            // when one exists, so the today and tomorrow labels follow the server
                            // clock rather than the device clock.
                            long currentServerSystemTime = System.currentTimeMillis();
                            if (runningTalk != null) {
                                currentServerSystemTime = runningTalk.currentSystemTime;
                            }
                            String labelFormat = getString(R.string.talk_scheduled_today);
                            Date today = new Date(currentServerSystemTime);
                            // The label is the today string when both times fall on the same day,
                            // the tomorrow string when the talk falls on the next day, and
                            // otherwise the date formatted with the pattern "dd MMM yy".
                            if (!ViewMoteUtil.INSTANCE.isBothToday(today, date1)) {
                                if (ViewMoteUtil.INSTANCE.isBothTomorrow(today, date1)) {
                                    labelFormat = getString(R.string.talk_scheduled_tomorrow);
                                } else {
                                    labelFormat = new SimpleDateFormat("dd MMM yy").format(date1);
                                }
                            }
                            // A comma is appended because the time text follows the label.
                            dayText.setText(labelFormat + ",");
                            SimpleDateFormat format2 = new SimpleDateFormat("hh:mm aa");
                            // With a known end time, the time text is the range string filled with
                            // start and end in 12-hour "hh:mm aa" form; without one, only the
                            // start time is shown.
                            if (session.scheduledEndTime > 0) {
                                Date endDate = new Date(session.scheduledEndTime);
                                labelFormat = getString(R.string.join_by_registered_future, format2.format(date1), format2.format(endDate));
                            } else {
                                labelFormat = format2.format(date1);
                            }
                            timeText.setText(labelFormat);

                            // The started text requires both a past scheduled time on the device
                            // clock and status 3, unlike the day label, which uses server time.
                            if (scheduledTime < System.currentTimeMillis() && talk.getStatus() == 3) {
                                goingOnText.setText(R.string.presentation_started);
                                presStatusText.setText(R.string.presentation_started);
                            }
                            // The countdown timer runs for statuses up to 3, so it never runs for
                            // status 5.
                            if (talk.getStatus() <= 3) {
                                ViewMoteUtil.INSTANCE.setTimer(scheduledTime, System.currentTimeMillis(), timerText, talk.getStatus(), false);
                            }

                            // From status 2 upward, including 5, it asks PEX for the audience list
                            // and applies the stored broadcast settings.
                            if (talkStatus >= 2) {
                                PEXUtility.getInstance().loadAudienceList(talkId);

                                ResponseCallback<BroadcastSettings> callback = new ResponseCallback<BroadcastSettings>() {
                                    @Override
                                    public void onResponse(BroadcastSettings broadcastSettings) {
                                        if (broadcastSettings != null && broadcastSettings.sessionSettings != null && broadcastSettings.sessionSettings.size() != 0) {
                                            applySessionSettings(broadcastSettings.sessionSettings.get(0));
                                        }
                                    }
                                };
                                // The callback is invoked directly with the stored settings; no
                                // request is made. Only the first session settings entry is used,
                                // and null or empty settings leave the bar hidden.
                                callback.onResponse(ViewMoteUtil.INSTANCE.broadcastSettingsData);
                            }

                            if (presenterInfo.getRunningTalk() != null) {

                                updateAudienceCount(presenterInfo.getRunningTalk().getTotalAudience());
                                // updateJoinState is posted to the button's queue, so it runs
                                // after this method returns rather than in the middle of binding.
                                joinButton.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateJoinState();
                                    }
                                });
                                presentationLayout.setVisibility(View.VISIBLE);
                            } else {
                                // A missing running talk ends the screen, because the join flow
                                // reads slide, time and status data from it.
                                VmToast.makeText(getApplicationContext(), R.string.server_no_reply, Toast.LENGTH_SHORT).show();
                                finish();
                                return;
                            }
                        } else {
                            VmToast.makeText(getApplicationContext(), R.string.server_no_reply, Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        }
                    } else {
                        VmToast.makeText(getApplicationContext(), R.string.server_no_reply, Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                } else {
                    VmToast.makeText(getApplicationContext(), R.string.server_no_reply, Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
            } else {
                VmToast.makeText(getApplicationContext(), R.string.server_no_reply, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        } else {
            VmToast.makeText(getApplicationContext(), R.string.server_no_reply, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.presentation_details);

        Intent intent = getIntent();
        if (intent != null) {
            talkKey = intent.getStringExtra("talkKey");
            talkId = intent.getStringExtra("talk_id_intent");
            registrationSuccess = intent.getBooleanExtra("registration_success_intent", false);
        }
        // Reusing the info held in TalkDetails means a cache hit skips the fetch entirely.
        cachedPresenterInfo = TalkDetails.INSTANCE.audiencePresenterInfo;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        presentationLayout = findViewById(R.id.presentation_layout);

        findViewById(R.id.no_network_layout);
        headerText = (TextView) findViewById(R.id.presentation_header_text);
        statusText = (TextView) findViewById(R.id.presentation_status);
        descriptionText = (VmTextView) findViewById(R.id.presentation_description_text);
        descriptionText.setReadMoreRequested(true);
        presStatusText = (TextView) findViewById(R.id.pres_status_text);
        audienceCountText = (TextView) findViewById(R.id.audience_count_text);
        TextView opentokMessage = (TextView) findViewById(R.id.opentok_state_changes_msg);
        // The presenter list is created in code with this activity, not looked up from the layout.
        presenterRecyclerView = new PresenterRecyclerView(this);
        monthText = (TextView) findViewById(R.id.month_text);
        dateText = (TextView) findViewById(R.id.date_text);
        dayText = (TextView) findViewById(R.id.day_text);
        timeText = (TextView) findViewById(R.id.time_text);
        View goingOnLayout = findViewById(R.id.going_on_layout);
        goingOnText = (TextView) findViewById(R.id.going_on_text);
        startedText = (TextView) findViewById(R.id.started_text);
        timerText = (TextView) findViewById(R.id.presentation_timer_text);
        joinButton = (Button) findViewById(R.id.join_Presentation_btn);
        messageFlipper = (ViewFlipper) findViewById(R.id.map_message_runninginfo_flipper);


        ViewMoteUtil.setAutoSizeTextTypeWithDefaults(joinButton, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        ViewMoteUtil.setAutoSizeTextTypeWithDefaults(statusText, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);

        PresentationFrameLayout presentationFrameLayout = (PresentationFrameLayout) findViewById(R.id.presentation_frame_layout);
        ViewGroup publisherVideoContainer = (ViewGroup) findViewById(R.id.publisher_video_container);

        joinButton.setOnClickListener(clickListener);

        // handRaiseCommand and pollCommand are base-class slots. Hand-raise messages refresh the
        // audience count, and poll messages refresh the question badge.
        handRaiseCommand = audienceCountCommand;

        pollCommand = questionsUpdateCommand;

        // Chat activity only lights the dot. newChatDot exists only after a broadcast bar is
        // bound, hence the null check.
        presentationCommand = new CommandRunnable() {
            @Override
            public void run(PEXMessageChangeResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (newChatDot != null) {
                            setViewState(newChatDot, View.VISIBLE);
                        }
                    }
                });
            }
        };

        boolean connected = ViewMoteUtil.INSTANCE.isNetworkConnected();
        if (connected) {
            if (PEXUtility.isConnected()) {
                if (cachedPresenterInfo != null) {
                    presenterInfo = cachedPresenterInfo;
                    showPresenterInfo(presenterInfo);
                } else {
                    GetAudiencePresenterInfoTask task = new GetAudiencePresenterInfoTask();
                    // Parameter order matters: doInBackground reads the auth token at index 0 and
                    // the talk ID at index 1.
                    task.execute(ViewMoteUtil.INSTANCE.getAuthToken(), talkId);
                }
                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.INTERMEDIATE_PAGE_LOADED);

            } else {
                presentationLayout.setVisibility(View.INVISIBLE);
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Leaves PEX, unless the live view was started from here, and stops the bounce animation and
     * pending tasks before teardown. The join receiver and the notification are cleared last, so
     * no notice outlives the screen.
     */
    @Override
    public void onDestroy() {
        if (!presentationStarted) {
            PEXUtility.getInstance().quitPex();
        }
        if (bounceTask != null) {
            bounceTask.cancel(true);
        }
        cancelPendingTasks();
        super.onDestroy();
        unregisterJoinReceiver();
        ViewMoteUtil.cancelNotification();
    }

    @Override
    public void goBack() {
        if (BuildUtils.backstage) {
            super.onBackPressed();
        } else {
            super.goBack();
        }
    }

    @Override
    public void onBackPressed() {
        // reached again through onNewIntent, so go back to the login screen
        if (returnToLogin) {
            // Location settings are turned off before login is opened. NO_HISTORY together with
            // CLEAR_TOP and NEW_TASK makes login replace the stack, and this screen is then
            // finished.
            ViewMoteUtil.INSTANCE.setLocationSettingsEnabled(false);
            Intent homeIntent = new Intent(getApplicationContext(), NewLoginActivity.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
            overridePendingTransition(R.anim.right_to_left_enter, R.anim.right_to_left_exit);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        dismissProgress();
        ViewMoteUtil.cancelViewerNotification(this); //cancel the notification on top here
        updateStatusText();
        ViewMoteUtil.INSTANCE.setThemeBasedOnLight(getApplicationContext());
        MicRequestManager.getInstance().resume();
    }

    @Override
    public void onStop() {
        // Only a screen that is stopping without finishing, at status 1 or 2, posts a notification
        // and starts listening for the join-later broadcast. At status 2 the message becomes the
        // starting text without a line break, instead of the current label.
        super.onStop();
        if (!isFinishing()) {
            if (talkStatus == 1 || talkStatus == 2) {
                String goingOn = goingOnText.getText().toString();
                if (talkStatus == 2) {
                    goingOn = getString(R.string.presentation_starting_without_linebreak);
                }
                registerJoinReceiver();
                showPresentationNotification(headerText.getText().toString(), goingOn);
            }
        }
    }

    /**
     * Created in handleJoinReady and cancelled in onDestroy. A new one starts only when none
     * exists or the last one was cancelled.
     */
    public BounceTask bounceTask;
    /**
     * Makes sure the join notification from handleJoinReady is posted at most once for this
     * activity instance.
     */
    public boolean notificationShown = false;
    /**
     * Uses the accept icon from API 14 (ICE_CREAM_SANDWICH) onward and the older variant below
     * that.
     */
    public final int getJoinActionIcon() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ?
                R.drawable.ic_action_accept : R.drawable.ic_action_accept_dt;
    }

    /**
     * A count of 0 is shown the same way as 1, using the "me" text. Any other value fills the
     * format string, so a count of 5 gives the audience_count text with 5.
     */
    public final void updateAudienceCount(int newCount) {
        if (newCount == 0) {
            newCount = 1;
        }
        if (newCount == 1) {
            audienceCountText.setText(R.string.me_entered);
        } else {
            String text = getString(R.string.audience_count);
            audienceCountText.setText(String.format(text, newCount));
        }
    }


    @SuppressLint("NewApi")
    public final void showJoinNotification(String title, String message) {
        int apiLevel = android.os.Build.VERSION.SDK_INT;

        if (ViewMoteUtil.INSTANCE.isLoadingFromLink()) {
            return;
        }

        int mNotificationId = 67890;
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent notifIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        Notification.Builder builder = new Notification.Builder(this).setContentTitle(title)
                .setContentText(message)
                .setStyle(new Notification.BigTextStyle().setBigContentTitle(title).bigText(message))
                .setSmallIcon(ViewMoteUtil.getNotifIcon()).setContentIntent(notifIntent).setAutoCancel(true).setPriority(Notification.PRIORITY_HIGH);
        // The join-now action button is added only on Jelly Bean and later; it uses the same
        // pending intent as a tap on the body.
        if (apiLevel >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.addAction(R.drawable.ic_action_accept, getString(R.string.join_notif_now), notifIntent);
        }
        Notification notification = builder.build();
        mNotifyMgr.notify(mNotificationId, notification);
    }

    @SuppressLint("NewApi")
    public final void showPresentationNotification(String title, String message) {
        int apiLevel = android.os.Build.VERSION.SDK_INT;

        if (ViewMoteUtil.INSTANCE.isLoadingFromLink()) {
            return;
        }

        int mNotificationId = 67890;
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(getApplicationContext(), NotificationActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        PendingIntent notifIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        Notification.Builder builder = new Notification.Builder(this).setContentTitle(title)
                .setContentText(message)
                .setStyle(new Notification.BigTextStyle().setBigContentTitle(title).bigText(message))
                .setSmallIcon(ViewMoteUtil.getNotifIcon()).setContentIntent(notifIntent).setPriority(Notification.PRIORITY_HIGH).setAutoCancel(true);
        Notification notification = builder.build();
        mNotifyMgr.notify(mNotificationId, notification);
    }

    /**
     * Called on every status-3 message. In the foreground it joins at once through performClick.
     * When the screen is stopped, it posts a vibrating max-priority notification (once per
     * instance, on 4.3 and later, not from a link) with Later and Now actions, enables the join
     * button, hides the bottom bar and starts the bounce animation.
     */
    public final void handleJoinReady() {
        joinButton.setText(R.string.join_string);
        if (isStopped) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                String title = headerText.getText().toString();
                String message = getString(R.string.presentation_started);
                boolean is4_2 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
                if (is4_2 && !notificationShown && !ViewMoteUtil.INSTANCE.isLoadingFromLink()) {
                    // The Later action sends the JOIN_LATER broadcast. joinLaterReceiver,
                    // registered in onStop, answers it by posting a plain join notification.
                    Intent joinLaterIntent = new Intent("com.zoho.showtime.viewer.JOIN_LATER");
                    PendingIntent later = PendingIntent.getBroadcast(this, 0, joinLaterIntent, 0);
                    int smallIcon = ViewMoteUtil.getNotifIcon();


                    // The Now action reopens this activity with its talk extras. onNewIntent then
                    // opens the live view, because the status is already 3.
                    Intent intent = getIntent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    final PendingIntent joinNow = PendingIntent.getActivity(this,
                            0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

                    final Notification.Builder builder = new Notification.Builder(this).setContentTitle(title)
                            .setContentText(message)
                            .setStyle(new Notification.BigTextStyle().setBigContentTitle(title).bigText(message))
                            .setSmallIcon(smallIcon).setContentIntent(joinNow).setAutoCancel(true)
                            .setPriority(Notification.PRIORITY_MAX)
                            .setDefaults(Notification.DEFAULT_VIBRATE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        builder.addAction(R.drawable.ic_action_time, getString(R.string.join_notif_later), later);
                        builder.addAction(getJoinActionIcon(), getString(R.string.join_notif_now), joinNow);
                    }
                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    Notification notification = builder.build();


                    notificationManager.notify(67890, notification);
                    notificationShown = true;
                }
            }


            joinButton.setEnabled(true);
            setViewVisible(bottomActionBar, false);
            // Keeps a second bounce task from starting while one is still running.
            if (bounceTask == null || bounceTask.isCancelled()) {
                bounceTask = new BounceTask(joinButton, this, 1);
                bounceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else {
            // performClick goes through clickListener. With status 3, startFetchingIfScheduled
            // returns false, so startViewPresentation runs.
            joinButton.performClick();
        }

    }

    /**
     * A null token makes removeCallbacksAndMessages drop every callback and message on the base
     * handler.
     */
    public final void cancelPendingTasks() {
        getHandler().removeCallbacksAndMessages(null);
    }

    public final void setViewState(View view, int state) {
        view.setVisibility(state);
    }

    @Override
    public void finish() {
        cancelPendingTasks();
        super.finish();
    }

    @Override
    public Intent getIntent() {
        if (talkKey != null && talkId != null) {
            Intent intent = super.getIntent();
            intent.putExtra("talkKey", talkKey);
            intent.putExtra("talk_id_intent", talkId);
            return intent;
        }
        return super.getIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogMessageBuilder.log("onNewIntent :: ", intent, logTag2);
        returnToLogin = true;
        ViewMoteUtil.cancelViewerNotification(this); //cancel the notification on top here
        unregisterJoinReceiver();
        talkKey = intent.getStringExtra("talkKey");
        talkId = intent.getStringExtra("talk_id_intent");
        if (talkStatus == 3) {
            startViewPresentation();
        }
    }

    /**
     * The join button is always handled. Every other view responds only while the status is 2.
     * Join synchronizes on joinButton, the same monitor used by startFetchingIfScheduled: status 1
     * triggers a re-fetch, and any other status opens the live view.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.join_Presentation_btn) {
                synchronized (joinButton) {
                    if (!startFetchingIfScheduled()) {
                        startViewPresentation();
                    }
                }
            } else if (talkStatus == 2) {
                if (v.getId() == R.id.map_message_runninginfo_flipper) {
                    // Flips between children 0 and 1. Showing child 1 starts the presenter-message
                    // blink, and going back to 0 clears it.
                    if (messageFlipper.getDisplayedChild() == 0) {
                        messageFlipper.setDisplayedChild(1);
                        startBlinking(findViewById(R.id.presenter_message_layout));
                    } else if (messageFlipper.getDisplayedChild() == 1) {
                        messageFlipper.setDisplayedChild(0);
                        findViewById(R.id.presenter_message_layout).clearAnimation();
                    }
                } else if (v.getId() == R.id.action_questions_layout) {
                    // Request code 100 opens questions for this talk ID. onActivityResult takes no
                    // extra step for it beyond the badge refresh.
                    Intent questionIntent = new Intent(PresentationDetailsActivity.this, QuestionsCommentsActivity.class);
                    questionIntent.putExtra("fresh_data_load_argument", 102);
                    questionIntent.putExtra("questions_arguments_talk_id", talkId);
                    startActivityForResult(questionIntent, 100);
                    JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.QUESTION_BUTTON_CLICKED);
                } else if (v.getId() == R.id.action_chat_layout) {
                    Intent chatIntent = new Intent(PresentationDetailsActivity.this, AudienceChatActivity.class);
                    startActivityForResult(chatIntent, 300);
                }
            }
        }
    };

    /**
     * updateQuestionsBadge posts to the UI thread itself, so this command can run on any thread.
     */
    public CommandRunnable questionsUpdateCommand = new CommandRunnable() {
        @Override
        public void run(PEXMessageChangeResponse response) {
            updateQuestionsBadge();
        }
    };

    /**
     * The count is the size of PEX's audience list, applied on the UI thread.
     */
    public CommandRunnable audienceCountCommand = new CommandRunnable() {
        @Override
        public void run(PEXMessageChangeResponse response) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateAudienceCount(PEXUtility.getInstance().getAudienceList().size());
                }
            });
        }
    };

    /**
     * At status 1 it disables the join button and clears registrationSuccess, so a later label
     * reads scheduled rather than registered. It then asks PEX for fresh info, which comes back
     * through onPexSuccessHandled into showPresenterInfo, and returns true. Any other status
     * returns false and changes nothing.
     */
    public final boolean startFetchingIfScheduled() {
        synchronized (joinButton) {
            if (talkStatus == 1) {
                joinButton.setEnabled(false);
                registrationSuccess = false;
                PEXUtility.getInstance().getAudiencePresenterInfo(talkId);
                presStatusText.setText(R.string.presentation_details_fetching);
                goingOnText.setText(R.string.presentation_details_fetching);
                return true;
            } 
            return false;
        }
    }

    /**
     * Tracks registration because unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered. Both methods check this flag first, so repeated calls are
     * harmless.
     */
    public boolean receiverRegistered = false;
    public BroadcastReceiver joinLaterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().matches("com.zoho.showtime.viewer.JOIN_LATER")) {
                showJoinNotification(headerText.getText().toString(), getString(R.string.presentation_started));
            }
        }
    };

    public void registerJoinReceiver() {
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter("com.zoho.showtime.viewer.JOIN_LATER");
            registerReceiver(joinLaterReceiver, filter);
            receiverRegistered = true;
        }
    }

    public void unregisterJoinReceiver() {
        if (receiverRegistered) {
            unregisterReceiver(joinLaterReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Does nothing unless presenterInfo and its talk list exist. It reads the first talk, the
     * first presenter and the running talk, saves the collaboration and resource IDs, and packs
     * the topic, slide position, time and IDs into the intent. presentationStarted is set before
     * finishing, so onDestroy leaves PEX connected for the live view.
     */
    public final void startViewPresentation() {
        Intent presentationIntent = null;
        if (presenterInfo != null && presenterInfo.getTalk() != null) {
            presentationIntent = InstantAppsUtil.findViewPresentationActivityIntent(this);
            Talk talk = presenterInfo.getTalk().get(0);
            Presenter presenter = presenterInfo.getPresenters().get(0);

            ViewMoteUtil.INSTANCE.saveCollaborationAndWmsId(getApplicationContext(), talk.getCollaborationId(),
                    presenter.getZuid(), presenter.getName(), talk.getTalkId());
            ViewMoteUtil.INSTANCE.savePresentationResourceId(getApplicationContext(), talk.getResourceId());
            presentationIntent.putExtra("talk_topic_intent", talk.getTopic());
            presentationIntent.putExtra("current_slide_id_intent", presenterInfo.getRunningTalk().getSlideId());
            presentationIntent.putExtra("current_slide_anim_state_intent", presenterInfo.getRunningTalk().getAnimationState());
            presentationIntent.putExtra("recent_time_current_slide_id_intent", presenterInfo.getRunningTalk().time);
            presentationIntent.putExtra("talk_author_name_intent", talk.getAuthorName());
            presentationIntent.putExtra("talk_id_intent", talk.getTalkId());
            presentationIntent.putExtra("talk_key_intent", talkKey);
            presentationIntent.putExtra("talk_res_id_intent", presenterInfo.getRunningTalk().talkResourceId);
            presentationIntent.putExtra("presentatoin_res_id_intent", talk.getResourceId());
            presentationIntent.putExtra("talk_scheduled_time", talk.getTimerTime());
        }
        if (presentationIntent != null) {
            presentationStarted = true;
            startActivity(presentationIntent);
            finish();
        }
    }

    /**
     * Status 3 enables the button, shows the started text and vibrates for 500 ms if the screen is
     * visible. Any other status labels the button check status at 1 and join otherwise, and
     * enables it only at 1, where a tap re-fetches. Status 5 closes the screen: a stopped screen
     * clears its notification, restores the theme and finishes, while a visible screen goes
     * through onBackPressed, which may open login.
     */
    public final void updateJoinState() {
        if (talkStatus == 3) {
            updateStatusText();
            joinButton.setEnabled(true);
            joinButton.setText(R.string.join_string);
            goingOnText.setText(R.string.presentation_started);
            // Writes the status into the static cache, so it must be non-null here.
            cachedPresenterInfo.getRunningTalk().setStatus(talkStatus);
            if (!isStopped) {
                ViewMoteUtil.vibrate(getApplicationContext(), 500L);
            }
        } else {
            if (talkStatus == 1) {
                joinButton.setText(R.string.join_check_status_string);
            } else {
                joinButton.setText(R.string.join_string);
            }
            updateStatusText();
            joinButton.setEnabled(talkStatus == 1);
            if (talkStatus == 5) {
                if (isStopped) {
                    ViewMoteUtil.cancelViewerNotification(this); //cancel the notification here
                    ThemeUtils.setAutoThemeChangeToOriginal(getApplicationContext());
                    finish();
                } else {
                    onBackPressed();
                }
            }
        }
    }

    /**
     * Sets both status labels from talkStatus. Status 2 also swaps goingOnText for startedText
     * and, when the screen is stopped, posts the starting notification. A value outside 1, 2, 3
     * and 5 leaves both labels unchanged.
     */
    public final void updateStatusText() {
        switch (talkStatus) {
            case 1:
                if (registrationSuccess) {
                    presStatusText.setText(R.string.registration_success);
                    goingOnText.setText(R.string.registration_success);
                } else {
                    presStatusText.setText(R.string.presentation_scheduled);
                    goingOnText.setText(R.string.presentation_scheduled);
                }
                break;
            case 3:
                presStatusText.setText(R.string.presentation_started);
                goingOnText.setText(R.string.presentation_started);
                break;
            case 2:
                presStatusText.setText(R.string.presentation_starting);
                goingOnText.setText(R.string.presentation_starting);
                if (isStopped) {
                    showPresentationNotification(headerText.getText().toString(), getString(R.string.presentation_starting_without_linebreak));
                }
                goingOnText.setVisibility(View.GONE);
                startedText.setVisibility(View.VISIBLE);
                break;
            case 5:
                presStatusText.setText(R.string.presentation_ended_b4_start);
                goingOnText.setText(R.string.presentation_ended_b4_start);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public void onNewAudienceQuestion(AudienceQuestion audienceQuestion, boolean updateExisting) {
        updateQuestionsBadge();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                break;
            case 300:
                if (newChatDot != null) {
                    if (!ChatUtils.INSTANCE.hasUnReadMessage) {
                        newChatDot.setVisibility(View.INVISIBLE);
                    }
                }
        }
        updateQuestionsBadge();
    }

    /**
     * The badge is visible while any question is unanswered or any reply exists. INVISIBLE keeps
     * its space in the bar, and the null check covers the time before applySessionSettings has
     * bound the badge.
     */
    public final void updateQuestionsBadge() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (newQuestionsCountText == null) {
                    return;
                }
                int unAnsweredCount = LocalTalkStore.getInstance().getUnansweredCount();
                int repliesCount = LocalTalkStore.getInstance().getRepliesCount();
                boolean showBadge = unAnsweredCount > 0 || repliesCount > 0;
                if (showBadge) {
                    newQuestionsCountText.setVisibility(View.VISIBLE);
                } else {
                    newQuestionsCountText.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onPresenterAnswer(PresenterAnswer answer) {
        if (answer.state == QuestionsFilter.PRIVATE.ordinal() && newQuestionsCountText != null) {
            newQuestionsCountText.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onPexDisconnected() {
        if (!isStopped) {
            onBackPressed();
        }
    }

    @Override
    public void onPexReconnected() {
        super.onPexReconnected();
        dismissProgress();
        GetAudiencePresenterInfoTask task = new GetAudiencePresenterInfoTask();
        task.execute(ViewMoteUtil.INSTANCE.getAuthToken(), talkId);
    }

    @Override
    public void onPexSuccessHandled(String jsonMessage, PEXUtility.SuccessResult resultCode) {
        switch (resultCode) {
            case AUDIENCE_PRESENTER_INFO:
                showPresenterInfo(APIUtility.parseResponseWithGson(jsonMessage, AudiencePresenterInfo.class));
                break;
            case AUDIENCE_LIST:
                updateAudienceFromInfo(APIUtility.parseResponseWithGson(jsonMessage, AudiencePresenterInfo.class));
                break;

            case AUDIENCE_QUESTION:
                JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.ASKED_QUESTION);
                AudienceQuestionResponse questionResponse = APIUtility.parseResponseWithGson(jsonMessage, AudienceQuestionResponse.class);
                if (questionResponse != null && questionResponse.audienceQuestion != null) {
                    questionResponse.audienceQuestion.viewerSeen = true;
                    LocalTalkStore.getInstance().updateQuestion(questionResponse.audienceQuestion, QuestionChangeType.QUESTION_NEW);
                    QuestionsFragment.sentQuestionText = "";
                    VmToast.makeGlobalText(getApplicationContext(), R.string.pex_presenter_received, Toast.LENGTH_SHORT).show();
                } else {
                    VmToast.makeGlobalText(getApplicationContext(), R.string.pex_presenter_not_received, Toast.LENGTH_SHORT).show();

                }
                break;
            case RATE_AND_FEEDBACK:
                break;
        }
    }

    @Override
    public void onPexFailureHandled(PEXUtility.SuccessResult resultCode, PexError error) {
        JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.PEX_FAILED);
        switch (resultCode) {
            case AUDIENCE_PRESENTER_INFO:
                VmToast.defaultToast(getApplicationContext(), R.string.pex_error, Toast.LENGTH_SHORT).show();
                updateStatusText();
                break;
            case AUDIENCE_LIST:
                break;
            case AUDIENCE_QUESTION:
                VmToast.makeGlobalText(getApplicationContext(), R.string.pex_presenter_not_received, Toast.LENGTH_SHORT).show();

                break;
            default:
                if (!isPaused) {
                    onBackPressed();
                }
                break;
        }
    }

    /**
     * params[0] is the auth token and params[1] the talk ID. With PEX connected, it only sends the
     * PEX request and returns null, so onPostExecute shows nothing and the reply arrives later
     * through onPexSuccessHandled. Without PEX, it fetches over the HTTP API and onPostExecute
     * shows the result.
     */
    class GetAudiencePresenterInfoTask extends AsyncTask<String, Void, AudiencePresenterInfo> {

        public GetAudiencePresenterInfoTask() {
        }

        @Override
        public AudiencePresenterInfo doInBackground(String... params) {
            VmLog.v(logTag2, "AudiencePresenterInfo Key:" + params[1]);
            AudiencePresenterInfo audiencePresenterInfo1 = null;
            if (PEXUtility.getInstance().isConnected()) {
                // A missing or empty talk ID ends the screen instead of sending a request.
                if (params[1] == null || params[1].length() == 0) {
                    finish();
                } else {
                    PEXUtility.getInstance().getAudiencePresenterInfo(params[1]);
                }
            } else {
                audiencePresenterInfo1 = APIUtility.INSTANCE.getAudiencePresenterInfo(params[0], params[1]);
            }
            return audiencePresenterInfo1;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            VmLog.v(logTag2, "onPreExecute");
            // The details stay hidden while loading; showPresenterInfo makes them visible again
            // once the data checks pass.
            presentationLayout.setVisibility(View.INVISIBLE);
            showStatusMessage(PresentationDetailsActivity.this, "Loading presentation info...");
        }

        @Override
        public void onPostExecute(AudiencePresenterInfo audiencePresenterInfo) {
            super.onPostExecute(audiencePresenterInfo);
            VmLog.v(logTag2, "AudiencePresenterInfo :" + audiencePresenterInfo);
            dismissProgress();
            if (audiencePresenterInfo != null) {
                showPresenterInfo(audiencePresenterInfo);
            }
        }
    }

    /**
     * Null info or a null audience list is ignored. Otherwise the audiences are added to PEX's
     * audience map, and the count shown is the map's size rather than the list's.
     */
    public final void updateAudienceFromInfo(AudiencePresenterInfo info) {
        if (info != null && info.getAudiences() != null) {
            PEXUtility.getInstance().addAllAudiences(info.getAudiences());
            updateAudienceCount(PEXUtility.getInstance().getAudienceMap().size());
        }
    }

    /**
     * Fades from full opacity to 10% over 2000 ms and back, forever, so one full fade-out and
     * return takes 4000 ms. The flipper click stops it with clearAnimation.
     */
    public final void startBlinking(View view) {
        Animation animation = new AlphaAnimation(1, .1f);
        animation.setDuration(2000);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }
    
    /**
     * Fetches the audience list over the HTTP API for the activity's talk ID and passes it to
     * updateAudienceFromInfo on the UI thread. The activity field must be set before execute.
     */
    private class AudienceCountTask extends AsyncTask<String, Void, AudiencePresenterInfo> {
        public PresentationDetailsActivity activity;

        @Override
        public AudiencePresenterInfo doInBackground(String... params) {
            return APIUtility.INSTANCE.getAudienceList(activity.talkId);
        }
        @Override
        public void onPostExecute(AudiencePresenterInfo audiencePresenterInfo) {
            activity.updateAudienceFromInfo(audiencePresenterInfo);
        }
    }

}
