/*
 * Opens a choice dialog whenever a selectable form field gains focus, and restores the field's
 * styling when focus leaves. The constructor captures the field's views, its option labels and the
 * mutable selectedIndex and selectedSet. SelectionDismissListener updates that shared state on
 * dismissal, so the next opening shows the previous choice. Each focus gain builds a new dismiss
 * listener and dialog.
 */
package com.zoho.showtime.viewer.activity.engage

import android.text.Spanned
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zoho.showtime.viewer.model.registration.MultipleChoice
import com.zoho.showtime.viewer.model.registration.Types
import com.zoho.showtime.viewer.util.common.textAreaOffFocus
import com.zoho.showtime.viewer.util.common.textAreaOnFocus
import com.zoho.showtime.viewer.view.dialog.MultipleChoiceDialog
import kotlin.jvm.internal.Ref

class SelectionFocusListener(
    val activity: SessionEvaluationActivity,
    val choice: MultipleChoice,
    val textView: TextView,
    val layout: TextInputLayout,
    val text: TextInputEditText,
    val options: List<String>,
    val selectedIndex: Ref.IntRef,
    val selectedSet: MutableSet<Int>,
    val spanned: Spanned,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when {
            hasFocus -> {
                textView.textAreaOnFocus(layout)
                // Hides the keyboard for the text field, since the dialog supplies the value.
                activity.hideKeyboard(text)

                val dismissInterface = SelectionDismissListener(this)

                val dialog = MultipleChoiceDialog(activity, dismissInterface)

                // Single selection preselects selectedIndex.element, and multiple selection
                // preselects every index in selectedSet. Any other type shows no dialog, though
                // the field keeps its focused styling.
                when (val selectionType = choice.getFormListSelectionType()) {
                    Types.FormListSelectionType.SINGLE_SELECTION -> {
                        dialog.showSingleSelection(spanned, options, selectionType, selectedIndex.element)
                    }
                    Types.FormListSelectionType.MULTIPLE_SELECTION -> {
                        dialog.showMultiSelection(spanned, options, selectionType, selectedSet)
                    }
                    else -> {
                    }
                }
            }
            else -> {
                // Losing focus only resets styling, and stored selections stay.
                textView.textAreaOffFocus(layout)
            }
        }
    }
}
