/*
 * Pairs a slide id with an integer disengage value for audience engagement data.
 */
package com.zoho.showtime.viewer.model.engagement;

public class AudienceEngagement {
    public String slideId;
    public int disengage;
}
