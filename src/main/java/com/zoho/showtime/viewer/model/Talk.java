/*
 * Holds a talk's details as Gson maps them from JSON, using the same keys as Session. It can also
 * be filled from a Session through initFromSession. Two getters supply fallbacks: getScheduledTime
 * returns the device clock when no schedule is set, and getTimerTime returns -1 when no start time
 * is set. TalkDetails keeps the current Talk, compares incoming talk ids against talkId, and reads
 * status to decide removal.
 */
package com.zoho.showtime.viewer.model;

import com.zoho.showtime.viewer.util.common.VmLog;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class Talk {

    public static final String TAG = Talk.class.getSimpleName();

    public String owner, orgId;
    public long scheduledEndTime;

    @SerializedName("resourceId")
    public String resourceId;
    @SerializedName("talkId")
    public String talkId;
    @SerializedName("collaborationId")
    public String collaborationId;
    @SerializedName("topic")
    public String topic;
    @SerializedName("name")
    public String talkName;
    @SerializedName("sessionId")
    public String sessionId;
    /**
     * TalkDetails.removeSessionFromList treats 5 or more as finished.
     */
    @SerializedName("status")
    public int status;
    @SerializedName("totalSlides")
    public int totalSlides;
    @SerializedName("deliveryMode")
    public int deliveryMode;
    @SerializedName("startTime")
    public long startTime;
    @SerializedName("scheduledTime")
    public long scheduledTime;
    @SerializedName("id")
    public long id;
    @SerializedName("deletedTime")
    public long deletedTime;
    @SerializedName("links")
    public Map<String, String> links;

    /**
     * The empty-string defaults keep these fields non-null when the JSON omits them. A setter or
     * initFromSession can still store null.
     */
    @SerializedName("talkKey")
    public String talkKey = "";
    @SerializedName("authorName")
    public String authorName = "";

    public String getAuthorName() {
        return authorName;
    }

    public String getCollaborationId() {
        return collaborationId;
    }

    public int getDeliveryMode() {
        return deliveryMode;
    }

    public long getId() {
        return id;
    }

    public Map<String, String> getLinks() {
        return links;
    }

    public String getResourceId() {
        return resourceId;
    }

    /**
     * Returns scheduledTime when it is positive; otherwise it returns System.currentTimeMillis(),
     * so an unscheduled talk reports the moment of the call. Each call also logs through VmLog.
     */
    public long getScheduledTime() {
        VmLog.i(TAG, "getScheduledTime");
        if (scheduledTime > 0) {
            return scheduledTime;
        }
        return System.currentTimeMillis();
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTalkId() {
        return talkId;
    }

    public String getTalkKey() {
        return talkKey;
    }

    /**
     * When startTime is 0 or less this returns -1, unlike RunningTalk.getTimerTime, which falls
     * back to server time. Callers must therefore test for -1.
     */
    public long getTimerTime() {
        VmLog.i(TAG, "getTimerTime");
        if (startTime > 0) {
            return startTime;
        }
        return -1;
    }

    public String getTopic() {
        return topic;
    }

    public int getTotalSlides() {
        return totalSlides;
    }

    /**
     * Overwrites this talk's fields with the session's: sessionName becomes talkName and sessionId
     * becomes talkId. owner is not touched, and the links map is shared rather than copied. A null
     * session throws NullPointerException at the first field read.
     */
    public void initFromSession(Session session) {
        VmLog.i("test", "initFromSession called");
        orgId = session.orgId;
        scheduledEndTime = session.scheduledEndTime;
        talkName = session.sessionName;
        topic = session.topic;
        talkId = session.sessionId;
        totalSlides = session.totalSlides;
        status = session.status;
        collaborationId = session.collaborationId;
        deliveryMode = session.deliveryMode;
        links = session.links;
        id = session.id;
        resourceId = session.resourceId;
        talkKey = session.talkKey;
        authorName = session.authorName;
        scheduledTime = session.scheduledTime;
        startTime = session.startTime;
        deletedTime = session.deletedTime;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setCollaborationId(String collaborationId) {
        this.collaborationId = collaborationId;
    }

    public void setDeliveryMode(int deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLinks(Map<String, String> links) {
        this.links = links;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setScheduledTime(long scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTalkId(String talkId) {
        this.talkId = talkId;
    }

    public void setTalkKey(String talkKey) {
        this.talkKey = talkKey;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setTotalSlides(int totalSlides) {
        this.totalSlides = totalSlides;
    }

    /**
     * Has the same constants as Session.DeliveryMode but is a separate type; deliveryMode is
     * stored as an int, not as this enum.
     */
    public enum DeliveryMode {
        NONE, LIVE_TALK, PUBLISHED_TALK, BROADCAST_TALK
    }
}
