/*
 * Supplies a new, empty FieldAnswersJson on every invocation.
 */
package com.zoho.showtime.viewer.activity.join

import com.zoho.showtime.viewer.model.registration.FieldAnswersJson

internal object FieldAnswerResponse2: Function0<FieldAnswersJson> {
    override fun invoke(): FieldAnswersJson = FieldAnswersJson()
}
