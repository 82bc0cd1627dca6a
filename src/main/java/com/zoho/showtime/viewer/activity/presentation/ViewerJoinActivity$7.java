/*
 * Background task that turns a join key into a session, fetches the session's details and decides
 * what the join screen does next. doInBackground reads and writes the activity's zaid, talk id,
 * audience id, session and session-details response through its static accessors, and copies
 * session data into the TalkDetails singleton. It leaves its decision in
 * sessionDetailsNavigationRequired and errorMessage, which onPostExecute reads on the main thread:
 * null shows an error dialog, true opens session details, and false saves the member and joins.
 * Flags set on the activity (connection initiated, login or registration requested) make
 * onPostExecute stop before reaching that decision.
 */
package com.zoho.showtime.viewer.activity.presentation;

import com.zoho.showtime.viewer.R;

import android.os.AsyncTask;

import com.zoho.showtime.viewer.model.Audience;
import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.model.userinfo.JoinTalkResponse;
import com.zoho.showtime.viewer.model.userinfo.SessionDetailsResponse;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;

import unnamed.LocalTalkStore;
import unnamed.LogMessageBuilder;
import unnamed.ObservableStream;
import unnamed.SessionCleaner;

public class ViewerJoinActivity$7 extends AsyncTask<Void, Integer, Void> {

    /**
     * Key the user entered; it is sent to joinTalkDetails when useShortenedUrl is set, and it is
     * stored with unregistered talks.
     */
    public final String joinKey;
    /**
     * When true, the key is first resolved through joinTalkDetails into a zaid and a session id;
     * when false, the ids already set on the activity are used as they are.
     */
    public final boolean useShortenedUrl;
    public final ViewerJoinActivity activity;

    public ViewerJoinActivity$7(ViewerJoinActivity activity, boolean useShortenedUrl, String key) {
        this.activity = activity;
        this.useShortenedUrl = useShortenedUrl;
        this.joinKey = key;
        // Three-state result: null means show errorMessage, true means open session details, false
        // means join directly. It starts as null, so every early return ends in the error dialog.
        this.sessionDetailsNavigationRequired = (Boolean) null;

        // Default message for any failure that does not supply its own, such as a rejected
        // shortened key or missing ids.
        this.errorMessage = this.activity.getString(R.string.join_by_event_key_invalid);

    }

    @Override
    public void onProgressUpdate(Integer... values) {
        // Only a single value is used, taken as a string resource id for the status text; any
        // other number of values is ignored.
        if (values != null && values.length == 1) {
            this.activity.showStatusResource(this.activity, values[0].intValue());
        }
    }

    @Override
    public void onPreExecute() {
        // Shows the progress text on the main thread before the background work starts.
        this.activity.showStatusResource(this.activity, ViewerJoinActivity.getProgressMessage(this.activity));
    }

    @Override
    public Void doInBackground(Void... params) {

        // A 200 response with shortenedUrlDetails replaces the activity's zaid and talk id. A
        // non-200 response that carries an error ends the task with the default invalid-key
        // message. A null response, or a non-200 response without an error, falls through and uses
        // whatever ids the activity already holds.
        if (this.useShortenedUrl) {
            JoinTalkResponse response = APIUtility.INSTANCE.joinTalkDetails(this.joinKey);
            if (response != null) {
                if (response.getResponseCode() == 200) {
                    if (response.shortenedUrlDetails != null) {
                        ViewerJoinActivity.setZaid(this.activity, response.shortenedUrlDetails.zaid);
                        ViewerJoinActivity.setTalkId(this.activity, response.shortenedUrlDetails.sessionId);
                    }
                } else if (response.error != null) {
                    return null;
                }

            }
        }

        // Both ids are needed to fetch details; if either is missing, the task returns with a null
        // flag and the default message.
        if (ViewerJoinActivity.getZaid(this.activity) != null && ViewerJoinActivity.getTalkId2(this.activity) != null) {
            ViewerJoinActivity.joinExternalTalkId(this.activity, ViewerJoinActivity.getZaid(this.activity), ViewerJoinActivity.getTalkId2(this.activity));

            VmLog.i(ViewerJoinActivity.TAG, LogMessageBuilder.builder("zaid:").append(ViewerJoinActivity.getZaid(this.activity)).append(", sessionId:").append(ViewerJoinActivity.getTalkId2(this.activity)).toString());

            // A locally stored response for this talk, if there is one, supplies the audience id
            // when the activity has none. It later decides whether the talk is saved as
            // unregistered or marked as valid.
            SessionDetailsResponse talkDetailsResponse = LocalTalkStore.getInstance().getTalkDetailsResponse(ViewerJoinActivity.getTalkId2(this.activity));
            LogMessageBuilder.concatAndLog("localTalkDetailsResponse :: ", talkDetailsResponse, ViewerJoinActivity.TAG);

            if (talkDetailsResponse != null) {
                if (talkDetailsResponse.getAudienceId() != null && ViewerJoinActivity.getAudienceId(this.activity) == null) {
                    ViewerJoinActivity.setAudienceId(this.activity, talkDetailsResponse.getAudienceId());
                }
            }

            if (ViewerJoinActivity.getAudienceId(this.activity) != null) {
                ViewMoteUtil.INSTANCE.saveAudienceId(ViewerJoinActivity.getAudienceId(this.activity));
            }

            // Fetches the session details from the server and stores them on the activity; the
            // steps below read the response back through its getter each time.
            ViewerJoinActivity.setSessionDetailsResponse(this.activity, APIUtility.INSTANCE.retrieveSessionDetails(ViewerJoinActivity.getTalkId2(this.activity)));

            VmLog.e(ViewerJoinActivity.TAG, LogMessageBuilder.builder("remoteTalkDetailsResponse :: ").append(ViewerJoinActivity.getSessionDetailsResponse(this.activity)).toString());
            SessionCleaner.checkResponse(ViewerJoinActivity.getSessionDetailsResponse(this.activity), false);

            // For request code 107 the task only copies the session into TalkDetails and sets the
            // registration-requested flag. onPostExecute checks that flag and shows the
            // registration cancellation dialog instead of navigating.
            if (ViewerJoinActivity.getRequestCode(this.activity) == 107) {
                if (ViewerJoinActivity.getSessionDetailsResponse(this.activity) != null)
                    TalkDetails.INSTANCE.session = ViewerJoinActivity.getSessionDetailsResponse(this.activity).getSession();
                ViewerJoinActivity.setRegistrationRequested(this.activity, true);

                return null;
            }

            this.sessionDetailsNavigationRequired = null;

            // Proceeds only when the response carries a session and either has no talk or has a
            // talk status below 5. Any other response, including null, goes to the error handling
            // after this block.
            if (ViewerJoinActivity.getSessionDetailsResponse(this.activity) != null && ViewerJoinActivity.getSessionDetailsResponse(this.activity).getSession() != null
                    && (ViewerJoinActivity.getSessionDetailsResponse(this.activity).getTalk() == null || ViewerJoinActivity.getSessionDetailsResponse(this.activity).getTalk().status < 5)) {
                // Stores the selected domain's ordinal on the response. It is read back below to
                // index APIUtility.Domain.values(), so it must stay a valid ordinal of that enum.
                ViewerJoinActivity.getSessionDetailsResponse(this.activity).setDomainRequired(ViewMoteUtil.INSTANCE.getVmDomainSelected().ordinal());
                ViewerJoinActivity.getSessionDetailsResponse(this.activity).setZaid(ViewerJoinActivity.getZaid(this.activity));

                // Without a local record, the talk is saved as unregistered together with the join
                // key; with one, the response is only marked as valid data.
                if (talkDetailsResponse == null)
                    ViewMoteUtil.INSTANCE.saveUnregisteredTalk(ViewerJoinActivity.getSessionDetailsResponse(this.activity), ViewerJoinActivity.getZaid(this.activity), ViewerJoinActivity.getTalkId2(this.activity), this.joinKey);
                else {
                    ViewerJoinActivity.getSessionDetailsResponse(this.activity).setZaid(ViewerJoinActivity.getZaid(this.activity));
                    ViewerJoinActivity.getSessionDetailsResponse(this.activity).setValidData(true);
                }
                VmLog.d(ViewerJoinActivity.TAG, "processSessionSettings entry");

                if (ViewerJoinActivity.getSessionDetailsResponse(this.activity).getSession() != null) {
                    TalkDetails.INSTANCE.setSession(ViewerJoinActivity.getSessionDetailsResponse(this.activity).getSession());
                    TalkDetails.INSTANCE.setTalk(ViewerJoinActivity.getSessionDetailsResponse(this.activity).getTalk());
                    TalkDetails.INSTANCE.talkDetailsResponse = ViewerJoinActivity.getSessionDetailsResponse(this.activity);
                    ViewerJoinActivity.setSession(this.activity, ViewerJoinActivity.getSessionDetailsResponse(this.activity).getSession());
                }

                // A server time of zero or below is ignored, so the timer is reset only with a
                // positive server timestamp.
                if (ViewerJoinActivity.getSession(this.activity) != null && ViewerJoinActivity.getSession(this.activity).currentSystemTime > 0L) {
                    ViewMoteUtil.INSTANCE.resetTimer(ViewerJoinActivity.getSession(this.activity).currentSystemTime);
                }
                Audience audience = ViewerJoinActivity.getSessionDetailsResponse(this.activity).getAudience();
                // An invalid audience removes the stored talk and leaves the flag null, so
                // onPostExecute shows the audience's status message, or the default message when
                // there is no audience.
                if (!Audience.validAudience(audience)) {
                    SessionCleaner.deleteTalk(ViewerJoinActivity.getTalkId2(this.activity), false);

                    if (audience != null) this.errorMessage = this.activity.getString(audience.getStatusMessage());
                    this.sessionDetailsNavigationRequired = null;
                } else {
                    ViewerJoinActivity.setDomain(this.activity, APIUtility.Domain.values()[ViewerJoinActivity.getSessionDetailsResponse(this.activity).getDomainRequired()]);

                    boolean isRegistrationRequired = false;
                    // Session settings pass the within-org flag to the activity, restart PEX with
                    // it, and set isRegistrationRequired from registrationRequired. Without
                    // settings, the talk is saved as unregistered and registration stays false.
                    if (ViewerJoinActivity.getSessionDetailsResponse(this.activity).getSessionSettings() != null) {
                        TalkDetails.INSTANCE.sessionSettings = ViewerJoinActivity.getSessionDetailsResponse(this.activity).getSessionSettings();
                        ViewerJoinActivity.setWithInOrg(this.activity, (ViewerJoinActivity.getSessionDetailsResponse(this.activity).getSessionSettings().isWithInOrg()));
                        VmLog.i(ViewerJoinActivity.TAG, LogMessageBuilder.builder("isWithInOrg :: ").append(ViewerJoinActivity.isWithInOrg2(this.activity)).toString());
                        ViewerJoinActivity.restartPexFor(this.activity, ViewerJoinActivity.isWithInOrg2(this.activity));

                        if (ViewerJoinActivity.getSessionDetailsResponse(this.activity).getSessionSettings().registrationRequired != null) {
                            boolean r = ViewMoteUtil.isEnabled(ViewerJoinActivity.getSessionDetailsResponse(this.activity).getSessionSettings().registrationRequired);
                            isRegistrationRequired = r;
                            VmLog.d(ViewerJoinActivity.TAG, "processSessionSettings exit 1");
                        }
                    } else ViewMoteUtil.INSTANCE.saveUnregisteredTalk(ViewerJoinActivity.getSessionDetailsResponse(this.activity), ViewerJoinActivity.getZaid(this.activity), ViewerJoinActivity.getTalkId2(this.activity), this.joinKey);

                    if (ViewerJoinActivity.getSessionDetailsResponse(this.activity).getSessionMembers() != null && ViewerJoinActivity.getSessionDetailsResponse(this.activity).getSessionMembers().size() > 0) {

                        // The first member that passes the filter is handed to the consumer; the
                        // navigation decision below reads the member back from the activity
                        // through getSessionMember.
                        ObservableStream.of(ViewerJoinActivity.getSessionDetailsResponse(this.activity).getSessionMembers())
                                .filter(new ViewerJoinActivity$7$2(this))
                                .findFirst()
                                .ifPresent(new ViewerJoinActivity$7$1(this));
                    }

                    // When registration is required, session details open if the member is missing
                    // or its status is not 1, or if the session has a positive deletedTime, a
                    // negative sessionClosedReason or status 1. Example: member status 1,
                    // deletedTime 0, sessionClosedReason 0 and session status 2 give false, so
                    // onPostExecute saves the member and joins. Without registration, only session
                    // status 1 opens session details.
                    if (isRegistrationRequired)
                        this.sessionDetailsNavigationRequired = ViewerJoinActivity.getSessionMember(this.activity) == null || ViewerJoinActivity.getSessionMember(this.activity).status != 1 || ViewerJoinActivity.getSession(this.activity).deletedTime > 0L || ViewerJoinActivity.getSession(this.activity).sessionClosedReason < 0 || ViewerJoinActivity.getSession(this.activity).status == 1 ? true : false;
                    else if (ViewerJoinActivity.getSession(this.activity).status == 1)
                        this.sessionDetailsNavigationRequired = true;
                    else
                        this.sessionDetailsNavigationRequired = false;

                    LogMessageBuilder.appendAndLog(LogMessageBuilder.builder("Final :: sessionDetailsNavigationRequired = "), this.sessionDetailsNavigationRequired, ViewerJoinActivity.TAG);

                    VmLog.d(ViewerJoinActivity.TAG, "processSessionSettings exit 2");
                }
                return null;
            }

            // Error path: the server's error message replaces the default, and the stored talk is
            // deleted unless the error code's ordinal is 10. A null response uses the server-issue
            // message instead.
            this.sessionDetailsNavigationRequired = null;
            if (ViewerJoinActivity.getSessionDetailsResponse(this.activity) != null && ViewerJoinActivity.getSessionDetailsResponse(this.activity).error != null) {
                this.errorMessage = ViewerJoinActivity.getSessionDetailsResponse(this.activity).error.getMessage();
                if (ViewerJoinActivity.getSessionDetailsResponse(this.activity).error.getErrorCode().ordinal() != 10) SessionCleaner.deleteTalk(ViewerJoinActivity.getTalkId2(this.activity), false);
            } else if (ViewerJoinActivity.getSessionDetailsResponse(this.activity) == null)
                this.errorMessage = this.activity.getString(R.string.server_issue);
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {

        // These flags are checked in order before the result is used; any one of them ends the
        // method, and only the registration case shows a dialog.
        if (ViewerJoinActivity.isConnectionInitiated(this.activity)) {
            VmLog.i(ViewerJoinActivity.TAG, "retrieveSessionDetails :: onPostExecute = connectionInitiated. So returning!");
            return;
        } else if (ViewerJoinActivity.isLoginRequested(this.activity)) {
            VmLog.i(ViewerJoinActivity.TAG, "retrieveSessionDetails :: onPostExecute = loginRequested. So returning!");
            return;
        } else if (ViewerJoinActivity.isRegistrationRequested(this.activity)) {
            VmLog.i(ViewerJoinActivity.TAG, "retrieveSessionDetails :: onPostExecute = cancelRequested. So returning!");
            ViewerJoinActivity.showRegistrationCancellationDialog(this.activity);
            return;
        }

        VmLog.e(ViewerJoinActivity.TAG, LogMessageBuilder.builder("sessionDetailsNavigationRequired = ").append(this.sessionDetailsNavigationRequired).toString());
        // Null shows the error dialog. True saves the zaid preference and opens session details.
        // False saves the matched member with the zaid and talk id and starts the join. Only the
        // first two branches dismiss the progress here.
        if (this.sessionDetailsNavigationRequired == null) {
            this.activity.dismissProgress();
            ViewerJoinActivity.showErrorDialogFor(this.activity, this.errorMessage, 0);
        } else if (this.sessionDetailsNavigationRequired) {
            this.activity.dismissProgress();
            ViewMoteUtil.INSTANCE.savePrefZaid(ViewerJoinActivity.getZaid(this.activity));
            ViewerJoinActivity.openSessionDetailsFor(this.activity, ViewerJoinActivity.getSessionDetailsResponse(this.activity));
        } else {
            ViewMoteUtil.INSTANCE.saveRegisteredTalkDetailsResponse(ViewerJoinActivity.getSessionMember(this.activity), ViewerJoinActivity.getZaid(this.activity), ViewerJoinActivity.getTalkId2(this.activity));
            ViewerJoinActivity.executeJoinFor(this.activity, ViewerJoinActivity.getTalkId2(this.activity));
        }
    }

    /**
     * Null, true or false, with the meanings set out at construction; doInBackground writes it and
     * onPostExecute reads it after the background work finishes.
     */
    public Boolean sessionDetailsNavigationRequired;
    /**
     * Message shown when the flag is null; each failure branch that has a more specific message
     * overwrites it.
     */
    public String errorMessage;
}
