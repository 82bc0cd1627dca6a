package unnamed

import com.zoho.backstage.model.eventDetails.networkResponse.EventDetailsResponse
import com.zoho.backstage.room.BackstageDatabase

/** Shows a chat just fetched: the sheet takes its stored chat id and loads its messages. */
internal class ChatRefreshTask(private val sheet: ParticipantChatSheet) : Runnable {
    override fun run() {
        val database = BackstageDatabase.db
        sheet.wmsChatId = database.directChatDao().getDirectChat(sheet.userProfile.id)?.wmsChatId
        ApiClient.service().getEventMessage(sheet.wmsChatId!!, EventDetailsResponse.eventParam(), database.liveEventDao().getLiveEventId(EventDetailsResponse.getInstance().event.id), LocaleProvider.userId())
                .map(MessageResponseMapper(sheet))
                .doOnError { it.printStackTrace() }
                .subscribe({ }, { })
    }
}
