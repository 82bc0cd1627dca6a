package com.zoho.showtime.viewer.model.thanks;

/**
 * The presenter's thank-you message of a talk; nothing in the viewer reads its fields yet.
 */
public class ThankYou {
}
