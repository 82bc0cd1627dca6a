package unnamed

import android.view.Menu
import android.view.View

/** Portal label and theme extensions. */

// GetInTouchActivity: the label of a key ("msg.get.in.touch" is the string msg_get_in_touch), null when there is none
fun String.visualBuilder(): String? {
    val context = AppContextHolder.getContext()
    val id = context.resources.getIdentifier(replace('.', '_'), "string", context.packageName)
    return if (id == 0) null else context.getString(id)
}

// GetInTouchActivity: menu icons take the toolbar's title colour
fun Menu.applyTheme() {
    val color = AppContextHolder.getContext().resources.getColor(android.R.color.white, null)
    for (i in 0 until size()) {
        getItem(i).icon?.mutate()?.setTint(color)
    }
}

// GetInTouchActivity: the e-mail field is hidden when the form has no place for it
fun ActivityGetInTouchBinding.isEmailHidden(): Boolean = emailId.visibility != View.VISIBLE
