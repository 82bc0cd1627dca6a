/*
 * Holds the list of likes that Gson reads from the JSON key like, exposed through a plain getter
 * and setter.
 */
package com.zoho.showtime.viewer.model.likeinfo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AudienceLikes {

    @SerializedName("like")
    public List<Like> audienceLikes;

    public List<Like> getAudienceLikes() {
        return audienceLikes;
    }

    public void setAudienceLikes(List<Like> audienceLikes) {
        this.audienceLikes = audienceLikes;
    }

}
