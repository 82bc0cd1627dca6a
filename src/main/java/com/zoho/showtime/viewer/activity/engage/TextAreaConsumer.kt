/*
 * Sets up a multi-line text area field from a TextArea emission, covering the counter limit,
 * scrolling, hints, focus and overflow styling.
 */
package com.zoho.showtime.viewer.activity.engage

import com.zoho.showtime.viewer.R

import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.zoho.showtime.viewer.model.evaluation.TextArea
import com.zoho.showtime.viewer.model.registration.Field
import com.zoho.showtime.viewer.util.common.VmLog
import com.zoho.showtime.viewer.util.common.displayLargeHint
import com.zoho.showtime.viewer.util.common.enableEditTextScroll
import com.zoho.showtime.viewer.util.common.highlightOverflowText
import com.zoho.showtime.viewer.util.common.initTextAreaFocus
import io.reactivex.functions.Consumer

class TextAreaConsumer(
    private val activity: SessionEvaluationActivity,
    private val field: Field,
    private val group: ViewGroup
) : Consumer<TextArea> {

    override fun accept(area: TextArea) {

        VmLog.d(SessionEvaluationActivity.TAG, "doOnNext $field")
        val layout = activity.findTextAreaLayout(group)
        val text = layout.getEditText() as TextInputEditText
        val label = group.findViewById<TextView>(R.id.text_area_label)
        layout.let {

            // The counter shows the typed length against the emission's maxLength.
            it.isCounterEnabled = true
            it.setCounterMaxLength(area.maxLength)
        }

        group.tag = field


        text.enableEditTextScroll(activity.scrollView)

        // The label hint is set before displayLargeHint and the layout hint after it. The same
        // label text and mandatory flag feed both, and a null label is treated as empty.
        activity.setTextViewHint(label, field.label ?: "", field.isMandatoryEnabled)

        label.displayLargeHint(layout)

        activity.setLayoutHint(layout, field.label ?: "", field.isMandatoryEnabled)

        // Focus setup and overflow highlighting run last, once the counter maximum is already in
        // place.
        layout.initTextAreaFocus(label)
        layout.highlightOverflowText()
    }
}
