package com.zoho.showtime.viewer.model.userinfo;

import com.zoho.showtime.viewer.model.ViewerResponse;

import com.google.gson.annotations.SerializedName;
import unnamed.LogMessageBuilder;

/**
 * {@link JoinTalkResponse} holds the shortened URL details of a joined talk.
 */
public class JoinTalkResponse extends ViewerResponse {

    /**
     * Json Data corresponding to {@link com.zoho.showtime.viewer.model.userinfo.JoinTalkResponse.ShortenedUrlDetails}
     */
    @SerializedName("shortenurl")
    public ShortenedUrlDetails shortenedUrlDetails;

    /**
     * Non-static inner class, so an instance can only be created through an enclosing
     * JoinTalkResponse.
     */
    public class ShortenedUrlDetails {

        /**
         * result status of reading {@link ShortenedUrlDetails}
         */
        public String resultStatus;

        /**
         * orignal URL of shorten URL
         */
        public String originalURL;

        /**
         * Domain of url
         */
        public String domain;

        /**
         * domain prefix of URL
         */
        public String domainPrefix;


        /**
         * domain suffix of URL
         */
        public String domainSuffix;

        /**
         * Stores the ZAId.
         */
        public String zaid = "";

        /**
         * Stores the session id.
         */
        public String sessionId = "";

        /**
         * Only zaid and sessionId go into the log text. The URL, domain and result status fields
         * are left out.
         */
        @Override
        public String toString() {
            return LogMessageBuilder.begin("ShortenedUrlDetails :: zaid = ").append(zaid).append(", sessionId = ").append(sessionId).toString();
        }
    }

    @Override
    public String toString() {
        return LogMessageBuilder.begin("shortenedUrlDetails = ").append(shortenedUrlDetails).toString();
    }
}
