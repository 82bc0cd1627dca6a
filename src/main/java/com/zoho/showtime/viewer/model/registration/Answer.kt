/*
 * Carries one answer to one form field, and Gson maps each property to the JSON name in its VS
 * annotation.
 */
package com.zoho.showtime.viewer.model.registration

import com.google.gson.annotations.SerializedName as VS
class Answer {
    @field:VS("formId")
    var formId: String? = null
    @field:VS("fieldId")
    var fieldId: String? = null
    @field:VS("answer")
    var answer: String? = null
    override fun toString(): String {
        return "Answer(formId = $formId, fieldId = $fieldId, answer = $answer)"
    }
}
