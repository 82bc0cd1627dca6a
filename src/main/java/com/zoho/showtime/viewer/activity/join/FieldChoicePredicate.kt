/*
 * Matches a MultipleChoice to one registration Field by checking that the choice's field value
 * equals that field's id.
 */
package com.zoho.showtime.viewer.activity.join

import android.view.ViewGroup

import com.zoho.showtime.viewer.model.registration.Field
import com.zoho.showtime.viewer.model.registration.MultipleChoice

import unnamed.lbb

internal class FieldChoicePredicate(activity: SessionRegistrationActivity, val field: Field, group: ViewGroup) : lbb<MultipleChoice>{
    override fun test(choiceField: MultipleChoice): Boolean = choiceField.field == field.id
}
