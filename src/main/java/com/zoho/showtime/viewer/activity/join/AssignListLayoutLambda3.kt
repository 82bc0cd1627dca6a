/*
 * Zips a list of field options with a multiple-choice model into a deferred action that builds the
 * choice field's UI, doing no view work itself.
 */
package com.zoho.showtime.viewer.activity.join

import android.view.ViewGroup
import com.zoho.showtime.viewer.model.registration.Field
import com.zoho.showtime.viewer.model.registration.FieldOption
import com.zoho.showtime.viewer.model.registration.MultipleChoice
import io.reactivex.functions.BiFunction

internal class AssignListLayoutLambda3(
    val activity: SessionRegistrationActivity,
    val field: Field,
    val viewGroup: ViewGroup
) :
    BiFunction<List<FieldOption>, MultipleChoice, () -> Unit> {

    override fun apply(list: List<FieldOption>, choice: MultipleChoice): () -> Unit {
        // Only captures the inputs; the views change when the returned action is invoked.
        return AssignListLayoutLambda3Action(this, list, choice)
    }
}
