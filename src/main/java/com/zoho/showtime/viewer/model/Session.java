/*
 * Describes a scheduled session as Gson maps it from JSON, with scheduling times, status, delivery
 * mode and a map of links. Fields missing from the JSON keep their initializers: status stays 1,
 * and talkKey, authorName and joinUrl stay empty strings rather than null. Talk.initFromSession
 * copies most of these fields into a Talk. TalkDetails reads status and sessionId from the Session
 * it holds.
 */
package com.zoho.showtime.viewer.model;

import java.util.Map;

import com.google.gson.annotations.SerializedName;
import unnamed.LogMessageBuilder;

public class Session {

    /**
     * The codes are negative, so none of them equals sessionClosedReason's default of 0.
     */
    public static final int REGISTRATION_LIMIT_EXCEEDED = -1, JOIN_LIMIT_EXCEEDED = -2,
            SESSION_DID_NOT_OCCUR = -3, SESSION_STATUS_COMPLETED = -4, SESSION_DELETED = -5;

    public String orgId, referrer, timezone, scheduledBy, sessionType;

    public long currentSystemTime, scheduledEndTime;

    public int sessionClosedReason = 0;

    /**
     * TalkDetails.isSessionRunning treats 3 here as running.
     */
    @SerializedName("status")
    public int status = 1;

    @SerializedName("talkKey")
    public String talkKey = "";

    @SerializedName("authorName")
    public String authorName = "";

    /**
     * The JSON key is joinURL with a capital URL; if the key and this annotation disagree, the
     * field keeps its empty default.
     */
    @SerializedName("joinURL")
    public String joinUrl = "";

    @SerializedName("scheduledTime")
    public long scheduledTime;

    @SerializedName("startTime")
    public long startTime;

    @SerializedName("deletedTime")
    public long deletedTime;

    /**
     * The JSON key name fills this field, and Talk.initFromSession copies it into talkName.
     */
    @SerializedName("name")
    public String sessionName;

    @SerializedName("description")
    public String description;

    /**
     * Kept as a raw int; nothing in this class converts it to the DeliveryMode enum.
     */
    @SerializedName("deliveryMode")
    public int deliveryMode;

    @SerializedName("topic")
    public String topic;

    @SerializedName("totalSlides")
    public int totalSlides;

    @SerializedName("resourceId")
    public String resourceId;

    @SerializedName("collaborationId")
    public String collaborationId;

    @SerializedName("id")
    public long id;

    /**
     * String-to-string pairs as received; the field is null when the JSON has no links.
     * Talk.initFromSession shares this same map reference.
     */
    @SerializedName("links")
    public Map<String, String> links;

    /**
     * String identifier, separate from the numeric id. TalkDetails.getSessionId prefers it over
     * the Talk's id.
     */
    @SerializedName("sessionId")
    public String sessionId;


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

    public long getScheduledTime() {
        return scheduledTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTalkKey() {
        return talkKey;
    }

    public String getTopic() {
        return topic;
    }

    public int getTotalSlides() {
        return totalSlides;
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

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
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

    @Override
    public String toString() {
        // Logs only sessionId and sessionName.
        return LogMessageBuilder.finish(LogMessageBuilder.start("[talkId : ").append(sessionId)
                .append(", sessionName : "), sessionName, "]");
    }

    public enum DeliveryMode {
        NONE, LIVE_TALK, PUBLISHED_TALK, BROADCAST_TALK
    }

}
