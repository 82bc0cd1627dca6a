/*
 * Lets through only TextArea emissions whose field value equals the constructor field's id,
 * matching each area definition to its own field view.
 */
package com.zoho.showtime.viewer.activity.engage

import android.view.ViewGroup
import com.zoho.showtime.viewer.model.evaluation.TextArea
import com.zoho.showtime.viewer.model.registration.Field
import io.reactivex.functions.Predicate

class TextAreaFieldPredicate(
    activity: SessionEvaluationActivity,
    private val field: Field,
    // FIXME: Resolve unused warning
    group: ViewGroup
) : Predicate<TextArea> {

    override fun test(area: TextArea): Boolean {

        return (area.field == field.id)
    }
}
