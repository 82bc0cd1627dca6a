/*
 * Sets up a read-only choice field for one registration field. It trims the option texts, sets the
 * hint and mandatory labels, and tags the container with its field. On focus it opens a chooser,
 * and the chooser's pick is fed back into the same selection routine. The selected position and
 * value live in locals captured by the focus listener, so they persist across focus changes of
 * this view.
 */
package com.zoho.showtime.viewer.activity.join

import com.zoho.showtime.viewer.R

import android.text.InputType
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.zoho.showtime.viewer.model.registration.FieldOption
import com.zoho.showtime.viewer.model.registration.MultipleChoice
import com.zoho.showtime.viewer.util.common.VmLog
import com.zoho.showtime.viewer.util.common.displayLargeHint
import io.reactivex.Observable

internal class AssignListLayoutLambda3Action(
    private val owner: AssignListLayoutLambda3,
    private val list: List<FieldOption>,
    private val choice: MultipleChoice
) : Function0<Unit> {
    override fun invoke() {
        VmLog.d(SessionRegistrationActivity.TAG, "Inside BiFunction -> $list, $choice")
        // Each option becomes its trimmed text, and a null text becomes an empty string, so an
        // index into options matches the same index into list.
        val options = Observable.fromIterable(list).map(OptionArrayList1).toList().blockingGet()
        val layout = SessionRegistrationActivity.findTextAreaLayoutOf(owner.activity, owner.viewGroup)
        val editText = layout.editText as TextInputEditText
        val tvHintLabel = owner.viewGroup.findViewById<TextView>(R.id.large_hint_label)
        // With TYPE_NULL the soft keyboard cannot edit the text, so the value can only come from
        // the chooser.
        editText.setRawInputType(InputType.TYPE_NULL)
        tvHintLabel.displayLargeHint(layout)
        SessionRegistrationActivity.setHintMandatoryTextOf(owner.activity, tvHintLabel, owner.field.label, owner.field.isMandatory)
        SessionRegistrationActivity.setHintMandatoryLayoutOf(
            owner.activity, layout, owner.field.label, owner.field.isMandatory
        )
        // Tagging the container with its field lets code holding the view find the Field it
        // belongs to.
        owner.viewGroup.tag = owner.field
        // -1 means nothing chosen yet; it is later set by the chooser callback and by
        // addSelectedValue's result.
        var lastSelectedPos = -1
        // Holds at most one option text, because the chooser callback clears it before adding the
        // pick.
        val arrayList = mutableSetOf<Any?>()
        val mandatoryLabel = SessionRegistrationActivity.getMandatoryLabelOf(
            owner.activity, owner.field.label, owner.field.isMandatory
        )
        editText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            tvHintLabel.animateLabel(view, editText, hasFocus)
            // Only gaining focus opens selection; losing focus just animates the label.
            if (view.hasFocus()) {
                with(owner) {
                    // A local function, so the chooser callback can call it again and re-run
                    // selection with the new position.
                    fun selectTextItem() {
                        options.apply {
                            val temp = addSelectedValue(
                                indexOfSelection = { it == choice.selectedValue },
                                list = this,
                                valueList = arrayList,
                                chooserDialog = {
                                    chooserDialog(
                                        text = editText,
                                        tagCoded = mandatoryLabel,
                                        options = options,
                                        selectedValue = choice.selectedValue,
                                        lastSelectedPos = lastSelectedPos,
                                        callback = { newPos ->
                                            lastSelectedPos = newPos
                                            arrayList.clear()
                                            arrayList.add(get(lastSelectedPos))
                                            selectTextItem()
                                        }
                                    )
                                },
                                itemSelectFun = { layout.isErrorEnabled = true },
                                lastSelectedPos = lastSelectedPos,
                                errorTex = mandatoryLabel,
                                textField = editText,
                                itemUnSelectFun = { layout.isErrorEnabled = mandatoryLabel.isNotEmpty() }
                            )
                            // Keeps the reported position so the next chooser opens on it.
                            lastSelectedPos = temp
                        }
                    }
                    selectTextItem()
                }
            } else Unit
        }
    }
}
