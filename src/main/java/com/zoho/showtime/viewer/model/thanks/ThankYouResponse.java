package com.zoho.showtime.viewer.model.thanks;

import com.google.gson.annotations.SerializedName;

/**
 * {@link ThankYouResponse} holds the thank you message, read from the json key "thankyoumessage".
 */
public class ThankYouResponse {

    /**
     * Stores {@link ThankYou} Json data.
     */
    @SerializedName("thankyoumessage")
    public ThankYou thankYouMessage;

}
