/*
 * Carries the state of a live talk: which resource is shown, the slide and animation step,
 * audience counts and timestamps. Gson maps it from JSON using the @SerializedName keys.
 * getLatestTime picks the later of two timestamps, and getTimerTime falls back to the shared
 * server clock when no start time is set. TalkDetails reads its status to decide whether a session
 * is running or finished.
 */
package com.zoho.showtime.viewer.model;

import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;

import com.google.gson.annotations.SerializedName;
import unnamed.LogMessageBuilder;

public class RunningTalk {

    public static final String TAG = RunningTalk.class.getSimpleName();

    /**
     * Only resourceType has an initializer, ResourceTypes.EMPTY; animationState starts at Java's
     * default 0.
     */
    public int animationState, resourceType = ResourceTypes.EMPTY;
    /**
     * The JSON key is lower-case totalaudience, so it differs from the camel-case field name.
     */
    @SerializedName("totalaudience")
    public int totalAudience;
    @SerializedName("audience")
    public long audience;
    @SerializedName("currentSystemTime")
    public long currentSystemTime;
    public String slideId, talkResourceId;
    @SerializedName("id")
    public String id;
    @SerializedName("runningId")
    public long runningId;
    public long startTime, time;

    /**
     * Stays 1 when the JSON has no status. TalkDetails treats 3 as running and 5 or more as
     * finished.
     */
    public int status = 1;
    /**
     * Filled from the JSON key session, not talk.
     */
    @SerializedName("session")
    public long talk;
    @SerializedName("talkId")
    public String talkId;
    @SerializedName("talkKey")
    public String talkKey;


    public int getAnimationState() {
        return animationState;
    }

    public long getAudience() {
        return audience;
    }

    public long getCurrentSystemTime() {
        return currentSystemTime;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns whichever of time and startTime is larger. For example, time 0 and startTime 1500
     * gives 1500; equal values return startTime.
     */
    public long getLatestTime() {
        return time > startTime ? time : startTime;
    }

    public long getRunningId() {
        return runningId;
    }

    public String getSlideId() {
        return slideId;
    }

    public int getStatus() {
        return status;
    }

    public long getTalk() {
        return talk;
    }

    public String getTalkId() {
        return talkId;
    }

    public String getTalkKey() {
        return talkKey;
    }

    /**
     * A positive startTime is returned as is. Zero or a negative value falls back to
     * ViewMoteUtil's current server time, so a timer with no known start counts from the moment of
     * the call. Each call also logs through VmLog.
     */
    public long getTimerTime() {
        VmLog.i(TAG, "getTimerTime");
        if (startTime > 0) {
            return startTime;
        }
        return ViewMoteUtil.INSTANCE.getCurrentServerTime();
    }

    public int getTotalAudience() {
        return totalAudience;
    }

    public void setAnimationState(int animationState) {
        this.animationState = animationState;
    }

    public void setAudience(long audience) {
        this.audience = audience;
    }

    public void setCurrentSystemTime(long currentSystemTime) {
        this.currentSystemTime = currentSystemTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRunningId(long runningId) {
        this.runningId = runningId;
    }

    public void setSlideId(String slideId) {
        this.slideId = slideId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTalk(long talk) {
        this.talk = talk;
    }

    public void setTalkId(String talkId) {
        this.talkId = talkId;
    }

    public void setTalkKey(String talkKey) {
        this.talkKey = talkKey;
    }

    public void setTotalAudience(int totalAudience) {
        this.totalAudience = totalAudience;
    }

    @Override
    public String toString() {
        return LogMessageBuilder.finish(LogMessageBuilder
                .start("[runningTalk :: resourceType = ").append(resourceType)
                .append(", slideId = ").append(slideId)
                .append(", animState = ").append(animationState)
                .append(", latestTime = ").append(getLatestTime())
                .append(", status = "),
                status, " ]");
    }

    /**
     * Values held by resourceType.
     */
    public interface ResourceTypes {
        int EMPTY = 0;
        int PRESENTATION = 1;
        int SCREEN_SHARE = 2;
    }

}
