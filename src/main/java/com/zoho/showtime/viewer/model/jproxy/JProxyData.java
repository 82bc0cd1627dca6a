/*
 * Maps an update-check JSON body onto Java fields through Gson SerializedName keys: whether an
 * update or a forced update exists, the version strings, and a feature list for each kind of
 * update. toString renders every field except myVersion as name : value pairs inside brackets for
 * logging.
 */
package com.zoho.showtime.viewer.model.jproxy;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import unnamed.LogMessageBuilder;

public class JProxyData {

    @SerializedName("updateavailable")
    public boolean updateAvailable;

    @SerializedName("forceupdateavailable")
    public boolean forceUpdateAvailable;

    /**
     * The JSON key version fills myVersion, which toString leaves out.
     */
    @SerializedName("version")
    public String myVersion;

    @SerializedName("latestversion")
    public String latestVersion;

    /**
     * Gson reads this field only from the key foreupdateversion, exactly as written.
     */
    @SerializedName("foreupdateversion")
    public String foreUpdateVersion;

    @SerializedName("latestfeatures")
    public List<String> latestFeatureList;

    @SerializedName("forceupdatefeatures")
    public List<String> forceUpdateFeature;

    @Override
    public String toString() {
        return LogMessageBuilder.finish(LogMessageBuilder.start("[updateAvailable")
                .append(" : ").append(updateAvailable)
                .append(", forceUpdateAvailable")
                .append(" : ").append(forceUpdateAvailable)
                .append(", latestVersion")
                .append(" : ").append(latestVersion)
                .append(", foreUpdateVersion")
                .append(" : ").append(foreUpdateVersion)
                .append(", latestFeatureList")
                .append(" : ").append(latestFeatureList)
                .append(", forceUpdateFeature")
                .append(" : "), forceUpdateFeature, "]");
    }
}
