/*
 * Shows a page's sections, rebuilding adapter, layout manager and decoration whenever a new pageId
 * is set. A null id only clears the adapter. Item animation starts off and is turned on later
 * through resetItemAnimator.
 */
package com.zoho.backstage.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DefaultItemAnimator
import com.zoho.backstage.pageAdapter.PageLayoutManager
import unnamed.PageAdapter
import unnamed.PageItemDecoration

class PageRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        ZRecyclerView(context, attrs, defStyle) {

    private val defaultAnimator: DefaultItemAnimator by lazy {
        DefaultItemAnimator()
    }

    var pageId: String? = null
        set(value) {
            when (value) {
                null ->
                    adapter = null
                // Setting the same id again keeps the existing adapter and layout.
                field -> Unit
                else -> {
                    val adapter = PageAdapter(context, value, this)
                    val screenWidthDp = resources.configuration.screenWidthDp
                    // For example, a 600dp-wide screen gets 3 and a 411dp-wide screen gets 2.
                    val spanSize = if (screenWidthDp >= 600) 3 else 2
                    layoutManager = PageLayoutManager(context, spanSize, adapter)
                    setAdapter(adapter)
                    // The old decoration at index 0 is removed first so that repeated id changes
                    // leave only one PageItemDecoration.
                    if (itemDecorationCount > 0) removeItemDecorationAt(0)
                    addItemDecoration(PageItemDecoration(adapter), 0)
                }
            }
            field = value
        }

    init {
        // Animations stay off until resetItemAnimator installs the default animator.
        itemAnimator = null
    }

    fun lacksYourTicketsSection(): Boolean {
        val pageAdapter = this.adapter as? PageAdapter
        // This is true when there is no PageAdapter, sections is null or empty, or no section
        // has this id.
        return pageAdapter?.sections?.any { it.id == "lbl.your.tickets" } != true
    }

    /**
     * Reuses one lazily created animator and skips the assignment when it is already installed.
     */
    fun resetItemAnimator() {
        defaultAnimator.let { animator ->
            if (itemAnimator != animator) itemAnimator = animator
        }
    }
}
