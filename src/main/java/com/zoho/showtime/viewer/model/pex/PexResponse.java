/*
 * Pairs an eid with a string map that Gson reads from the short key d.
 */
package com.zoho.showtime.viewer.model.pex;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class PexResponse {

    public String eid;

    @SerializedName("d")
    public Map<String, String> result;
}
