/*
 * Matches a FieldOption to one registration Field by checking that the option's fieldId equals
 * that field's id.
 */
package com.zoho.showtime.viewer.activity.join

import android.view.ViewGroup

import com.zoho.showtime.viewer.model.registration.Field
import com.zoho.showtime.viewer.model.registration.FieldOption

import unnamed.lbb

internal class FieldOptionPredicate(activity: SessionRegistrationActivity, val field: Field, group: ViewGroup) : lbb<FieldOption>{
    override fun test(optionVal: FieldOption): Boolean = optionVal.fieldId == field.id
}
