/*
 * Shows a bottom sheet with a one-to-one chat with the profile whose id arrives in the "profileId"
 * argument. onViewCreated binds the views and reads the profile, the stored direct chat and the
 * join-session details from the local database. It then loads history either through
 * ChatRepository.fetchChat, when no direct chat is stored, or through the message API mapped by
 * MessageResponseMapper. The repository and mapper report back through the listener callbacks,
 * which post tasks to the UI thread. Sending a message needs a known wmsChatId and text in the
 * input.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.databinding.DataBindingUtil

import com.zoho.backstage.integration.vsmcamp.R
import com.zoho.backstage.model.EventData
import com.zoho.backstage.model.eventDetails.networkResponse.EventDetailsResponse
import com.zoho.backstage.model.onAir.ChannelMessage
import com.zoho.backstage.model.onAir.ExtraProps
import com.zoho.backstage.model.onAir.Msg
import com.zoho.backstage.model.onAir.ProfileMetas
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.onair.JoinSessionDetailsResponse

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal class ParticipantChatSheet : BottomSheetDialogFragment(), ChatListener, ChatEventListener, View.OnClickListener {

    lateinit var baseBinding: ParticipantChatBinding
    private val currentUserId = LocaleProvider.userId()
    /**
     * Both ids are read while the sheet is constructed, so EventData must already hold them or the
     * `!!` throws before any view exists.
     */
    private val portalId: String = EventData.instance!!.portalId!!
    private val eventId: String = EventData.instance!!.eventId!!
    private lateinit var joinSessionDetails: JoinSessionDetailsResponse

    /**
     * This same list instance is handed to ChatListAdapter, so the adapter and this sheet share
     * one message list.
     */
    private val messages: ArrayList<Msg> = ArrayList()
    lateinit var chatListAdapter: ChatListAdapter
    /**
     * Stays null until a stored direct chat supplies it, and onSendMessage ignores taps while it
     * is null.
     */
    var wmsChatId: String? = null

    private val database: BackstageDatabase = BackstageDatabase.db

    lateinit var userProfile: ProfileMetas

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return DataBindingUtil.inflate<ParticipantChatBinding>( inflater, R.layout.fragment_participant_chat, container, false ).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the view has no data binding, the early return skips all remaining setup, including
        // the database reads and listeners.
        DataBindingUtil.getBinding<ParticipantChatBinding>(view)?.let {
            baseBinding = it
            it.fragmentParticipantChatEmptyLayout.setEmptyState(ChatEmptyState(ThemeUtils.getThemeDrawable(R.drawable.ic_chat), null, null, null, null, null, null, 126))
            // In a one-to-one meeting, the back label is turned into a plain "chat" title with no
            // icons. The check before the back click listener below then leaves it without a click
            // handler.
            if (LocaleProvider.sessionType() == "ONE-ONE_MEETING") {
                it.fragmentParticipantChatBackTodirectTv.text = Translator.translate("lbl.chat")
                it.fragmentParticipantChatBackTodirectTv.setCompoundDrawables(null, null, null, null)
            }
        } ?: return
        joinSessionDetails =  BackstageDatabase.db.joinSessionDao().getJoinSessionDetails()

        ActiveChatHolder.activeSheet = this
        // Throws if the "profileId" argument is missing or no profile with that id is stored.
        val userName = database.profileDao().getProfile(arguments?.getString("profileId")!!)!!
        userProfile = userName
        baseBinding.fragmentParticipantChatEmptyLayout.emptyState?.message?.set(getString(R.string.one_to_one_chat_empty).replace("{{userName}}", userName.name!!))
        wmsChatId =  database.directChatDao().getDirectChat(userName.id)?.wmsChatId

        baseBinding.setHeader(ChatHeaderBinder(requireContext(), userName))

        chatListAdapter = ChatListAdapter(requireContext(), messages)

        baseBinding.fragmentParticipantChatRv.adapter = chatListAdapter
        baseBinding.fragmentParticipantChatSendIv.setOnClickListener { onSendMessage(it) }

        baseBinding.fragmentParticipantChatMsgEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The alpha doubles as the send-enabled flag checked in onSendMessage. Whitespace-only
            // text such as "   " counts as blank and gives 0.5.
            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isBlank() || s.isEmpty()) {
                    baseBinding.fragmentParticipantChatSendIv.alpha = 0.5F
                } else {
                    baseBinding.fragmentParticipantChatSendIv.alpha = 1.0F
                }
            }
        })
        if( LocaleProvider.sessionType() != "ONE-ONE_MEETING") {
            baseBinding.fragmentParticipantChatBackTodirectTv.setOnClickListener(this)
        }
        baseBinding.fragmentParticipantChatCloseIv.setOnClickListener( this )
        // With no stored chat, the repository is asked for it and reports back through this
        // sheet's listener methods. Otherwise the stored messages are requested and mapped. Their
        // errors are only printed.
        val existingChat = database.directChatDao().getDirectChat(userName.id)
        if (existingChat == null) {
            ChatRepository.fetchChat(portalId, eventId, userName.id, this)
        } else {
            ApiClient.service().getEventMessage(wmsChatId!!, EventDetailsResponse.eventParam(), database.liveEventDao().getLiveEventId(EventDetailsResponse.getInstance().event.id), LocaleProvider.userId())
                    .map(MessageResponseMapper(this))
                    .doOnError { it.printStackTrace() }
                    .subscribe({ }, { })
        }
    }

    override fun onChatEmpty() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The callbacks below may arrive off the main thread, so they post their tasks with
     * runOnUiThread. While the sheet has no activity, the update is dropped.
     */
    override fun refreshChat() {
        activity?.runOnUiThread( ChatRefreshTask(this) )
    }

    override fun showError(reason: String?) {
        activity?.runOnUiThread( MessageUpdateTask(reason, this ) )
    }

    override fun showMessages(chatMessage: List<Msg>) {
        activity?.runOnUiThread( MessageUpdateTask(chatMessage, this ) )
    }

    private fun onSendMessage(view: View) {
        // The send button is only fully opaque while the input holds text
        if ( view.alpha != 1.0F || wmsChatId == null) { return }
        val message = baseBinding.fragmentParticipantChatMsgEt.text.toString()
        // Clearing the text fires the watcher, which dims the button back to 0.5. A second tap
        // before new text is typed is therefore ignored.
        baseBinding.fragmentParticipantChatMsgEt.setText("")
        baseBinding.fragmentParticipantChatMsgEt.clearFocus()

        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        baseBinding.fragmentParticipantChatSendMsgPb.setVisible()
        val channelMessage = ChannelMessage(wmsChatId!!, eventId, message, System.currentTimeMillis(), System.currentTimeMillis().toString(), ExtraProps(joinSessionDetails.id))
        ChatRepository.sendMessage(portalId, currentUserId, channelMessage, this)
    }

    override fun onClick(v: View?) {
        // onClick is registered only on the close icon and the back label, so the view is never
        // expected to be null here.
        when( v!!.id) {
            R.id.fragment_participant_chat_close_iv -> {
                dismiss()
            }
            R.id.fragment_participant_chat_back_todirect_tv -> {
                // Closes this sheet first and then opens the chat list sheet under the tag
                // "ChatsFragment".
                dismiss()
                ChatsSheet().show(requireFragmentManager(), "ChatsFragment")
            }
        }
    }

}
