/*
 * Groups a set of answers with the audience, session, source and timezone for Gson.
 * answersInstance creates the list lazily, so callers can append Answer items without a null
 * check.
 */
package com.zoho.showtime.viewer.model.registration

import com.google.gson.annotations.SerializedName as VS
class FieldAnswer {
    @field:VS("answers")
    var answers: MutableList<Answer>? = null
    @field:VS("audienceId")
    var audienceId: String? = null
    @field:VS("sessionId")
    var sessionId: String? = null
    @field:VS("source")
    var source: String? = null
    @field:VS("timezone")
    var timezone: String? = null

    // Returns the answer list, creating it on first use
    fun answersInstance(): MutableList<Answer>? {
        if (answers == null) {
            answers = mutableListOf<Answer>()
        }
        return answers
    }
}
