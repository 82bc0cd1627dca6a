/*
 * Keeps only TextArea items whose field equals this Field's id; the activity and view group
 * parameters are unused.
 */
package com.zoho.showtime.viewer.activity.join

import android.view.ViewGroup
import com.zoho.showtime.viewer.model.evaluation.TextArea
import com.zoho.showtime.viewer.model.registration.Field
import io.reactivex.functions.Predicate

internal class AssignTextAreaLayoutPredicate1(
    activity: SessionRegistrationActivity,
    private val field: Field,
    viewGroup: ViewGroup
) : Predicate<TextArea> {
    override fun test(t: TextArea): Boolean {
        return t.field == field.id
    }

}
