package com.zoho.showtime.viewer.activity.engage

import unnamed.LogMessageBuilder
import unnamed.ResultConsumer

class SelectedListConsumer  (private val dismiss: SelectionDismissListener) : ResultConsumer<List<String>> {
    override fun accept(updated: List<String>) {
        LogMessageBuilder.d("dialogDismissed :: selectedList = ", updated, SessionEvaluationActivity.TAG)
        // Writes all selected labels back into the layout of the field that opened the dialog.
        dismiss.focusListener.activity.setListValue(dismiss.focusListener.layout, updated)
    }
}
