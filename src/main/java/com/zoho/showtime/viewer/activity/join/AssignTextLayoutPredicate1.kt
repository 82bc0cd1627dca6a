/*
 * Keeps only TextBox items whose field equals this Field's id; the activity and view group
 * parameters are unused.
 */
package com.zoho.showtime.viewer.activity.join

import android.view.ViewGroup
import com.zoho.showtime.viewer.model.registration.Field
import com.zoho.showtime.viewer.model.registration.TextBox
import io.reactivex.functions.Predicate

internal class AssignTextLayoutPredicate1(
    activity: SessionRegistrationActivity,
    private val field: Field,
    viewGroup: ViewGroup
) :
    Predicate<TextBox> {

    override fun test(t: TextBox): Boolean {
        return t.field == field.id
    }

}
