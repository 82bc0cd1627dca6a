package com.zoho.showtime.viewer.activity.engage

import com.zoho.showtime.viewer.model.registration.FieldOption

object OptionTextMapper :
    io.reactivex.functions.Function<FieldOption, String> {

    /**
     * Trims surrounding whitespace; a null optionText maps to an empty string.
     */
    override fun apply(option: FieldOption): String? {
        val optionText = option.optionText
        return optionText?.trim() ?: ""
    }
}
