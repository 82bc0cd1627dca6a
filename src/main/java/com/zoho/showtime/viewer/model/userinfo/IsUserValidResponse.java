package com.zoho.showtime.viewer.model.userinfo;

import com.google.gson.annotations.SerializedName;

/**
 * {@link IsUserValidResponse} holds the result of the user validation.
 */
public class IsUserValidResponse {

    /**
     * Result of the validation
     * <p>
     * <ul>
     * <li>
     * Code Name: RESULT
     * </li>
     * </ul>
     * </p>
     */
    @SerializedName("RESULT")
    public String result;


}
