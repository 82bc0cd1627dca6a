package unnamed

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zoho.backstage.model.onAir.Msg
import io.reactivex.functions.Function

/** Reads a chat's messages from the server's answer ({"messages": [...]}) and hands them to the listener. */
class MessageResponseMapper(private val listener: ChatEventListener) : Function<JsonObject, List<Msg>> {
    override fun apply(response: JsonObject): List<Msg> {
        val messages = Gson().fromJson(response.getAsJsonArray("messages"), Array<Msg>::class.java).toList()
        listener.showMessages(messages)
        return messages
    }
}
