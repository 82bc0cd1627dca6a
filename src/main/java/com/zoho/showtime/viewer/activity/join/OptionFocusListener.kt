/*
 * Opens a choice dialog when a registration option field gains focus, and writes the chosen
 * options back into the form. Gaining focus styles the label, hides the keyboard and shows a
 * MultipleChoiceDialog in single or multiple selection mode, seeded from selectedIndex or
 * selectedIndices. The dialog's callbacks update those holders in place, pass the chosen option
 * strings to activity.setListValue, and then move focus onward.
 */
package com.zoho.showtime.viewer.activity.join

import android.text.Spanned
import android.view.View
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zoho.showtime.viewer.model.registration.MultipleChoice
import com.zoho.showtime.viewer.model.registration.Types
import com.zoho.showtime.viewer.util.common.requestVmFocus
import com.zoho.showtime.viewer.util.common.textAreaOffFocus
import com.zoho.showtime.viewer.util.common.textAreaOnFocus
import com.zoho.showtime.viewer.view.dialog.DismissInterface
import com.zoho.showtime.viewer.view.dialog.MultipleChoiceDialog

import com.zoho.showtime.viewer.util.common.VmLog
import io.reactivex.Observable
import kotlin.jvm.internal.Ref

/**
 * selectedIndex and selectedIndices are mutable holders passed in and changed in place, so whoever
 * supplied them sees each new selection, and the next focus reopens the dialog with it.
 */
internal class OptionFocusListener(
    private val activity: SessionRegistrationActivity,
    private val multipleChoice: MultipleChoice,
    val label: TextView,
    val layout: TextInputLayout,
    val text: TextInputEditText,
    val options: List<String>,
    val selectedIndex: Ref.IntRef,
    val selectedIndices: MutableSet<Int>,
    val spanned: Spanned) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            label.textAreaOnFocus(layout)
            activity.hideKeyboard(text)
            val multipleChoiceDialog =
                MultipleChoiceDialog(activity, object : DismissInterface() {
                    override fun setSelectionIndexList(selectedIndexList: Collection<Int>) {
                        VmLog.d(SessionRegistrationActivity.TAG, "dialogDismissed :: selectedIndexList = $selectedIndexList")
                        // Replaces rather than merges, so the set holds exactly what the dialog
                        // returned; an empty list clears it.
                        with(selectedIndices) {
                            clear()
                            addAll(selectedIndexList)
                        }
                        // Map the selected indices to their option texts and show them in the field
                        Observable.fromIterable(selectedIndexList)
                            .map { index: Int -> options[index] }
                            .toList()
                            .doOnSuccess { selectedList: List<String> ->
                                VmLog.d(SessionRegistrationActivity.TAG, "dialogDismissed :: selectedList = $selectedList")
                                // With no scheduler set, this runs on the calling thread before
                                // setSelectionIndexList returns, and an empty selection passes an
                                // empty list.
                                activity.setListValue(layout, selectedList)
                            }
                            .subscribe()
                    }

                    override fun setDismissable(isDismissable: Boolean) {
                        // Finds the next focusable view below the field, so closing the dialog
                        // advances through the form.
                        val searchedView = layout.focusSearch(View.FOCUS_DOWN)
                        if (isDismissable && searchedView != null) {
                            searchedView.requestVmFocus()
                        } else {
                            // If the dialog may not be dismissed or no view lies below, focus
                            // first goes to the activity's dummy view, and then the edit text is
                            // refocused.
                            activity.dummyFocusView.requestFocus()
                            with(activity) { text.refocusEditText() }
                        }
                    }

                    override fun setDismissReason(reason: Int) {
                        // A valid option index becomes the single selection
                        if (reason in 0 until options.size) {
                            // Example: with three options, reason 2 sets selectedIndex to 2 and
                            // passes [options[2]] to setListValue, while reason -1 or 3 changes
                            // nothing.
                            selectedIndex.element = reason
                            setSelectionIndexList(listOf(reason))
                        }
                    }
                })
            // Only the single and multiple selection types show the dialog; any other type leaves
            // it unshown.
            when (multipleChoice.getFormListSelectionType()) {
                Types.FormListSelectionType.SINGLE_SELECTION -> multipleChoiceDialog.showSingleSelection(
                    spanned,
                    options,
                    multipleChoice.getFormListSelectionType(),
                    selectedIndex.element
                )
                Types.FormListSelectionType.MULTIPLE_SELECTION -> multipleChoiceDialog.showMultiSelection(
                    spanned,
                    options,
                    multipleChoice.getFormListSelectionType(),
                    selectedIndices
                )
                else -> {}
            }
        } else {
            // Losing focus only restores the label's unfocused style; the selection is kept.
            label.textAreaOffFocus(layout)
        }
    }
}
