package com.zoho.backstage.view.chip

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/** A completing text field that keeps what was picked as chips, placed before it in its container. */
class ChipAutoCompleteTextView(context: Context, attrs: AttributeSet?) : AppCompatAutoCompleteTextView(context, attrs) {
    private var chipUpdateCallback: ((String, CharSequence, Boolean) -> Unit)? = null

    // AddMemberView: told of each chip change (its id, its text, added or not)
    fun setChipUpdateCallback(callback: (String, CharSequence, Boolean) -> Unit) {
        chipUpdateCallback = callback
    }

    // AddMemberView: a chip showing the text, tagged with its id
    fun addChip(id: String, text: CharSequence) {
        val container = parent as ViewGroup
        container.addView(TextView(context).also {
            it.text = text
            it.tag = id
        }, container.indexOfChild(this))
        chipUpdateCallback?.invoke(id, text, true)
    }
}
