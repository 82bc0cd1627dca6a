/*
 * Receives the option labels mapped from the chosen indices, logs them and passes them to the
 * activity to show in the field's layout.
 */
package com.zoho.showtime.viewer.activity.engage

import com.zoho.showtime.viewer.util.common.VmLog
import io.reactivex.functions.Consumer

class SelectedListConsumer  (private val dismiss: SelectionDismissListener) : Consumer<List<String>> {
    override fun accept(updated: List<String>) {
        VmLog.d(SessionEvaluationActivity.TAG, "dialogDismissed :: selectedList = $updated")
        dismiss.focusListener.activity.setListValue(dismiss.focusListener.layout, updated)
    }
}
