/*
 * Predicate that keeps only the MultipleChoice entries whose field value equals the captured
 * field's id, picking out the choice definition for one form field.
 */
package com.zoho.showtime.viewer.activity.engage

import android.view.ViewGroup
import com.zoho.showtime.viewer.model.registration.Field
import com.zoho.showtime.viewer.model.registration.MultipleChoice
import io.reactivex.functions.Predicate

class AssignListLayoutPropForFieldIdLambda2 constructor(
    activity: SessionEvaluationActivity,
    private val field: Field,
    group: ViewGroup,
) : Predicate<MultipleChoice> {
    override fun test(t: MultipleChoice) = t.field == field.id
}
