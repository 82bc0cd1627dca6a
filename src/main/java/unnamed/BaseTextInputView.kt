package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

/** A text input with a label that rises over the field once it holds something, a hint, an outline and an error line. */
abstract class BaseTextInputView : FrameLayout {
    // AddMemberView
    abstract val label: TextView

    // AddMemberView
    abstract val hint: TextView

    // AddMemberView
    abstract val editText: EditText

    // AddMemberView
    abstract val editTextOutlineView: View

    // AddMemberView
    abstract val errorText: TextView

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // AddMemberView: raises or lowers the label by the field's content
    abstract fun updateLabelState(force: Boolean)

    // AddMemberView: the label shows over the field, the hint leaves it
    fun raiseLabel() {
        label.setVisible()
        hint.setGone()
    }

    // AddMemberView: the hint shows in the empty field, the label leaves
    fun lowerLabel() {
        label.setGone()
        hint.setVisible()
    }
}
