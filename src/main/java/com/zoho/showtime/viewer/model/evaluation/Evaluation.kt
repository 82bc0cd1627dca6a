/*
 * Holds one evaluation record whose flag, form, session and ids are all nullable.
 */
package com.zoho.showtime.viewer.model.evaluation

data class Evaluation(
    val evaluationRequired: Boolean?,
    val form: String?,
    val session: String?,
    val sessionId: String?,
    val id: String?
)
