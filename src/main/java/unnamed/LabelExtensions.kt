package unnamed

import android.view.Menu
import android.view.View

/** Portal label and theme extensions. */

// GetInTouchActivity: menu icons take the toolbar's title colour
fun Menu.applyTheme() {
    val color = AppContextHolder.getContext().resources.getColor(android.R.color.white, null)
    for (i in 0 until size()) {
        getItem(i).icon?.mutate()?.setTint(color)
    }
}

// GetInTouchActivity: the e-mail field is hidden when the form has no place for it
fun ActivityGetInTouchBinding.isEmailHidden(): Boolean = emailId.visibility != View.VISIBLE
