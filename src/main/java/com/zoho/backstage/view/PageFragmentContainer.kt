/*
 * A CoordinatorLayout used as a page container whose removeView catches any exception thrown by
 * the standard removal, so a failing removal never reaches the caller.
 */
package com.zoho.backstage.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.zoho.backstage.integration.vsmcamp.R

class PageFragmentContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.coordinatorLayoutStyle) :
        CoordinatorLayout(context, attrs, defStyle) {

    override fun removeView(view: View?) {
        try{
            super.removeView(view)
        }catch(ex:Exception){
            // Failures while removing a child are ignored
        }
    }
}
