package com.zoho.showtime.viewer.model.slideinfo;

import com.google.gson.annotations.SerializedName;
import unnamed.LogMessageBuilder;

/**
 * This data structure stores the information about currently navigate slide, Previous slide and Next slide information. <br/><br/>
 * <p>
 * Usage <br/>
 * <ul>
 * <li>
 * This contains Slide ID and animation index of currently navigating slide
 * </li>
 * <li>
 * This contains index and animation index of next and previous slide
 * </li>
 * <li>
 * This {@link #slide} provides information about {@link #slide} navigated currently
 * </li>
 * </ul>
 */
public class SlideDetails {

    /**
     * Stores the slide index
     */
    @SerializedName("slideIndex")
    public int slideNo;

    /**
     * Stores the slide id
     */
    public String slideId;

    /**
     * Stores the animation index corresponding {@link #slideId}
     */
    public int animIndex;

    /**
     * Key of the slide corresponding to {@link #slideNo}
     */
    public SlideKey slide;

    /**
     * Stores the previous slide details.
     */
    public SlideInfo previous;

    /**
     * Stores the next slide details.
     */
    public SlideInfo next;

    /**
     * Stores the state that this slide reached to last one
     */
    public boolean isReachedLast;

    /**
     * Stores the state that this slide reached the 1st one
     */
    public boolean isVeryFirst;

    /**
     * Leaves every field at its default: numbers 0, references null, flags false.
     */
    public SlideDetails() {
    }

    /**
     * Sets only the slide id and animation index. slideNo stays 0, slide, previous and next stay
     * null, and both flags stay false.
     */
    public SlideDetails(String slideId, int animIndex) {
        this.slideId = slideId;
        this.animIndex = animIndex;
    }

    public int getAnimIndex() {
        return animIndex;
    }

    public SlideInfo getNext() {
        return next;
    }

    public SlideInfo getPrevious() {
        return previous;
    }

    public SlideKey getSlide() {
        return slide;
    }

    public String getSlideId() {
        return slideId;
    }

    public int getSlideNo() {
        return slideNo;
    }

    public boolean isReachedLast() {
        return isReachedLast;
    }

    public boolean isVeryFirst() {
        return isVeryFirst;
    }

    /**
     * Updates the same pair as the two-argument constructor and leaves slideNo, slide, previous,
     * next and the flags as they were, so those can go out of step with the new id.
     */
    public void set(String slideId, int animIndex) {
        this.slideId = slideId;
        this.animIndex = animIndex;

    }

    public void setAnimIndex(int animIndex) {
        this.animIndex = animIndex;
    }

    public void setNext(SlideInfo next) {
        this.next = next;
    }

    public void setPrevious(SlideInfo previous) {
        this.previous = previous;
    }

    public void setReachedLast(boolean reachedLast) {
        isReachedLast = reachedLast;
    }

    public void setSlide(SlideKey slide) {
        this.slide = slide;
    }

    public void setSlideId(String slideId) {
        this.slideId = slideId;
    }

    public void setSlideNo(int slideNo) {
        this.slideNo = slideNo;
    }

    public void setVeryFirst(boolean veryFirst) {
        isVeryFirst = veryFirst;
    }

    /**
     * The log text holds slideNo, slideId and animIndex, in that order. The slide key and the
     * neighbouring slides are not included.
     */
    @Override
    public String toString() {
        return LogMessageBuilder.end(LogMessageBuilder.begin("SlideDetails = [").append(slideNo).append(", ").append(slideId).append(", "), animIndex, "]");
    }
}
