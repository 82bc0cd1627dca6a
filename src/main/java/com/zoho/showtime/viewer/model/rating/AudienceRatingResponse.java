package com.zoho.showtime.viewer.model.rating;

import com.google.gson.annotations.SerializedName;
import com.zoho.showtime.viewer.model.ViewerResponse;

/**
 * The server's echo of a rating ("rating": {"like": n, ...}); the viewer compares n with what it sent.
 */
public class AudienceRatingResponse extends ViewerResponse {

    @SerializedName("rating")
    public AudienceRating audienceRating;

    public static class AudienceRating {
        @SerializedName("like")
        public int rating;
    }
}
