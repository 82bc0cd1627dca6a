/*
 * Extends ViewerResponse with a result string, an error message read from the errormsg key and the
 * nested JProxyData; toString logs only result and data.
 */
package com.zoho.showtime.viewer.model.jproxy;

import com.zoho.showtime.viewer.model.ViewerResponse;

import com.google.gson.annotations.SerializedName;
import unnamed.LogMessageBuilder;

public class JProxyResponse extends ViewerResponse {

    public String result;

    @SerializedName("errormsg")
    public String errorMsg;

    public JProxyData data;

    @Override
    public String toString() {
        return LogMessageBuilder.start("result").append(" : ").append(result)
                .append(", data").append(" : ").append(data).toString();
    }
}
