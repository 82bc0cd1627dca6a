package com.zoho.showtime.viewer.model.pex;

import java.util.Map;

import unnamed.JsonKey;

public class PexResponse {

    public String eid;

    /**
     * The short key "d" holds a flat map from string to string.
     */
    @JsonKey("d")
    public Map<String, String> result;
}
