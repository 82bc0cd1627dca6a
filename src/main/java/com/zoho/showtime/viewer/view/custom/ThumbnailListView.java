/*
 * Extends the Gallery strip so a tap also hands over the touch that caused it, and touch phases
 * drive a scroll listener that can block touches. onTouchEvent stores a copy of each event before
 * Gallery handles it. Gallery's own item-click callback, wrapped in the constructor, then forwards
 * that stored event with the tapped item. Scrolls made in code go through animated setSelection.
 * scrollToItem also reports idle, since no finger lift will end that scroll.
 */
package com.zoho.showtime.viewer.view.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

/**
 * The horizontal strip of slide thumbnails on the live screen. A tap hands the item and the touch
 * to the item listener; touches report scroll start/idle to the scroll listener, which may lock
 * the strip.
 */
public class ThumbnailListView extends Gallery {

    /**
     * Gets the arguments of AdapterView.OnItemClickListener plus the touch behind the tap, which
     * is null if no touch has reached the strip yet.
     */
    public interface ThumbnailItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id, MotionEvent event);
    }

    /**
     * Told when a finger goes down and when it lifts or the gesture is cancelled; while
     * isScrollLocked answers true, every touch is swallowed before these calls.
     */
    public interface ThumbnailScrollListener {
        void onScrollIdle();

        void onScrollStarted();

        boolean isScrollLocked();
    }

    private ThumbnailItemClickListener itemClickListener;
    private ThumbnailScrollListener scrollListener;
    /**
     * A copy made with MotionEvent.obtain, because the framework reuses the event object it passes
     * to onTouchEvent.
     */
    private MotionEvent lastEvent;

    public ThumbnailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gallery's click callback is wrapped so the item listener also receives lastEvent;
        // calling setOnItemClickListener again on this view would replace this forwarding.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id, lastEvent);
                }
            }
        });
    }

    public void setThumbnailItemClickListener(ThumbnailItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setThumbnailScrollListener(ThumbnailScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollListener != null) {
            // A locked strip returns true, so the event counts as handled, but Gallery never sees
            // it and lastEvent is not updated.
            if (scrollListener.isScrollLocked()) {
                return true;
            }
            // Only down, up and cancel are reported; move events pass through without a callback.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                scrollListener.onScrollStarted();
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                scrollListener.onScrollIdle();
            }
        }
        // Stored before super runs, so a click that Gallery raises while handling this same event
        // forwards this touch.
        lastEvent = MotionEvent.obtain(event);
        return super.onTouchEvent(event);
    }

    /**
     * Animated scroll that, unlike scrollToItem, tells the scroll listener nothing.
     */
    public void scrollToSlide(int index) {
        setSelection(index, true);
    }

    /** A scroll made by the screen; the listener syncs once it is done. */
    public void scrollToItem(int index) {
        setSelection(index, true);
        if (scrollListener != null) {
            scrollListener.onScrollIdle();
        }
    }

    /**
     * Does nothing when the view is not one of the strip's current item views, because
     * getPositionForView then answers INVALID_POSITION.
     */
    public void scrollToItemView(View view) {
        int position = getPositionForView(view);
        if (position != INVALID_POSITION) {
            setSelection(position, true);
        }
    }

    /**
     * Casts the raw coordinates to int and tests them against the view's visible area as
     * getGlobalVisibleRect reports it.
     */
    public static boolean isEventInside(MotionEvent event, View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }
}
