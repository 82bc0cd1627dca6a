/*
 * JSON answer body for one form.
 */
package com.zoho.showtime.viewer.model.evaluation

import com.zoho.showtime.viewer.model.registration.Answer
import com.google.gson.annotations.SerializedName as VS
class FormAnswersJson {
    @VS("answers")
    var answers: MutableList<Answer>? = null

    @VS("audienceId")
    var audienceId: String? = null

    /**
     * Takes the value of Form.FORM_TYPE_EVALUATION at construction unless it is assigned later.
     */
    @VS("type")
    var type: Int? = Form.FORM_TYPE_EVALUATION

    /**
     * Creates a mutable list on first use so callers can append answers without null checks.
     */
    fun answersInstance(): MutableList<Answer> {
        if (answers == null) {
            answers = ArrayList()
        }
        return answers!!
    }
}
