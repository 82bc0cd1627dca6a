/*
 * Shows a page indicator for a ViewPager2 that switches between a dot indicator and a
 * "position/count" text label. setViewPager2 wires three triggers: an adapter data observer, a
 * global layout listener that moves that observer to whatever adapter the pager holds now, and a
 * page-change callback. All three end in updateText, which picks which of the two children is
 * visible. Both children are built and added lazily on first access, so neither exists until
 * setViewPager2 or updateText touches it.
 */
package com.zoho.backstage.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import unnamed.setGone
import unnamed.setVisible

class PageIndicatorWithText2 : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    private var viewPager: ViewPager2? = null

    /**
     * On first access this builds a white, full-width, centered label at 10sp and adds it as a
     * child; later reads return the same view.
     */
    val textView: TextView by lazy {
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }

        val textView = TextView(context).apply {
            setTextColor(Color.WHITE)
            textSize = 10f
        }
        addView(textView, layoutParams)

        textView
    }

    /**
     * Created on first access, which setViewPager2 triggers when it hands the pager to the dot
     * indicator.
     */
    val indicatorView: CircularPageIndicator2 by lazy {
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
        val indicatorView = CircularPageIndicator2(context,null)
        addView(indicatorView, layoutParams)
        indicatorView
    }

    /**
     * One observer instance is shared by every adapter it gets attached to; insertions, removals,
     * changes and full refreshes each recompute the label.
     */
    private val observers: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            updateText()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            updateText()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            updateText()
        }

        override fun onChanged() {
            super.onChanged()
            updateText()
        }
    }

    /**
     * Stores the pager so updateText can read its adapter and current item; registering the same
     * observer twice throws IllegalStateException, which is caught.
     */
    fun setViewPager2(viewPager2: ViewPager2) {
        viewPager = viewPager2
        // Held in a var so the layout listener can swap it for the pager's newer adapter.
        var adapter: RecyclerView.Adapter<*>? = viewPager2.adapter
        try {
            adapter?.registerAdapterDataObserver(observers)
        } catch (e: IllegalStateException) {
            // The observer is already registered
        }
        val viewTreeObserver = viewPager2.viewTreeObserver
        val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // When the pager had no adapter at setup, this stays null and the listener
                        // only refreshes the text.
                        if (adapter != null) {
                            try {
                                // The observer is unregistered before rebinding because the same
                                // observer cannot be registered twice; if this fails, the listener
                                // returns without refreshing the text.
                                adapter?.unregisterAdapterDataObserver(observers)
                            } catch (e: IllegalStateException) {
                                return
                            }
                            // Follow the pager's current adapter
                            adapter = viewPager2.adapter
                            try{
                                adapter?.registerAdapterDataObserver(observers)
                            } catch (e: IllegalStateException) {
                                return
                            }
                        }
                        updateText()
                    }
                }
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateText()
            }
        })
        // The dot indicator follows the pager itself, so this view only chooses which child is
        // visible.
        indicatorView.setViewPager2(viewPager2)
    }

    // More than five pages are shown as "position/count" text instead of dots
    private fun updateText() {
        var adapter: RecyclerView.Adapter<*>? = viewPager?.adapter
        var size = 0
        // With no pager or no adapter the size stays 0, which falls into the dots branch.
        if (adapter != null) size = adapter.itemCount
        if (size > 5) {
            // currentItem is zero-based, so the first of 8 pages reads "1/8".
            val indicatorPosition = (viewPager?.currentItem?:0) + 1
            textView.text = "$indicatorPosition/$size"
            indicatorView.setGone()
            textView.setVisible()
        } else {
            textView.text = ""
            textView.setGone()
            indicatorView.setVisible()
        }
    }

}
