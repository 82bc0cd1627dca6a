/*
 * Configures one text input layout from its field and text box settings: tag, length limit, hint,
 * scrolling inside the activity's scroll view, and an input type and filters chosen by the content
 * restriction type. Each case replaces the whole filter array, so any case that keeps a length
 * limit lists the LengthFilter again.
 */
package com.zoho.showtime.viewer.activity.engage

import android.text.InputFilter
import android.text.InputType
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zoho.showtime.viewer.model.registration.Field
import com.zoho.showtime.viewer.model.registration.TextBox
import com.zoho.showtime.viewer.model.registration.Types
import com.zoho.showtime.viewer.util.common.alphaNumFilter
import com.zoho.showtime.viewer.util.common.alphabeticFilter
import com.zoho.showtime.viewer.util.common.emojiFilter
import com.zoho.showtime.viewer.util.common.enableEditTextScroll
import com.zoho.showtime.viewer.util.common.onTextChanged
import com.zoho.showtime.viewer.util.common.phoneNumFilter
import io.reactivex.functions.Consumer
import unnamed.LogMessageBuilder

/**
 * Sets text layout properties
 */
class TextLayoutPropConsumer(val activity: SessionEvaluationActivity,
                                    val field: Field,
                                    val layout: TextInputLayout
) : Consumer<TextBox> {
  override fun accept(tb: TextBox) {
    LogMessageBuilder.appendAndLog(LogMessageBuilder.newBuilder("doOnNext "), field, SessionEvaluationActivity.TAG)
    // Casts the layout's edit text; a layout without a TextInputEditText makes this throw.
    val editText: TextInputEditText = layout.editText as TextInputEditText
    layout.isCounterEnabled = false
    layout.counterMaxLength = tb.maxLength
    layout.tag = field
    editText.enableEditTextScroll(activity.scrollView)
    // Default filters; the restriction cases below overwrite them, except EMAIL, which keeps this
    // length-only filter.
    editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(tb.maxLength))
    activity.setLayoutHint(layout, field.label ?: "", field.isMandatoryEnabled)
    layout.isHintEnabled = true
    layout.isHintAnimationEnabled = true

    when (tb.getContentRestrictionType()) {
      Types.TextBoxType.NUMBER -> {
        // Filters run in array order, so input passes phoneNumFilter before the length cap
        // applies.
        editText.inputType = InputType.TYPE_CLASS_PHONE
        editText.filters = arrayOf<InputFilter>(phoneNumFilter, InputFilter.LengthFilter(tb.maxLength))
      }

      Types.TextBoxType.ALPHA_NUMERIC -> {
        editText.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        editText.filters = arrayOf<InputFilter>(alphaNumFilter, InputFilter.LengthFilter(tb.maxLength))
      }

      Types.TextBoxType.ALPHABETIC -> {
        editText.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        editText.filters = arrayOf<InputFilter>(alphabeticFilter, InputFilter.LengthFilter(tb.maxLength))
      }

      Types.TextBoxType.EMAIL -> {
        editText.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        activity.hideKeyboard(editText)
      }
      Types.TextBoxType.NAME -> {
        editText.inputType = InputType.TYPE_TEXT_FLAG_CAP_WORDS
        // Each edit rebuilds the full name via the activity and shows it, trimmed, as the action
        // bar subtitle.
        editText.onTextChanged { newText: String ->
          activity.setActionBarSubtitle(activity.buildFullName(field, newText).trim())
        }
        // Filters for name fields are left to the activity's applyTextFilters rather than set
        // here.
        activity.applyTextFilters(editText, field)
      }
      else -> {
        editText.inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        // Any other restriction type gets emoji filtering plus the length limit.
        editText.filters = arrayOf<InputFilter>(emojiFilter, InputFilter.LengthFilter(tb.maxLength))
      }
    }
  }

}
