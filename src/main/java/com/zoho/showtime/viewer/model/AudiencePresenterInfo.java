/*
 * Collects what a session payload carries under its Gson keys: audiences, presenters, settings,
 * talks, members and plugins, plus the session and the running talk. populateTalkFromSession turns
 * a non-null session into a one-element talk list through Talk.initFromSession and replaces
 * whatever talk held; with a null session, talk stays as deserialized. The getters and setters
 * hand the same list objects in and out without checking them.
 */
package com.zoho.showtime.viewer.model;

import com.zoho.showtime.viewer.model.broadcast.BroadcastPlugin;
import com.zoho.showtime.viewer.model.broadcast.SessionSettings;
import com.zoho.showtime.viewer.model.userinfo.SessionMember;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogMessageBuilder;
import com.google.gson.annotations.SerializedName;

/**
 * POJO class for Preparing and holding the AudiencePresenter information
 */

public class AudiencePresenterInfo {

    @SerializedName("audience")
    public List<Audience> audiences;
    @SerializedName("presenters")
    public List<Presenter> presenters;
    @SerializedName("presentersetting")
    public List<PresenterSetting> presenterSettings;
    @SerializedName("session")
    public Session session;
    @SerializedName("runningTalk")
    public RunningTalk runningTalk;
    @SerializedName("talk")
    public List<Talk> talk;
    @SerializedName("sessionMembers")
    public List<SessionMember> sessionMembers;
    @SerializedName("plugin")
    public List<BroadcastPlugin> broadcastPlugins;
    @SerializedName("talkSettings")
    public List<SessionSettings> broadcastTalkSettings;

    public List<Audience> getAudiences() {
        return audiences;
    }

    public List<Presenter> getPresenters() {
        return presenters;
    }

    public RunningTalk getRunningTalk() {
        return runningTalk;
    }

    public List<Talk> getTalk() {
        return talk;
    }

    public void populateTalkFromSession() {
        LogMessageBuilder.log(LogMessageBuilder.begin("session :: "), session, "test");
        if (session != null) {

            Talk sessionAsTalk = new Talk();
            sessionAsTalk.initFromSession(session);

            // A fresh list is built rather than appending to talk, since the deserialized list may
            // be null or hold other talks; any earlier contents are dropped.
            talk = new ArrayList<>();
            talk.add(sessionAsTalk);
        }
    }

    public void setAudiences(List<Audience> audiences) {
        this.audiences = audiences;
    }

    public void setPresenters(List<Presenter> presenters) {
        this.presenters = presenters;
    }

    public void setRunningTalk(RunningTalk runningTalk) {
        this.runningTalk = runningTalk;
    }

    public void setTalk(List<Talk> talk) {
        this.talk = talk;
    }
}
