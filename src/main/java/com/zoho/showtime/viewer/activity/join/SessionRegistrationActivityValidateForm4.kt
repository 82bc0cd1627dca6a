/*
 * Validates one form row. A null group is skipped; otherwise the row's tag is read as its Field
 * and checked with validateFieldOf.
 */
package com.zoho.showtime.viewer.activity.join

import android.view.ViewGroup
import com.zoho.showtime.viewer.model.registration.Field
import io.reactivex.functions.Consumer
import unnamed.LogMessageBuilder

internal class SessionRegistrationActivityValidateForm4(private val activity: SessionRegistrationActivity) : Consumer<ViewGroup> {

    override fun accept(group: ViewGroup?) {
        if (group != null) {
            // Every ViewGroup row must carry its Field as the view tag; any other tag throws
            // ClassCastException here.
            val field = group.getTag() as Field
            if (!SessionRegistrationActivity.validateFieldOf(activity, field, group)) {
                // Throwing stops the stream with an error whose message names the failing field's
                // label, so later rows are not checked.
                throw Throwable(LogMessageBuilder.newBuilder('"').append(field.label).append("\" - field validation failed..!").toString())
            }
        }
    }
}
