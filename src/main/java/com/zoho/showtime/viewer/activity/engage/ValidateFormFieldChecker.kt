/*
 * Validates one form row. A null ViewGroup is skipped; otherwise its tag is cast to Field, and if
 * the activity's validateField rejects the row, accept throws a Throwable whose message quotes the
 * field's label. A tag that is not a Field fails at the cast instead.
 */
package com.zoho.showtime.viewer.activity.engage

import android.view.ViewGroup
import com.zoho.showtime.viewer.model.registration.Field
import unnamed.hbb

class ValidateFormFieldChecker(private val activity: SessionEvaluationActivity) : hbb<ViewGroup> {

    override fun accept(t: ViewGroup?) {
        if (null != t) {
            val key = t.tag as Field
            if (!activity.validateField(key, t)) {
                throw Throwable("\"" + key.getLabel() + "\" - " + "field validation failed..!")
            }
        }
    }
}
