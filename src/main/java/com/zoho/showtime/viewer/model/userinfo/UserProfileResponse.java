package com.zoho.showtime.viewer.model.userinfo;

import com.zoho.showtime.viewer.model.ViewerResponse;

import com.google.gson.annotations.SerializedName;

/**
 * {@link UserProfileResponse} holds the profile of the user.
 */
public class UserProfileResponse extends ViewerResponse {

    /**
     * Json Data corresponding to {@link UserProfileResult}
     * <ul>
     * <li>
     * Code Name: RESULT
     * </li>
     * </ul>
     */
    @SerializedName("RESULT")
    public UserProfileResult userProfileResult;

}
