package com.zoho.showtime.viewer.model.slideinfo;

import com.zoho.showtime.viewer.model.ViewerResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * {@link CompletedSlidesResponse} holds the list of completed slides, read from the json key "presentedslides".
 */
public class CompletedSlidesResponse extends ViewerResponse {
    /**
     * List of {@link CompletedSlide}
     */
    @SerializedName("presentedslides")
    public List<CompletedSlide> completedSlides;
}
