/*
 * Predicate that keeps only the FieldOption entries whose fieldId equals the captured field's id,
 * so options of other fields drop out of a stream.
 */
package com.zoho.showtime.viewer.activity.engage

import android.view.ViewGroup
import com.zoho.showtime.viewer.model.registration.Field
import com.zoho.showtime.viewer.model.registration.FieldOption
import io.reactivex.functions.Predicate

class AssignListLayoutPropForFieldIdLambda1 constructor(
    activity: SessionEvaluationActivity,
    private val field: Field,
    group: ViewGroup,
) : Predicate<FieldOption> {
    override fun test(t: FieldOption) =
        t.fieldId == field.id
}
