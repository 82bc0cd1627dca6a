package com.zoho.showtime.viewer.model.slideinfo;

/**
 * {@link CompletedSlide} is a single entry of the completed slides listed in {@link CompletedSlidesResponse}.
 */
public class CompletedSlide {

    public String id;
    /**
     * Stores the slide id of completed slide
     */
    public String slideId;

    /**
     * Stores the animation index up to which has been completed for the {@link CompletedSlide#slideId}
     */
    public int animationIndex;



    /**
     * Logs as slideId::animationIndex, so slide "s1" at animation 3 gives "s1::3"; id is left out.
     */
    @Override
    public String toString() {
        return slideId + "::" + animationIndex;
    }
}
