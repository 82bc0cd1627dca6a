package unnamed

/** Told how fetching a direct chat went (ChatRepository.fetchChat). */
interface ChatListener {
    // ParticipantChatSheet: the chat holds no messages
    fun onChatEmpty()

    // ParticipantChatSheet: the chat was fetched and stored; show it anew
    fun refreshChat()

    // ParticipantChatSheet: the fetch failed
    fun showError(reason: String?)
}
