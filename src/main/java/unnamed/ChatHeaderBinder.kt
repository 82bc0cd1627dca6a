package unnamed

import android.content.Context
import com.zoho.backstage.model.onAir.ProfileMetas

/** The chat sheet's header: whom the chat is with. */
class ChatHeaderBinder(context: Context, profile: ProfileMetas) {
    // ParticipantChatBinding.setHeader
    val name: String? = profile.name
}
