package com.zoho.showtime.viewer.model;

import com.google.gson.annotations.SerializedName;

/**
 * POJO class for anonymous user info
 */
public class AnonymousUser extends ViewerResponse {
    /**
     * Bound to the payload key "AnnonUser"; renaming the field does not change the key that is
     * read.
     */
    @SerializedName("AnnonUser")
    public String anonymousUserId;
}
