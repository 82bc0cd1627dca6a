/*
 * Wraps one set of form answers under the JSON key "form".
 */
package com.zoho.showtime.viewer.model.evaluation

import com.google.gson.annotations.SerializedName as VS
class FieldAnswersPayload {

    @VS("form")
    var form: FormAnswersJson? = null

    /**
     * Creates the wrapped form on the first call, then returns that same instance on every later
     * call.
     */
    fun formAnswerInstance(): FormAnswersJson {
        if (form == null) {
            form = FormAnswersJson()
        }
        return form!!
    }
}
