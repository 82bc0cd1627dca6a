/*
 * Sends a click on an EventActivity view to one of five actions chosen by type. 0 toggles the
 * drawer, 1 closes it and opens the lead scanner, 2 opens the time zone screen with the event's
 * offset, 3 shows event info, and any other value reloads the event display dialog.
 */
package unnamed

import android.view.View
import com.zoho.backstage.activity.ChangeTimeZoneActivity
import com.zoho.backstage.activity.EventActivity
import com.zoho.backstage.activity.LeadScannerActivity

class EventActivityClickListener(private val activity: EventActivity,
    private val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                activity.toggleDrawer(activity.binding)
            }
            1 -> {
                activity.closeDrawer()
                ActivityNavigator.launch(activity, LeadScannerActivity::class.java)
            }
            2 -> (findActivity(activity) as EventActivity).apply {
                ActivityNavigator.launch(this, ChangeTimeZoneActivity::class.java, timeZone = activity.eventTimezoneOffset)
            }
            3 -> activity.showEventInfo()
            else -> {
                activity.binding.eventDisplayDailog.reload()
            }
        }
    }
}
