package com.zoho.showtime.viewer.model.registration

import com.google.gson.annotations.SerializedName as VS
class FieldAnswersJson {
    @field:VS("fieldAnswer")
    var fieldAnswer: FieldAnswer? = null

    // Returns the field answer, creating it on first use
    fun fieldAnswerInstance(): FieldAnswer? {
        if (fieldAnswer == null) {
            fieldAnswer = FieldAnswer()
        }
        // Never null here; repeated calls return the same FieldAnswer object.
        return fieldAnswer
    }
}
