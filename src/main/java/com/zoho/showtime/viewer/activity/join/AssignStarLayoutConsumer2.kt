/*
 * Fills a star-rating question view from its StarRating model: the question text, the bar's min
 * and max labels and its star count. It also tags the container with its field.
 */
package com.zoho.showtime.viewer.activity.join

import com.zoho.showtime.viewer.R

import android.view.ViewGroup
import android.widget.TextView
import com.zoho.showtime.viewer.model.evaluation.StarRating
import com.zoho.showtime.viewer.model.registration.Field
import com.zoho.showtime.viewer.view.custom.StarRatingView
import io.reactivex.functions.Consumer

internal class AssignStarLayoutConsumer2(
    val activity: SessionRegistrationActivity,
    val field: Field,
    val viewGroup: ViewGroup
) :
    Consumer<StarRating> {

    override fun accept(star: StarRating) {
        SessionRegistrationActivity.TAG logThis "doOnNext $field"
        // Mandatory fields show the label inside the HTML mandatory hint string; optional fields
        // show the plain label.
        viewGroup.findViewById<TextView>(R.id.star_rating_question).text =
            if (field.isMandatory) SessionRegistrationActivity.fromHtmlOf(activity, activity.getString(R.string.mandatory_hint, field.label)) else field.label
        val rateLayout = viewGroup.findViewById<StarRatingView>(R.id.star_rating_bar)
        viewGroup.tag = field
        rateLayout.minLabel = star.minLabel
        rateLayout.maxLabel = star.maxLabel
        rateLayout.numStars = star.noOfStars
    }
}
