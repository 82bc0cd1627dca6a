package com.zoho.backstage.pageAdapter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import unnamed.PageAdapter

/** A page's grid: spanCount columns, each section a full-width row. */
class PageLayoutManager(context: Context, spanCount: Int, adapter: PageAdapter) : GridLayoutManager(context, spanCount) {
    init {
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = spanCount
        }
    }
}
