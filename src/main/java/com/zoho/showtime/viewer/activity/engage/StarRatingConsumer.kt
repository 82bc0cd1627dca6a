/*
 * Configures a star-rating field's label and rating bar from a StarRating emission for that field.
 */
package com.zoho.showtime.viewer.activity.engage

import com.zoho.showtime.viewer.R

import android.view.ViewGroup
import android.widget.TextView
import com.zoho.showtime.viewer.model.evaluation.StarRating
import com.zoho.showtime.viewer.model.registration.Field
import com.zoho.showtime.viewer.util.common.VmLog
import com.zoho.showtime.viewer.view.custom.StarRatingView
import io.reactivex.functions.Consumer

class StarRatingConsumer(
    private val activity: SessionEvaluationActivity,
    private val field: Field,
    private val group: ViewGroup
) : Consumer<StarRating> {

    override fun accept(rating: StarRating) {

        VmLog.d(SessionEvaluationActivity.TAG, "doOnNext $field")
        val label = group.findViewById<TextView>(R.id.label)
        // Mandatory fields get the mandatory_hint string, formatted with the label and parsed as
        // HTML. Otherwise the raw label is shown, and it may be null.
        val hint = if (field.isMandatoryEnabled)
            activity.htmlFromString(activity.getString(R.string.mandatory_hint, field.label))
        else
            field.label

        label.text = hint

        val bar = group.findViewById<StarRatingView>(R.id.rating_view)
        // Tagging the group ties this view to its field; the labels and star count below come
        // straight from the emission with no range checks.
        group.tag = field
        bar.setMinLabel(rating.minLabel)
        bar.setMaxLabel(rating.maxLabel)
        bar.setNumStars(rating.noOfStars)
    }
}
