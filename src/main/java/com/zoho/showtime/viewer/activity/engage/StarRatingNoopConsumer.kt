/*
 * Accepts each star-rating emission and ignores it, returning Unit without touching any view.
 */
package com.zoho.showtime.viewer.activity.engage

import com.zoho.showtime.viewer.model.evaluation.StarRating
import io.reactivex.functions.Consumer

object StarRatingNoopConsumer : Consumer<StarRating> {
    override fun accept(rating: StarRating) = Unit
}
