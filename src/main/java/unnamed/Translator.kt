package unnamed

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Single

/** The app's texts by label key. */
object Translator {
    // LanguageChooserDialog
    @JvmStatic
    fun translate(key: String): String = key.translate()

    // OtpEntryViewModel: the label's text, null when there is none
    @JvmStatic
    fun getString(key: String): String? = key.visualBuilder()?.toString()

    // OtpEntryViewModel: the sign-in's verifier, ready
    @JvmStatic
    fun prepare(context: Context): Single<Translator> = Single.just(this)

    // OtpEntryViewModel: the code checked at the event server for the portal and event entered
    fun verifyOtpByApc(otp: String): Completable =
        ApiClient.service().validateOtp(LocaleProvider.portalId, LocaleProvider.eventId, null, null, otp)
            .handleApiResponse().ignoreElement()
}
