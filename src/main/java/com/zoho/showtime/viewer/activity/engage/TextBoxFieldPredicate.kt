/*
 * Keeps only TextBox emissions whose field value equals the given field's id; any other emission,
 * including one for a different field, returns false.
 */
package com.zoho.showtime.viewer.activity.engage

import com.google.android.material.textfield.TextInputLayout
import com.zoho.showtime.viewer.model.registration.Field
import com.zoho.showtime.viewer.model.registration.TextBox
import io.reactivex.functions.Predicate

class TextBoxFieldPredicate(
    activity: SessionEvaluationActivity,
    private val field: Field,
    // FIXME: Resolve unused warning
    layout: TextInputLayout
) : Predicate<TextBox> {

    override fun test(box: TextBox): Boolean {

        return (box.field == field.id)
    }
}
