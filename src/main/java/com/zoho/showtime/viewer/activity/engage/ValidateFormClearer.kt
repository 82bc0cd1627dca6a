/*
 * Each time accept receives a Uab value, it sets the held activity's fieldAnswersPayload2.form to
 * null.
 */
package com.zoho.showtime.viewer.activity.engage

import unnamed.Uab
import unnamed.hbb

class ValidateFormClearer(private val activity: SessionEvaluationActivity) : hbb<Uab> {

    override fun accept(t: Uab) {
        activity.fieldAnswersPayload2.form = null
    }
}
