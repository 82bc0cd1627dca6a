/*
 * Sets up a multi-line text area from its TextArea model. It shows a character counter capped at
 * the model's max length, scrolls inside the activity's scroll view, and applies the
 * mandatory-aware hint label and layout hint. It also sets up focus and overflow highlighting and
 * tags the container with its field.
 */
package com.zoho.showtime.viewer.activity.join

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

internal class AssignTextAreaLayoutConsumer2(
    val activity: SessionRegistrationActivity,
    val field: Field,
    val viewGroup: ViewGroup
) :
    Consumer<TextArea> {

    override fun accept(textArea: TextArea) {
        VmLog.d(SessionRegistrationActivity.TAG, "doOnNext $field")
        val layout = activity.findTextAreaLayout(viewGroup)
        val text = layout.editText as TextInputEditText
        val tvHintLabel = viewGroup.findViewById<TextView>(R.id.text_area_label)
        layout.isCounterEnabled = true
        layout.counterMaxLength = textArea.maxLength
        viewGroup.tag = field
        text.enableEditTextScroll(activity.scrollView)
        // field.label!! throws when the label is null. Mandatory state here comes from
        // isMandatoryEnabled, whereas the text box setup reads isMandatory.
        with(activity) { tvHintLabel.setHintMandatory(field.label!!, field.isMandatoryEnabled) }
        tvHintLabel.displayLargeHint(layout)
        with(activity) { layout.setHintMandatoryLayout(field.label!!, field.isMandatoryEnabled) }
        layout.initTextAreaFocus(tvHintLabel)
        layout.highlightOverflowText()
    }
}
