/*
 * One star-rating field setup: the star count plus optional labels for each end.
 */
package com.zoho.showtime.viewer.model.evaluation

data class StarRating(
    val minLabel: String?,
    val field: String?,
    val noOfStars: Int,
    val id: String?,
    val maxLabel: String?
)
