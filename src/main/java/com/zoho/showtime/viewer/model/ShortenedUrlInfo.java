/*
 * Pairs a URL with its APIUtility domain, a position index and a validity flag, all held as public
 * fields, and lists the four values in toString for logging.
 */
package com.zoho.showtime.viewer.model;

import com.zoho.showtime.viewer.util.api.APIUtility;

import unnamed.LogMessageBuilder;

public class ShortenedUrlInfo {

    public APIUtility.Domain domain;
    public boolean isValid;
    public int index;
    public String url;

    @Override
    public String toString() {
        return LogMessageBuilder.finish(LogMessageBuilder.start("[url : ")
                .append(url)
                .append(", index : ")
                .append(index)
                .append(", isValid : ")
                .append(isValid)
                .append(", Domain : "),
                domain, "]");
    }
}
