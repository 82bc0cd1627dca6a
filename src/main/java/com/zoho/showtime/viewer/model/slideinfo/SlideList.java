package com.zoho.showtime.viewer.model.slideinfo;

import java.util.List;

import unnamed.JsonField;

/**
 * {@link SlideList} holds the list of slides, read from the json key "slides".
 */
public class SlideList {
    /**
     * {@link SlideKey#key} of all slides
     */
    @JsonField("slides")
    public List<SlideKey> slidesList;

}
