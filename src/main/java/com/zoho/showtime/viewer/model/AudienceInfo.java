/*
 * Wraps one Audience in a ViewerResponse and prints it between brackets through LogMessageBuilder.
 */
package com.zoho.showtime.viewer.model;

import unnamed.LogMessageBuilder;

/**
 * POJO class for Audience info
 */

public class AudienceInfo extends ViewerResponse {
    public Audience audience;

    @Override
    public String toString() {
        return LogMessageBuilder.finish(LogMessageBuilder.begin("[audience : "), audience, "]");
    }
}
