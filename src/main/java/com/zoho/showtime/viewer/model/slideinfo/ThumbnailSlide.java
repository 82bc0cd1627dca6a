/*
 * Holds one slide thumbnail entry: its slide id, animation state, slide number, position in a list
 * and an optional bitmap. Instances are ordered by slideNo alone. The copy constructor lets a
 * caller duplicate an entry and then change its fields without touching the source.
 */
package com.zoho.showtime.viewer.model.slideinfo;

import android.graphics.Bitmap;

import unnamed.LogMessageBuilder;

/**
 * This data structure stores the slide id, animation index, thumbnail bitmap
 */

public class ThumbnailSlide implements Comparable<ThumbnailSlide>{
    public String slideId;
    public int animState;
    public int slideNo;
    /**
     * -1 means no list position is set; only the copy constructor, the four-argument constructor
     * and the setter change it.
     */
    public int listPosition = -1;
    public Bitmap thumbnailBitmap;

    public ThumbnailSlide() {
    }

    /**
     * Copies every field, but the Bitmap is a shared reference, so both objects point at the same
     * image.
     */
    public ThumbnailSlide(ThumbnailSlide slide){
        this.slideId = slide.slideId;
        this.animState = slide.animState;
        this.slideNo = slide.slideNo;
        this.listPosition = slide.listPosition;
        this.thumbnailBitmap = slide.thumbnailBitmap;
    }
    /**
     * slideNo is forced to 0 and listPosition stays at -1.
     */
    public ThumbnailSlide(String slideId, int animState) {
        this.slideId = slideId;
        this.animState = animState;
        this.slideNo = 0;
    }


    public ThumbnailSlide(String slideId, int animState, int slideNo) {
        this.slideId = slideId;
        this.animState = animState;
        this.slideNo = slideNo;
    }

    public ThumbnailSlide(String slideId, int animState, int slideNo, int listPosition) {
        this.slideId = slideId;
        this.animState = animState;
        this.slideNo = slideNo;
        this.listPosition = listPosition;
    }

    public int getAnimState() {
        return animState;
    }

    public int getListPosition() {
        return listPosition;
    }

    public String getSlideId() {
        return slideId;
    }

    public int getSlideNo() {
        return slideNo;
    }

    public Bitmap getThumbnailBitmap() {
        return thumbnailBitmap;
    }

    public void setAnimState(int animState) {
        this.animState = animState;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public void setSlideId(String slideId) {
        this.slideId = slideId;
    }

    public void setSlideNo(int slideNo) {
        this.slideNo = slideNo;
    }

    public void setThumbnailBitmap(Bitmap thumbnailBitmap) {
        this.thumbnailBitmap = thumbnailBitmap;
    }


    @Override
    public String toString() {

        // Logs only whether a bitmap is present, never its contents.
        return LogMessageBuilder.end(LogMessageBuilder.begin("{ slideNo:").append(slideNo).append(" id:").append(slideId).append(" aS:").append(animState).append(" bitmap:").append((thumbnailBitmap != null)).append(
                " lP: "), listPosition, " }");
    }

    /**
     * Compares on slideNo only, so slideNo 2 against 5 gives -1, and entries with equal numbers
     * give 0 even when slideId or animState differ. equals is not overridden, so this ordering
     * does not match equality.
     */
    @Override
    public int compareTo(ThumbnailSlide slide) {

        if(this.slideNo < slide.slideNo){
            return -1;
        }
        if(this.slideNo > slide.slideNo){
            return 1;
        }

        return 0;
    }

}
