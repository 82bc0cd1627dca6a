package com.zoho.showtime.viewer.model.thanks;

import unnamed.JsonField;

/**
 * {@link ThankYouResponse} holds the thank you message, read from the json key "thankyoumessage".
 */
public class ThankYouResponse {

    /**
     * Stores {@link ThankYou} Json data.
     */
    @JsonField("thankyoumessage")
    public ThankYou thankYouMessage;

}
