package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.backstage.model.onAir.Msg

/** The rows of a chat: one text per message, in the order given. */
class ChatListAdapter(private val context: Context, private val messages: ArrayList<Msg>) : RecyclerView.Adapter<ChatListAdapter.MessageHolder>() {

    class MessageHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MessageHolder(TextView(context))

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        holder.text.text = messages[position].message
    }

    override fun getItemCount() = messages.size

    // MessageUpdateTask: messages loaded or sent, shown after the others
    fun addMessages(added: List<Msg>) {
        val start = messages.size
        messages.addAll(added)
        notifyItemRangeInserted(start, added.size)
    }
}
