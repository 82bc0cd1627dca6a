/*
 * Maps a child index to the matching child of the activity's registrationLayout, returning null
 * when that child is not a ViewGroup or the index has no child.
 */
package com.zoho.showtime.viewer.activity.engage

import android.view.ViewGroup
import unnamed.kbb

class ValidateFormMapper(private val activity: SessionEvaluationActivity) : kbb<Int, ViewGroup?> {

    override fun apply(t: Int): ViewGroup? {
        return activity.registrationLayout.getChildAt(t) as? ViewGroup
    }
}
