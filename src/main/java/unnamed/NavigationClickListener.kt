package unnamed

import android.view.View
import com.zoho.backstage.get_in_touch.GetInTouchActivity

/** The toolbar's up button of GetInTouchActivity: leaves the screen. */
class NavigationClickListener(private val activity: GetInTouchActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
