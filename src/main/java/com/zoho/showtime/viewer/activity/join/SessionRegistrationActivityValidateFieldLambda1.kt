/*
 * Consumer bound to one form field. Each string it receives is stored through addAnswerTo as that
 * field's answer, keyed by field.id.
 */
package com.zoho.showtime.viewer.activity.join

import android.view.ViewGroup
import android.widget.LinearLayout
import com.zoho.showtime.viewer.model.registration.Field
import io.reactivex.functions.Consumer

internal class SessionRegistrationActivityValidateFieldLambda1(layout: LinearLayout, private val activity: SessionRegistrationActivity, private val field: Field, group: ViewGroup) : Consumer<String> {

    override fun accept(edittext: String) {
        // This runs on every emitted value, so each new string replaces the field's answer.
        SessionRegistrationActivity.addAnswerTo(activity, field.id, edittext)
    }
}
