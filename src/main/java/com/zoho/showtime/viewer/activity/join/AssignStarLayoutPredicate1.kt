/*
 * Keeps only StarRating items whose field equals this Field's id; the activity and view group
 * parameters are accepted but unused.
 */
package com.zoho.showtime.viewer.activity.join

import android.view.ViewGroup
import com.zoho.showtime.viewer.model.evaluation.StarRating
import com.zoho.showtime.viewer.model.registration.Field
import io.reactivex.functions.Predicate

internal class AssignStarLayoutPredicate1(
    activity: SessionRegistrationActivity,
    private val field: Field,
    viewGroup: ViewGroup
) : Predicate<StarRating> {
    override fun test(star: StarRating): Boolean {
        return star.field == field.id
    }
}
