package com.zoho.showtime.viewer.activity.join

import com.zoho.showtime.viewer.model.registration.FieldOption
import io.reactivex.functions.Function

internal object OptionArrayList1 : Function<FieldOption, String> {
    /**
     * A null optionText maps to an empty string; otherwise surrounding whitespace is removed.
     */
    override fun apply(option: FieldOption): String? = option.optionText?.trim() ?: ""
}
