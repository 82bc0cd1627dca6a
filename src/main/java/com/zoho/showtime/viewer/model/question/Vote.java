package com.zoho.showtime.viewer.model.question;

/**
 * A viewer's up (1) or down (0) vote on a question (resourceId = the question's audienceQaSessionId).
 */
public class Vote {
    public String id;
    public String resourceId;
    public String talkId;
    public String audienceInfoId;
    public int value;
    public long time;
}
