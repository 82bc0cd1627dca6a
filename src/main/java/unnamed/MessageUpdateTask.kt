package unnamed

import android.widget.Toast
import com.zoho.backstage.model.onAir.Msg

/** Ends a load or send on the chat sheet: the messages join the list, or the reason it failed is shown. */
internal class MessageUpdateTask private constructor(
    private val reason: String?,
    private val messages: List<Msg>?,
    private val sheet: ParticipantChatSheet
) : Runnable {
    constructor(reason: String?, sheet: ParticipantChatSheet) : this(reason, null, sheet)

    constructor(messages: List<Msg>, sheet: ParticipantChatSheet) : this(null, messages, sheet)

    override fun run() {
        sheet.baseBinding.fragmentParticipantChatSendMsgPb.setGone()
        if (messages != null) {
            sheet.chatListAdapter.addMessages(messages)
            sheet.baseBinding.fragmentParticipantChatRv.scrollToPosition(sheet.chatListAdapter.itemCount - 1)
        } else {
            Toast.makeText(sheet.requireContext(), reason, Toast.LENGTH_SHORT).show()
        }
    }
}
