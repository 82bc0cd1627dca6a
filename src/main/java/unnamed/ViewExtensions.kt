/*
 * Adds small View and Snackbar helpers. Three visibility setters write only when the value
 * changes, two always write, one shows a snackbar, and one syncs layout direction with the current
 * locale.
 */
package unnamed

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar

/*
 * Extension functions for Views, mainly for changing their visibility.
 */

fun View.setGone() {
    if (visibility != View.GONE) visibility = View.GONE
}

fun View.setInvisible() {
    if (visibility != View.INVISIBLE) visibility = View.INVISIBLE
}

fun View.setVisible() {
    if (visibility != View.VISIBLE) visibility = View.VISIBLE
}

fun showSnackbar(view: View, message: String, length: Int = Snackbar.LENGTH_SHORT){
    val snackbar = Snackbar.make(view, message, length)
    snackbar.show()
}

/**
 * Writes AppLocale.current into the hosting activity's resources Configuration and copies the
 * resulting direction to the view. Returns true only if the view's direction changed. The context
 * must resolve to an AppCompatActivity, or the cast throws.
 */
fun View.applyLayoutDirection(): Boolean {
    val configuration = (AppContextHolder.getActivity(context) as AppCompatActivity).resources.configuration
    configuration.setLayoutDirection(AppLocale.current)
    var flag=layoutDirection != configuration.getLayoutDirection()
    layoutDirection=configuration.getLayoutDirection()

    return flag
}

// CountDownTimer
fun View.hide() {
    visibility = View.GONE
}

// CountDownTimer
fun View.show() {
    visibility = View.VISIBLE
}
