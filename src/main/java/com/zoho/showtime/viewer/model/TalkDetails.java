/*
 * Process-wide singleton, through the single enum constant INSTANCE, holding the viewer's current
 * talk, session, running-talk state, member and settings as public fields. setSession and
 * setRunningTalk also set sessionInProgress, which clearData does not reset. isCurrentTalk checks
 * incoming talk ids against the stored Talk and reports each rejection as an analytics event with
 * a stack trace. isSessionRunning and removeSessionFromList decide their results from the status
 * codes of the stored objects.
 */
package com.zoho.showtime.viewer.model;

import com.zoho.showtime.viewer.model.broadcast.SessionSettings;
import com.zoho.showtime.viewer.model.evaluation.Form;
import com.zoho.showtime.viewer.model.userinfo.SessionDetailsResponse;
import com.zoho.showtime.viewer.model.userinfo.SessionMember;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility;
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent;

import java.util.List;

import unnamed.LogMessageBuilder;
import unnamed.SessionCleaner;

public enum TalkDetails {

    INSTANCE;

    public static final String TAG = TalkDetails.class.getSimpleName();
    public AudiencePresenterInfo audiencePresenterInfo;
    public String embedSource;
    public boolean sessionInProgress;
    public RunningTalk runningTalk;
    public SessionDetailsResponse talkDetailsResponse;
    public Presenter presenter;
    public String moderatorSessionMemberId;
    public List<Form> forms;
    public Session session;
    public Talk talk;
    public SessionSettings sessionSettings;
    public SessionMember sessionMember;

    /**
     * Sends a DIFFERENT_TALK_MSG_RECEIVED event with both ids and the current stack trace, so the
     * code path that passed the wrong id can be traced.
     */
    private void captureTrace(String currentTalkId, String talkId) {
        String trace = ViewMoteUtil.INSTANCE.getStackTrace();
        JAnalyticsUtility.INSTANCE.trackEvent(JAnalyticsViewerEvent.DIFFERENT_TALK_MSG_RECEIVED, "talkId", talkId, "currentTalkId", currentTalkId, "stackTrace", trace);
    }

    /**
     * Leaves forms and sessionInProgress as they were, so both carry over unless they are set
     * elsewhere.
     */
    public void clearData() {
        audiencePresenterInfo = null;
        talk = null;
        runningTalk = null;
        session = null;
        talkDetailsResponse = null;
        sessionSettings = null;
        presenter = null;
        sessionMember = null;
        moderatorSessionMemberId = null;
        embedSource = null;
    }

    public String getAudienceId() {
        return sessionMember != null ? sessionMember.getAudienceId() : null;
    }

    public String getSessionId() {
        // Prefers the Session's id, then the Talk's, and returns null when neither object is held.
        return session != null ? session.sessionId : talk != null ? talk.sessionId : null;
    }

    public String getSessionMemberId() {
        return sessionMember != null ? sessionMember.sessionMemberId : null;
    }

    /**
     * Returns true only when a Talk is held and both ids are non-null and equal. Every false
     * result shows a toast and records an analytics trace; only a mismatch between two non-null
     * ids also logs an error. For example, a stored A against an incoming B gives false with an
     * error log, while an incoming null gives false without one.
     */
    public boolean isCurrentTalk(String talkId) {
        if (talk != null) {
            final String currentTalkId = talk.talkId;
            if (currentTalkId != null && talkId != null) {
                boolean isSameId = currentTalkId.equals(talkId);
                if (!isSameId) {
                    String errorMessage = LogMessageBuilder.concat("This is from a different talk. ", talkId);
                    VmLog.e(TAG, errorMessage);
                    VmLog.toast(TAG, errorMessage);
                    captureTrace(currentTalkId, talkId);
                }
                return isSameId;
            }

            VmLog.toast(TAG, "currentTalkId = " + currentTalkId + ", talkId = " + talkId + " \nDifferent talk!");
            captureTrace(currentTalkId, talkId);
            return false;
        } else {
            VmLog.toast(TAG, "talkId = " + talkId + " \nNo talk is running currently!");
            captureTrace(null, talkId);
            return false;
        }
    }

    public boolean isSessionRunning() {
        // Status 3 on either the running talk or the session is enough to count as running.
        return (runningTalk != null && runningTalk.getStatus() == 3)
                || (session != null && session.getStatus() == 3);
    }

    public void removeSessionFromList() {
        // Acts only when a Talk is held. A status of 5 or more on the talk or on the running talk
        // removes the talk's sessionId through SessionCleaner.
        if (talk != null && (talk.getStatus() >= 5 || (runningTalk != null && runningTalk.getStatus() >= 5))) {
            SessionCleaner.removeSession(talk.sessionId, false);
        }
    }

    public void setRunningTalk(RunningTalk runningTalk) {
        this.runningTalk = runningTalk;
        // Set to true even when the argument is null.
        this.sessionInProgress = true;
    }

    public void setSession(Session session) {
        this.session = session;
        this.sessionInProgress = true;
    }

    /**
     * Keeps only the first member. A null or empty list leaves the previous member in place.
     */
    public void setSessionMember(List<SessionMember> sessionMemberType) {
        if (sessionMemberType != null && sessionMemberType.size() > 0)
            this.sessionMember = sessionMemberType.get(0);
    }

    public void setTalk(Talk talk) {
        this.talk = talk;
    }

}
