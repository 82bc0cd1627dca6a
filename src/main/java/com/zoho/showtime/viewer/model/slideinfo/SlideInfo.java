package com.zoho.showtime.viewer.model.slideinfo;

/**
 * {@link SlideInfo} has the details about a slide such as
 * <ul>
 * <li>
 * Index of the slide
 * </li>
 * <li>
 * Animation index of the slide
 * </li>
 * </ul>
 */
public class SlideInfo {
    /**
     * Slide Index
     */
    public int slideNo = -1;

    /**
     * Animation Index of {@link #slideNo}
     */
    public int animIndex = -1;

    /**
     * Both indices start at -1 rather than 0, so -1 is returned until a setter assigns a value.
     */
    public int getAnimIndex() {
        return animIndex;
    }

    public int getSlideNo() {
        return slideNo;
    }

    public void setAnimIndex(int animIndex) {
        this.animIndex = animIndex;
    }

    public void setSlideNo(int slideNo) {
        this.slideNo = slideNo;
    }
}
