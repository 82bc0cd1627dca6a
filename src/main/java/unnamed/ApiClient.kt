package unnamed

import android.content.Context
import com.google.gson.JsonObject
import com.zoho.showtime.viewer.util.common.ViewMoteUtil
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The portal's REST service on the event server (calls run on the IO scheduler); its base URL is the app's server setting. */
object ApiClient {
    // OtpEntryViewModel, ParticipantChatSheet
    @JvmStatic
    fun service(): ApiService {
        val baseUrl = AppContextHolder.getContext().getSharedPreferences(ViewMoteUtil.PREF_NAME, Context.MODE_PRIVATE)
            .getString(ViewMoteUtil.PREF_SERVER_URL, "")!!
        return Retrofit.Builder().baseUrl(baseUrl.trimEnd('/') + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build().create(ApiService::class.java)
    }
}

/** The portal's server routes. */
interface ApiService {
    // OtpEntryViewModel: the code sent to the e-mail or phone; a right one answers the site session id in a header
    @FormUrlEncoded
    @POST("portals/{portalId}/events/{eventId}/otp/validate")
    fun validateOtp(
        @Path("portalId") portalId: String?,
        @Path("eventId") eventId: String?,
        @Field("email") emailId: String?,
        @Field("phone") phone: String?,
        @Field("otp") otp: String
    ): Single<Response<ResponseBody>>

    // ParticipantChatSheet: a chat's messages; answers {"messages": [...]}
    @GET("channels/{chatId}/messages")
    fun getEventMessage(
        @Path("chatId") chatId: String,
        @Query("event") event: String?,
        @Query("liveEvent") liveEvent: String?,
        @Query("userId") userId: String?
    ): Single<JsonObject>
}
