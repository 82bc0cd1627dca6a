/*
 * Gson model that pairs the "talkSettings" and "plugin" lists. isEverythingAvailable is true only
 * when both lists are non-null and hold at least one entry.
 */
package com.zoho.showtime.viewer.model.broadcast;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BroadcastSettings {

    @SerializedName("talkSettings")
    public List<SessionSettings> sessionSettings;

    @SerializedName("plugin")
    public List<BroadcastPlugin> broadcastPlugins;

    public boolean isEverythingAvailable() {
        return sessionSettings != null && sessionSettings.size() > 0 && broadcastPlugins != null && broadcastPlugins.size() > 0;
    }
}
