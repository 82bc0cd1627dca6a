package unnamed

import com.zoho.backstage.model.onAir.Msg

/** Told of a chat's messages as they are loaded or sent (ChatRepository.sendMessage, MessageResponseMapper). */
interface ChatEventListener {
    // ParticipantChatSheet: messages to add to the chat
    fun showMessages(chatMessage: List<Msg>)

    // ParticipantChatSheet: sending failed
    fun showError(reason: String?)
}
