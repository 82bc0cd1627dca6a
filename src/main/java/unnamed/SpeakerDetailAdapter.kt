/*
 * Shows a member's event role as a list of at most one row, built once at construction and bound
 * into the platform's simple_list_item_1 text view.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.backstage.room.entities.eventDetails.eventMember.EventMemberEntity

/** The rows under a speaker's header: the member's role in the event. */
class SpeakerDetailAdapter(private val context: Context, private val eventId: String?, private val member: EventMemberEntity) :
        RecyclerView.Adapter<SpeakerDetailAdapter.Row>() {

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * listOfNotNull gives an empty list for a null role, so the list then shows no rows.
     */
    private val rows = listOfNotNull(member.role)

    override fun getItemCount() = rows.size

    /**
     * The cast holds because simple_list_item_1's root is a TextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: Row, position: Int) {
        holder.text.text = rows[position]
    }
}
