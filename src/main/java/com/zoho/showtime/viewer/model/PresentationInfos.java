/*
 * Holds a presentation's descriptive metadata, such as names, authors, dates and thumbnail, as
 * public String fields with a getter and setter for each. presentationId is read from the JSON key
 * "id". Every date and time is kept as a String, including the ones whose names end in Long, so
 * nothing here parses or compares them. toString prints only some of the fields and then a fixed
 * trailing marker.
 */
package com.zoho.showtime.viewer.model;

import unnamed.LogMessageBuilder;
import com.google.gson.annotations.SerializedName;

public class PresentationInfos {

    @SerializedName("id")
    public String presentationId;

    public String description;

    /**
     * A String despite the name; convert it before doing arithmetic with it or sorting by it.
     */
    public String createdDateLong;

    public String resourceId;

    /**
     * lastModifiedTime, lastModifiedTimeLong and formattedLastModifiedTime each have their own
     * setter, and no method keeps the three in step.
     */
    public String lastModifiedTime;

    /**
     * createdDate, createdDateLong and formattedCreatedDate are likewise set independently, so
     * they can disagree.
     */
    public String createdDate;

    public String authorName;

    public String lastModifiedTimeLong;

    public String lastAuthorName;

    public String formattedCreatedDate;

    public String thumbNail;

    public String formattedLastModifiedTime;

    public String name;

    public String getAuthorName() {
        return authorName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCreatedDateLong() {
        return createdDateLong;
    }

    public String getDescription() {
        return description;
    }

    public String getFormattedCreatedDate() {
        return formattedCreatedDate;
    }

    public String getFormattedLastModifiedTime() {
        return formattedLastModifiedTime;
    }

    public String getLastAuthorName() {
        return lastAuthorName;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public String getLastModifiedTimeLong() {
        return lastModifiedTimeLong;
    }

    public String getName() {
        return name;
    }

    public String getPresentationId() {
        return presentationId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getThumbNail() {
        return thumbNail;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreatedDateLong(String createdDateLong) {
        this.createdDateLong = createdDateLong;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFormattedCreatedDate(String formattedCreatedDate) {
        this.formattedCreatedDate = formattedCreatedDate;
    }

    public void setFormattedLastModifiedTime(String formattedLastModifiedTime) {
        this.formattedLastModifiedTime = formattedLastModifiedTime;
    }

    public void setLastAuthorName(String lastAuthorName) {
        this.lastAuthorName = lastAuthorName;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setLastModifiedTimeLong(String lastModifiedTimeLong) {
        this.lastModifiedTimeLong = lastModifiedTimeLong;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPresentationId(String presentationId) {
        this.presentationId = presentationId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setThumbNail(String thumbNail) {
        this.thumbNail = thumbNail;
    }

    @Override
    public String toString() {
        // Appends presentationId, resourceId, name, description and authorName, then passes the
        // fixed text "... list continues" to finish in place of the other eight fields.
        return LogMessageBuilder.finish(LogMessageBuilder.begin("presentationId:").append(presentationId).append(", resourceId:").append(resourceId).append(", name:").append(name).append(", description:").append(description).append(", authorName:"), authorName, "... list continues");
    }

}
