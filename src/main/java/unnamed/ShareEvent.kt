package unnamed

import android.app.Activity
import android.content.Intent
import com.zoho.backstage.room.BackstageDatabase

// Speaker: shares the event's name (and the text given) through the system's share sheet
fun shareEvent(activity: Activity, eventId: String?, text: String?) {
    val name = eventId?.let { BackstageDatabase.getInstance().eventDao().getEventName(it) }
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, listOfNotNull(name, text).joinToString("\n"))
    activity.startActivity(Intent.createChooser(intent, null))
}
