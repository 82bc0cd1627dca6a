/*
 * Receives each TextArea emission and drops it without any effect on views.
 */
package com.zoho.showtime.viewer.activity.engage

import com.zoho.showtime.viewer.model.evaluation.TextArea
import io.reactivex.functions.Consumer

object TextAreaNoopConsumer : Consumer<TextArea> {
    override fun accept(area: TextArea) = Unit
}
