/*
 * Envelope of a change message: model, operation and action strings, a question-navigation flag,
 * an Audience and the Data payload.
 */
package com.zoho.showtime.viewer.model.pex;

import com.zoho.showtime.viewer.model.Audience;

public class PEXMessageChangeResponse {

    public String model;
    public String operation;
    public String action;

    public boolean isQuestionNavigated;
    public Audience audience;
    public Data data;
}
