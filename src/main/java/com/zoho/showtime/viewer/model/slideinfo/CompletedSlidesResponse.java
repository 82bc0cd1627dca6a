package com.zoho.showtime.viewer.model.slideinfo;

import com.zoho.showtime.viewer.model.ViewerResponse;

import java.util.List;

import unnamed.JsonField;

/**
 * {@link CompletedSlidesResponse} holds the list of completed slides, read from the json key "presentedslides".
 */
public class CompletedSlidesResponse extends ViewerResponse {
    /**
     * List of {@link CompletedSlide}
     */
    @JsonField("presentedslides")
    public List<CompletedSlide> completedSlides;
}
