package com.zoho.showtime.viewer.model.thanks;

/**
 * The presenter's thank-you message of a talk (HTML-escaped text), shown on the thank-you page.
 */
public class ThankYou {

    public String message;
}
