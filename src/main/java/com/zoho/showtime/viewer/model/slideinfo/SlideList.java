package com.zoho.showtime.viewer.model.slideinfo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * {@link SlideList} holds the list of slides, read from the json key "slides".
 */
public class SlideList {
    /**
     * {@link SlideKey#key} of all slides
     */
    @SerializedName("slides")
    public List<SlideKey> slidesList;

}
