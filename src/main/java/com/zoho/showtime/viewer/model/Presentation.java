/*
 * Holds one presentation's id, resource id, info text and time as public fields with plain getters
 * and setters. presentationId is read from the JSON key "id", and toString chains every field
 * through LogMessageBuilder.
 */
package com.zoho.showtime.viewer.model;

import unnamed.LogMessageBuilder;
import com.google.gson.annotations.SerializedName;

public class Presentation {
    @SerializedName("id")
    public String presentationId;
    public String resourceId;
    public String presentationInfo;
    public long time;

    public String getPresentationId() {
        return presentationId;
    }

    public String getPresentationInfo() {
        return presentationInfo;
    }

    public String getResourceId() {
        return resourceId;
    }

    public long getTime() {
        return time;
    }

    public void setPresentationId(String presentationId) {
        this.presentationId = presentationId;
    }

    public void setPresentationInfo(String presentationInfo) {
        this.presentationInfo = presentationInfo;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Lists all four fields, so a new field has to be added here to appear in the output.
        return LogMessageBuilder.begin("id:").append(presentationId).append(", resourceId:").append(resourceId).append(", presentationInfo:").append(presentationInfo).append(", time:").append(time).toString();
    }
}
