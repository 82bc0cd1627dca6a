/*
 * Wraps a single AudienceEngagement object as the body of an engagement response.
 */
package com.zoho.showtime.viewer.model.engagement;

public class AudienceEngagementResponse {
    public AudienceEngagement audienceEngagement;
}
