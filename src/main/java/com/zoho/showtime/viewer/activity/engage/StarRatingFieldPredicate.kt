/*
 * Passes only star-rating emissions whose field value equals the id of the field given at
 * construction, so each field's subscriber sees its own rating.
 */
package com.zoho.showtime.viewer.activity.engage

import android.view.ViewGroup
import com.zoho.showtime.viewer.model.evaluation.StarRating
import com.zoho.showtime.viewer.model.registration.Field
import io.reactivex.functions.Predicate

class StarRatingFieldPredicate(
    activity: SessionEvaluationActivity,
    private val field: Field,
    group: ViewGroup
) : Predicate<StarRating> {

    override fun test(rating: StarRating): Boolean {

        return (rating.field == field.id)
    }
}
