/*
 * Plain bean for one audience like or unlike, read and written through public fields or matching
 * getters and setters that change nothing on the way. toString lists every field as name:value
 * pairs in declaration order for logging.
 */
package com.zoho.showtime.viewer.model.likeinfo;

import unnamed.LogMessageBuilder;

/**
 * Audience response to like/unlike session, slides
 */
public class Like {

    /**
     * Audience like id for like
     */
    public String id;

    /**
     * Holds the audience's answer as a string; nothing here checks which values are allowed.
     */
    public String response;

    /**
     * Together with slideId, locates what the response is about: the session's talk or one of its
     * slides.
     */
    public String talkId;

    public String slideId;

    // time of response
    public long time;

    /**
     * Identifiers stored as received; the getters and setters below add no checks or conversion.
     */
    public String audienceEmotionalId;

    public String audienceInfoId;

    public String getAudienceEmotionalId() {
        return audienceEmotionalId;
    }

    public String getAudienceInfoId() {
        return audienceInfoId;
    }

    public String getId() {
        return id;
    }

    public String getResponse() {
        return response;
    }

    public String getSlideId() {
        return slideId;
    }

    public String getTalkId() {
        return talkId;
    }

    public long getTime() {
        return time;
    }

    public void setAudienceEmotionalId(String audienceEmotionalId) {
        this.audienceEmotionalId = audienceEmotionalId;
    }

    public void setAudienceInfoId(String audienceInfoId) {
        this.audienceInfoId = audienceInfoId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setSlideId(String slideId) {
        this.slideId = slideId;
    }

    public void setTalkId(String talkId) {
        this.talkId = talkId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Builds the log text through LogMessageBuilder, starting from the id label and giving each
     * later pair a leading space.
     */
    @Override
    public String toString() {
        return LogMessageBuilder.start("id")
                .append(":").append(id)
                .append(" response").append(":").append(response)
                .append(" talkId").append(":").append(talkId)
                .append(" slideId").append(":").append(slideId)
                .append(" time").append(":").append(time)
                .append(" audienceEmotionalId").append(":").append(audienceEmotionalId)
                .append(" audienceInfoId").append(":").append(audienceInfoId)
                .toString();
    }
}
