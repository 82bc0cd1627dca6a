/*
 * Maps a child index of the registration layout to that child view, but only when the child is a
 * ViewGroup.
 */
package com.zoho.showtime.viewer.activity.join

import android.view.ViewGroup
import io.reactivex.functions.Function

internal class SessionRegistrationActivityValidateForm1(private val activity: SessionRegistrationActivity) : Function<Int, ViewGroup> {

    override fun apply(integer: Int): ViewGroup? {
        val layout = SessionRegistrationActivity.getRegistrationLayout(activity)
        val childAt = layout.getChildAt(integer)
        // Any other view type gives null. For example, index 2 holding a plain TextView gives
        // null, and so does an index out of range, since getChildAt returns null there.
        return if (childAt !is ViewGroup) null else childAt
    }
}
