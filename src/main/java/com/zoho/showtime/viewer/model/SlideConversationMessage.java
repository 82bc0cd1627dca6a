/*
 * Represents one slide-linked conversation entry. It holds the message text, the slide it belongs
 * to, whether it was sent or received, answer details with presenter answers, and an optional
 * slide thumbnail. The thumbnail can come from a ready Bitmap or be decoded from image bytes
 * through the overloaded setSlideBitmap. Most fields are public and read or written directly, with
 * getters and setters for only some of them.
 */
package com.zoho.showtime.viewer.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zoho.showtime.viewer.model.answer.PresenterAnswer;

import java.util.List;

import unnamed.LogMessageBuilder;
import unnamed.QuestionsFilter;
import unnamed.SentOrReceived;

public class SlideConversationMessage {

    public boolean isThumbLoading;
    public String questionId;
    public QuestionsFilter answerType;
    public String message, slideId, audienceTalkMappingId, answerText, audienceQaSessionId, audienceName, audienceImageUrl;
    public SentOrReceived sentOrReceived;
    public int slideNo;
    public long timestamp, answerTime;
    public boolean viewerSeen;
    /**
     * Stays null until one of the setSlideBitmap overloads supplies an image.
     */
    public Bitmap slideBitmap;
    public List<PresenterAnswer> presenterAnswers;

    {
        // These values equal Java's field defaults (false, 0, false, null), so the block restates
        // the starting state rather than changing it.
        isThumbLoading = false;
        slideNo = 0;
        viewerSeen = false;
        answerType = null;
    }

    public String getAudienceTalkMappingId() {
        return audienceTalkMappingId;
    }

    public String getMessage() {
        return message;
    }

    public String getQuestionId() {
        return questionId;
    }

    public SentOrReceived getSentOrReceived() {
        return sentOrReceived;
    }

    public Bitmap getSlideBitmap() {
        return slideBitmap;
    }

    public String getSlideId() {
        return slideId;
    }

    public int getSlideNo() {
        return slideNo;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setAudienceTalkMappingId(String audienceTalkMappingId) {
        this.audienceTalkMappingId = audienceTalkMappingId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setSentOrReceived(SentOrReceived sentOrReceived) {
        this.sentOrReceived = sentOrReceived;
    }

    /**
     * Decodes the whole array with BitmapFactory. Null or empty input leaves the current bitmap
     * unchanged. Bytes that cannot be decoded make decodeByteArray return null, and that null
     * replaces the old bitmap.
     */
    public void setSlideBitmap(byte[] slideImage) {
        if (slideImage != null && slideImage.length > 0) {
            slideBitmap = BitmapFactory.decodeByteArray(slideImage, 0, slideImage.length);
        }
    }

    /**
     * Stores the given bitmap as is, including null, which the byte overload never does for empty
     * input.
     */
    public void setSlideBitmap(Bitmap slideBitmap) {
        this.slideBitmap = slideBitmap;
    }

    public void setSlideId(String slideId) {
        this.slideId = slideId;
    }

    public void setSlideNo(int slideNo) {
        this.slideNo = slideNo;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Logs the message, slide id and number, timestamp and direction; the answer fields and
        // the bitmap are left out.
        return LogMessageBuilder.start("Msg:").append(message)
                .append(" sID:").append(slideId)
                .append(" sNo:").append(slideNo).append(" time:").append(timestamp)
                .append(" sR :").append(sentOrReceived).toString();
    }
}
