/*
 * Pairs a field's options with its multiple-choice settings and returns a deferred action that
 * turns a text input into a selection control. Nothing touches the views until the returned lambda
 * is invoked, for example by ListInvokeConsumer. When it runs, it configures hints, tags the group
 * and installs a focus listener.
 */
package com.zoho.showtime.viewer.activity.engage

import com.zoho.showtime.viewer.R

import android.text.InputType
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.zoho.showtime.viewer.model.registration.Field
import com.zoho.showtime.viewer.model.registration.FieldOption
import com.zoho.showtime.viewer.model.registration.MultipleChoice
import com.zoho.showtime.viewer.util.common.VmLog
import com.zoho.showtime.viewer.util.common.displayLargeHint
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import kotlin.jvm.internal.Ref

class ListLayoutPropFunction(
    private val activity: SessionEvaluationActivity,
    private val field: Field,
    private val group: ViewGroup
) : BiFunction<List<FieldOption>, MultipleChoice, () -> Unit> {

    /**
     * Option texts are collected with blockingGet over an in-memory list, so the call finishes
     * synchronously. findInputLayout is force-unwrapped, so a group without an input layout throws
     * when the lambda runs, not when apply is called. The index holder starts at -1 and the set
     * starts empty; both are passed to SelectionFocusListener as shared mutable state.
     */
    override fun apply(
        options: List<FieldOption>,
        choice: MultipleChoice
    ): () -> Unit = {

        VmLog.d(SessionEvaluationActivity.TAG, "Inside BiFunction -> $options, $choice")
        val optionTexts = Observable.fromIterable(options)
            .map(OptionTextMapper)
            .toList()
            .blockingGet()

        val layout = activity.findInputLayout(group)!!
        val text = layout.getEditText() as TextInputEditText
        val label = group.findViewById<TextView>(R.id.label)

        text.setRawInputType(InputType.TYPE_NULL)
        label.displayLargeHint(layout)
        label.apply {
            activity.setTextViewHint(label, field.label ?: "", field.isMandatoryEnabled)
            activity.setLayoutHint(layout, field.label ?: "", field.isMandatoryEnabled)
        }
        group.tag = field

        val index = Ref.IntRef().apply { element = -1 }
        val normalTexts = mutableSetOf<Int>()

        val mandatorySpanned = activity.toMandatorySpanned(field.label ?: "", field.isMandatoryEnabled)
        text.onFocusChangeListener = SelectionFocusListener(
            activity,
            choice,
            label,
            layout,
            text,
            optionTexts,
            index,
            normalTexts,
            mandatorySpanned
        )
    }
}
