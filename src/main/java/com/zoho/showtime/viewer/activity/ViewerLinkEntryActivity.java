/*
 * Acts as an invisible entry screen: it reads the launching intent and the shared TalkDetails
 * state, forwards the same intent to another screen, and finishes itself on every path through
 * onCreate. Where the intent goes depends on three things: whether this activity is the root of
 * its task, whether the intent is ACTION_VIEW, and whether TalkDetails already holds a session. In
 * the session branches, validateJoinLink first shows a toast saying a talk is already in progress,
 * and then startNotificationActivity redirects.
 */
package com.zoho.showtime.viewer.activity;

import com.zoho.showtime.viewer.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zoho.showtime.viewer.activity.common.NotificationActivity;
import com.zoho.showtime.viewer.activity.presentation.ShowtimeUrlValidator;
import com.zoho.showtime.viewer.activity.presentation.ViewerJoinActivity;
import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.util.common.VmLog;
import com.zoho.showtime.viewer.util.common.VmToast;


public class ViewerLinkEntryActivity extends Activity {

    public static final String TAG = "ViewerLinkEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As task root, the forwarded join intent starts as it is. Otherwise ViewerJoinActivity is
        // started with NEW_TASK and CLEAR_TOP added.
        boolean isTaskRoot = isTaskRoot();
        VmLog.d(TAG, "isTaskRoot :: " + isTaskRoot);
        Intent intent = getIntent();
        boolean isViewIntent = Intent.ACTION_VIEW.equals(intent.getAction());
        if (isTaskRoot) {
            if (isViewIntent) {
                if (TalkDetails.INSTANCE.session != null) {
                    VmLog.d(TAG, "session is not null :: " + TalkDetails.INSTANCE.session);
                    validateJoinLink(intent);
                    // With a session already present the link is not joined: the user sees a toast
                    // and is sent to NotificationActivity instead.
                    startNotificationActivity(intent, ViewerLinkEntryActivity.this);
                } else {
                    VmLog.d(TAG, "Task root. View intent.");
                    // The incoming intent is reused with only its target changed, so its action,
                    // data URI and extras reach ViewerJoinActivity unchanged.
                    intent.setClass(ViewerLinkEntryActivity.this, ViewerJoinActivity.class);
                    startActivity(intent);
                }
            } else {
                VmLog.d(TAG, "Task root. Not View intent. So NewLogin");
                startNotificationActivity(intent, ViewerLinkEntryActivity.this);
            }
        } else {
            if (TalkDetails.INSTANCE.session != null) {
                VmLog.d(TAG, "session is not null :: " + TalkDetails.INSTANCE.session);
                validateJoinLink(intent);
                startNotificationActivity(intent, ViewerLinkEntryActivity.this);

            } else if (isViewIntent) {
                VmLog.d(TAG, "FLAG_ACTIVITY_CLEAR_TOP used");
                // CLEAR_TOP closes any activities above an existing ViewerJoinActivity in its
                // task, so the link opens on top of it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(ViewerLinkEntryActivity.this, ViewerJoinActivity.class);
                startActivity(intent);
            }
            else {
                VmLog.d(TAG, "Not task root. Not View intent. So NewLogin");
                startNotificationActivity(intent, ViewerLinkEntryActivity.this);
            }
        }

        // Reached on every path, so this activity never stays on the back stack.
        finish();
    }

    /**
     * Static so that other activities can call it. It changes the passed intent in place, adding
     * flags and retargeting it to NotificationActivity through the application context, then
     * starts it from the given activity.
     */
    public static void startNotificationActivity(Intent intent, Activity context) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(context.getApplicationContext(), NotificationActivity.class);
        context.startActivity(intent);
    }

    public final void validateJoinLink(Intent intent) {
        try {
            // Any other action, or a missing data URI, skips every check and falls through to the
            // generic in-progress toast below.
            if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
                String url = intent.getData().toString();
                VmLog.i(TAG,"url :: "+url);
                ShowtimeUrlValidator showtimeUrlValidator = ShowtimeUrlValidator.fromUrl(url);
                // Without a parsed validator or an attendeeId, the same generic toast is shown.
                if(showtimeUrlValidator!=null && showtimeUrlValidator.attendeeId!=null){
                    boolean result = false;
                    String attendeeId = showtimeUrlValidator.attendeeId;
                    // First check: a live session with sessionInProgress always returns here. The
                    // same-talk message is chosen when the session id equals the link's
                    // attendeeId, and the general message otherwise.
                    if (TalkDetails.INSTANCE.session != null && TalkDetails.INSTANCE.sessionInProgress) {
                        String sessionId = TalkDetails.INSTANCE.session.sessionId;
                        if (sessionId != null && sessionId.equals(attendeeId)) {
                            VmToast.normalToast(ViewerLinkEntryActivity.this, R.string.join_by_already_same_talk_in_progress, Toast.LENGTH_SHORT).show();
                        } else {
                            VmToast.normalToast(ViewerLinkEntryActivity.this, R.string.join_by_already_talk_in_progress, Toast.LENGTH_SHORT).show();
                        }
                        result = true;
                    }

                    if (result) {
                        return;
                    }

                    if (TalkDetails.INSTANCE.runningTalk != null) {
                        int status = TalkDetails.INSTANCE.runningTalk.status;
                        // Second check, reached only when no session is in progress: a running
                        // talk with status 2 through 5 inclusive and a matching session id gives
                        // the same-talk toast. For example, status 3 with equal ids shows it,
                        // while status 6 or a different id falls through.
                        if (status >= 2 && status <= 5) {
                            if (TalkDetails.INSTANCE.session != null && attendeeId != null) {
                                String sessionId = TalkDetails.INSTANCE.session.sessionId;
                                if (sessionId != null && sessionId.equals(attendeeId)) {
                                    VmToast.normalToast(ViewerLinkEntryActivity.this, R.string.join_by_already_same_talk_in_progress, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                    }
                }
            }


            // Fallback for every path that did not return early, including links the validator
            // could not parse.
            VmToast.normalToast(ViewerLinkEntryActivity.this, R.string.join_by_already_talk_in_progress, Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            // Failures from URL parsing or from the toasts are only printed, so onCreate still
            // goes on to redirect and finish.
            ex.printStackTrace();
        }
    }


}
