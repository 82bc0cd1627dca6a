package com.zoho.showtime.viewer.model.userinfo;

import unnamed.JsonField;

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
    @JsonField("RESULT")
    public String result;


}
