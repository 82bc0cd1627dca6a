package com.zoho.showtime.viewer.model;

import com.google.gson.annotations.SerializedName;

/**
 * POJO class for holding method redirection failure
 */

public class PEXFailureMsg {

    /**
     * Bound to the key "rm"; the failure payload is kept as an unparsed string.
     */
    @SerializedName("rm")
    public String failureJson;
}
