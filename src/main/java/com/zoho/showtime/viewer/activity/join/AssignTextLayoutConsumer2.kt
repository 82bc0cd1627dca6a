/*
 * Configures a single-line text box from its TextBox model. It hides the counter, limits the
 * length, sets the hint labels and focus handling, then picks the input type and character filters
 * by content restriction type. Every branch that replaces the filters repeats the LengthFilter, so
 * the max length still holds. For name fields, each text change rebuilds the action bar subtitle
 * from the full name.
 */
package com.zoho.showtime.viewer.activity.join

import com.zoho.showtime.viewer.R

import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.zoho.showtime.viewer.model.registration.Field
import com.zoho.showtime.viewer.model.registration.TextBox
import com.zoho.showtime.viewer.model.registration.Types.TextBoxType
import com.zoho.showtime.viewer.util.common.VmLog
import com.zoho.showtime.viewer.util.common.alphaNumFilter
import com.zoho.showtime.viewer.util.common.alphabeticFilter
import com.zoho.showtime.viewer.util.common.displayLargeHint
import com.zoho.showtime.viewer.util.common.emojiFilter
import com.zoho.showtime.viewer.util.common.enableEditTextScroll
import com.zoho.showtime.viewer.util.common.initTextAreaFocus
import com.zoho.showtime.viewer.util.common.onTextChanged
import com.zoho.showtime.viewer.util.common.phoneNumFilter
import io.reactivex.functions.Consumer

internal class AssignTextLayoutConsumer2(
    val activity: SessionRegistrationActivity,
    val field: Field,
    val viewGroup: ViewGroup
) :
    Consumer<TextBox> {
    override fun accept(textBox: TextBox) {
        VmLog.i(SessionRegistrationActivity.TAG, "doOnNext $field :: $textBox ")
        val layout = SessionRegistrationActivity.findTextAreaLayoutOf(activity, viewGroup)
        val text = layout.editText as TextInputEditText
        val tvHintLabel = viewGroup.findViewById<TextView>(R.id.large_hint_label)
        // The counter stays hidden, but its max is still set; the LengthFilter below is what
        // limits input.
        layout.isCounterEnabled = false
        layout.counterMaxLength = textBox.maxLength
        viewGroup.tag = field
        text.enableEditTextScroll(activity.scrollView)
        // Default filters, used as-is by NAME and EMAIL; other branches replace the whole array.
        text.filters = arrayOf(LengthFilter(textBox.maxLength))
        SessionRegistrationActivity.setHintMandatoryTextOf(activity, tvHintLabel, field.label, field.isMandatory)
        tvHintLabel.displayLargeHint(layout)
        SessionRegistrationActivity.setHintMandatoryLayoutOf(activity, layout, field.label, field.isMandatory)
        layout.initTextAreaFocus(tvHintLabel)
        // Example: maxLength 10 with NUMBER gives a phone keypad, phoneNumFilter, and at most 10
        // characters.
        when (textBox.contentRestrictionType) {
            TextBoxType.NUMBER -> {
                text.setInputType(
                    InputType.TYPE_CLASS_PHONE
                )
                text.filters = arrayOf(phoneNumFilter, LengthFilter(textBox.maxLength))
            }
            TextBoxType.NAME -> {
                text.setInputType(
                    InputType.TYPE_TEXT_FLAG_CAP_WORDS
                )
                // Each edit builds the full name from this field and the new text, trims it, and
                // shows it as the action bar subtitle.
                text.onTextChanged { newText ->
                    activity.setActionBarSubtitle(SessionRegistrationActivity.buildFullNameOf(activity, field, newText).trim())
                }
                SessionRegistrationActivity.setupTextFieldOf(activity, text, field)
            }
            TextBoxType.EMAIL -> {
                text.setInputType(
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                )
                // The keyboard is hidden right after the email field is configured.
                SessionRegistrationActivity.hideKeyboardOf(activity, text)
            }
            // ALPHABETIC and ALPHA_NUMERIC share the visible-password variation and differ only in
            // the filter placed before the length limit.
            TextBoxType.ALPHABETIC -> {
                text.setInputType(
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                )

                text.filters = arrayOf(alphabeticFilter, LengthFilter(textBox.maxLength))
            }
            TextBoxType.ALPHA_NUMERIC -> {
                text.setInputType(
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                )
                text.filters = arrayOf(alphaNumFilter, LengthFilter(textBox.maxLength))
            }
            else -> {
                // Any other restriction type gets sentence capitalization and an emoji filter
                // ahead of the length limit.
                text.setInputType(
                    InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                )
                text.filters = arrayOf(emojiFilter, LengthFilter(textBox.maxLength))
            }
        }
    }
}
