package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** A link in a text that runs onClick, underlined or not. */
class ClickableTextSpan(private val isUnderlined: Boolean, private val onClick: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClick()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = isUnderlined
    }
}
