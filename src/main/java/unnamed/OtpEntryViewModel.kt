/*
 * Drives the OTP entry screen through data-binding fields: the typed code, its error text, an
 * mm:ss countdown to the expiry time from the server response, and a clickable resend hint.
 * bindOtpListener must be called to start the countdown and to clear the error whenever the code
 * changes; the hint's link calls it again, restarting the countdown. submitOtp checks the code and
 * then takes one of two paths: with no resultReceiver it verifies through what Translator.prepare
 * emits and refreshes cookies; otherwise it calls validateOtp and reads a session id from the
 * response headers. releaseResources disposes the countdown and every subscription in
 * compositeDisposable.
 */
package unnamed

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import android.text.SpannedString
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableField
import com.zoho.backstage.integration.vsmcamp.R
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.loginSession.SessionIdEntity
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.flowable.FlowableDelay
import io.reactivex.internal.operators.flowable.FlowableEmpty
import io.reactivex.internal.operators.flowable.FlowableIntervalRange
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import org.json.JSONObject
import java.text.DecimalFormat
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import retrofit2.HttpException

/**
 * ViewModel for the OTP Entry View
 */
internal class OtpEntryViewModel(
    context: Context,
    isEmail: Boolean,
    val otpTarget: String,
    response: JSONObject,
    val resultReceiver: ResultReceiver?,
    val onVerified: () -> Unit,
    val onSessionIdReceived: (String) -> Unit,
    val onComplete: () -> Unit
) : BaseViewModel(context) {
    /**
     * The three texts are looked up by key once, when the view model is built.
     */
    val enterOtpLabel = Translator.getString("lbl.enter.otp")
    val enterOtpMessage = Translator.getString("msg.enter.otp")
    val otpSentMessage = Translator.getString("msg.ticket.otp.sent.to")

    /**
     * Span showing the "didn't receive OTP" hint followed by the resend link
     */
    private val resendHintSpan = lazy(OtpHintSpanProvider(context, this@OtpEntryViewModel))

    /**
     * Observable for the resend hint span
     */
    private val resendSpanLive = lazy { ObservableField<SpannedString>(getResendHintSpan()) }

    /**
     * Observable for otp sent email
     */
    val emailLive = ObservableField<String>(response.getString("email"))

    /**
     * Otp expiry time in milli seconds
     */
    var expiryTimeMillis = response.getString("otpExpiryTime").toLong()

    /**
     * Observable for otp countdown timer
     */
    private val timerLive = lazy { ObservableField<String>(formatRemainingTime()) }

    /**
     * Observable telling whether fewer than three minutes are left before the OTP expires
     */
    val isLastMinute = ObservableField(false)

    /**
     * Observable to store error message if the otp verification fails
     */
    val errorMessageLive = ObservableField<String?>()

    /**
     * Observable that stores entered otp. This will accessed in otp entry layout through binding.
     */
    val otpLive = ObservableField("")

    /**
     * Observable that supplies 4/0 visibility based on otp entry (Int)
     */
    val otpVisibility = OtpFieldVisibilityLiveData(otpLive, otpLive)

    /**
     * Close or back icon for otp entry view
     */
    val closeIcon = ThemeUtils.getContextDrawable(
        context,
        if (isEmail) R.drawable.ic_close_48px else R.drawable.ic_arrow_back_48px
    )

    val timerCounter = BehaviorSubject.createDefault(0L)

    /**
     * Total otp valid seconds
     */
    val otpValiditySeconds = TimeUnit.SECONDS.convert(5, TimeUnit.MINUTES)

    /**
     * RxJava subscription object for countdown until expiry
     */
    var subscription: Disposable? = null

    /**
     * Pads minutes and seconds to two digits, so 4 minutes 7 seconds reads 04:07.
     */
    val timeFormatter = DecimalFormat("00")

    /**
     * The countdown is held in subscription rather than compositeDisposable, so it is disposed on
     * its own; clear() disposes the rest but leaves the container usable for later subscriptions.
     */
    override fun releaseResources() {
        subscription?.run {
            if (!isDisposed) dispose()
        }
        compositeDisposable.clear()
    }

    /**
     * Clears the error message whenever the entered otp changes and starts the countdown
     */
    override fun bindOtpListener() {
        // Every emission of otpLive wipes the current error message; errors in this stream are
        // only printed.
        compositeDisposable += otpLive.toObservable()
            .applySchedulers()
            .subscribe(
                { errorMessageLive.set(null) },
                { it.printStackTrace() }
            )

        // The countdown starts only here, so the timer field keeps its first value until
        // bindOtpListener runs.
        startCountdown()
    }

    /**
     * Example: 185,500 ms left gives minutes 3 (truncated) and seconds (185,500 - 180,000) / 1000
     * = 5, so "03:05" with isLastMinute false; 179,000 ms left gives "02:59" with isLastMinute
     * true. Past expiry it returns "00:00" without touching isLastMinute.
     */
    private fun formatRemainingTime(): String {
        val currentTime = System.currentTimeMillis()
        if (expiryTimeMillis < currentTime)
            return "00:00"
        val remainingMillis = expiryTimeMillis - currentTime
        val minutes = TimeUnit.MINUTES.convert(remainingMillis, TimeUnit.MILLISECONDS)
        // Because the flag is set here, it refreshes on every countdown tick and on the first read
        // of the timer field.
        isLastMinute.set(minutes < 3)
        val seconds = TimeUnit.SECONDS.convert(
            remainingMillis - TimeUnit.MILLISECONDS.convert(minutes, TimeUnit.MINUTES),
            TimeUnit.MILLISECONDS
        )
        return "${timeFormatter.format(minutes)}:${timeFormatter.format(seconds)}"
    }

    /**
     * The timer field is created on first access and takes the time formatted at that moment.
     */
    fun getTimerLive() = timerLive.value

    /**
     * The span is built by OtpHintSpanProvider on first access; resendSpanLive wraps this same
     * span.
     */
    fun getResendHintSpan() = resendHintSpan.value

    fun getResendSpanLive() = resendSpanLive.value

    /**
     * Performs action to validate the otp entered by the user.
     */
    fun submitOtp() {
        val otp = otpLive.get()

        // A null or blank code only sets the not-empty error; no dialog or request follows.
        if (otp.isNullOrBlank()) {
            errorMessageLive.set(Translator.getString("msg.err.otp.not.empty"))
            return
        }

        // Being offline only produces a toast; the request below is still made.
        if (!isNetworkAvailable())
            showToast(R.string.no_internet)

        // Exactly one of emailId and phone is non-null, chosen by whether otpTarget reads as an
        // email.
        val isEmail = otpTarget.isEmail()
        val emailId = if (isEmail) otpTarget else null
        val phone = if (!isEmail) otpTarget else null

        // The check above already returned on null, so the value is non-null here; surrounding
        // whitespace is removed before sending.
        val otpString = otpLive.get()!!.trim()

        val currentContext = context

        // The user cannot dismiss the dialog; it is shown on subscribe and closed in doFinally, so
        // it goes away on success, failure or disposal.
        val progressDialog = ProgressDialog(currentContext).apply {
            setMessage(Translator.getString("lbl.validate.otp"))
            isIndeterminate = true
            setCancelable(false)
        }

        // Without a receiver, the code is verified through verifyOtpByApc. Only after that
        // completes are auth cookies refreshed for eventId and portalId, and onComplete runs after
        // both.
        if (resultReceiver == null) {
            compositeDisposable += Translator.prepare(currentContext)
                .flatMapCompletable { it.verifyOtpByApc(otpString) }
                .andThen(
                    RefreshAuthCookieScheduler.shared.refreshCookies(
                        currentContext,
                        eventId,
                        portalId,
                        false
                    )
                )
                .handleCompletableApiErrors()
                .doOnSubscribe { progressDialog.show() }
                .doFinally { progressDialog.dismiss() }
                .applyCompletableSchedulers()
                .subscribe(
                    { onComplete() },
                    object : Consumer<Throwable> {
                        override fun accept(e: Throwable) {
                            // A null from unwrapApiError ends handling with nothing shown; a false
                            // from handleVerifyError falls back to rootCause and logError.
                            val error = e.unwrapApiError() ?: return
                            if (!handleVerifyError(error, isEmail)) {
                                e.rootCause()
                                e.logError(error)
                            }
                        }
                    }
                )
        } else {
            // With a receiver, the code is posted to validateOtp with whichever of email or phone
            // applies, and the raw response is inspected.
            compositeDisposable += ApiClient.service()
                .validateOtp(portalId, eventId, emailId, phone, otpString)
                .handleApiResponse()
                .handleSingleApiErrors()
                .doOnSubscribe { progressDialog.show() }
                .doFinally { progressDialog.dismiss() }
                .applySingleSchedulers()
                .subscribe(
                    { response ->
                        // handle token
                        val accessToken = response.raw().headers().get("X-ZE-SITE-SESSIONID")

                        // A session id header is passed to onSessionIdReceived, stored as a
                        // SessionIdEntity with portalId and eventId, and saved to LoginPreferences
                        // against the email or phone used.
                        if (accessToken != null) {
                            onSessionIdReceived(accessToken)
                            BackstageDatabase.getInstance().sessionIdDao()
                                .insert(SessionIdEntity(portalId, eventId, accessToken))
                            if (isEmail) LoginPreferences.saveSession(
                                accessToken,
                                emailId
                            ) else LoginPreferences.saveSession(accessToken, phone = phone)
                        } else {
                            // Without a session id the response may carry the attendee to update
                            val errorJson = response.body()?.string()?.toJsonObject()
                            // An attendee object in the body swaps in UpdateEmailFragment with the
                            // code, ticket id, email and receiver as arguments. The fragment goes
                            // on the back stack, so back returns to this screen. getString throws
                            // if ticketId or emailId is absent.
                            errorJson?.optJSONObject("attendee")?.apply {
                                val ticketId = getString("ticketId")
                                val email = getString("emailId")
                                (currentContext.findActivity() as AppCompatActivity).supportFragmentManager
                                    .beginTransaction()
                                    .replace(
                                        R.id.fragment_container, UpdateEmailFragment().apply {
                                            setArguments(
                                                Bundle().apply {
                                                    putString("extra_otp", otpString)
                                                    putString("extra_ticket_id", ticketId)
                                                    putString("extra_email", email)
                                                    putParcelable(
                                                        "login_extra_result_receiver",
                                                        resultReceiver
                                                    )
                                                }
                                            )
                                        }, "tag_update_email_frag"
                                    ).addToBackStack(null).commit()
                            } ?: run {
                                // With neither a session id nor an attendee, an OTP_VALIDATOR
                                // analytics event is logged and a generic error toast is shown.
                                OtpResponseException()
                                mapOf("isEmail" to "false")
                                Analytics.logEvent("OTP_VALIDATOR", "otp_response_error")
                                showToast(R.string.something_went_wrong)
                            }
                        }
                    },
                    object : Consumer<Throwable> {
                        override fun accept(e: Throwable) {
                            val error = e.unwrapApiError() ?: return
                            // On this path a cancelled request is dropped with no message.
                            if (error is CancellationException)
                                return
                            if (!handleVerifyError(error, isEmail)) {
                                e.rootCause()
                                e.logError(error)
                            }
                        }
                    }
                )
        }
    }

    /**
     * Start the otp counter
     */
    private fun startCountdown() {
        // Cancelling the subscription if active
        subscription?.run {
            // Disposing the old countdown first keeps a single stream writing to the timer field
            // when this runs again.
            if (!isDisposed) dispose()
        }

        val currentTime = System.currentTimeMillis()

        // If the expiry time is before than current time, then the continuing countdown is irrelevant.
        if (expiryTimeMillis < currentTime) {
            // Past expiry the timer is pinned at 00:00 and no ticks are scheduled.
            getTimerLive().set("00:00")
            return
        }

        // Truncates to whole seconds, so 2,999 ms left gives 2.
        val remainingTimeInSeconds = TimeUnit.SECONDS.convert(
            expiryTimeMillis - currentTime,
            TimeUnit.MILLISECONDS
        )
        // Holds because the earlier check returned when expiry was before now.
        require(remainingTimeInSeconds >= 0L) { "count >= 0 required but it was $remainingTimeInSeconds" }

        // Emits once per second from 1 up to one past the remaining seconds
        val countdown: Flowable<Long> = if (remainingTimeInSeconds == 0L) {
            // With under one second left, this flowable completes without emitting, so the timer
            // text stays as it was.
            FlowableDelay(FlowableEmpty.INSTANCE as Flowable<Long>, 0L, TimeUnit.SECONDS, Schedulers.computation(), false)
        } else {
            // end is one past remainingTimeInSeconds, so 300 seconds left gives 301 ticks, the last
            // after 300 seconds.
            val end = remainingTimeInSeconds + 1L
            // end wraps negative only when remainingTimeInSeconds is Long.MAX_VALUE.
            if (end < 0L) {
                throw IllegalArgumentException("Overflow! start + count is bigger than Long.MAX_VALUE")
            }
            // Arguments: first value 1, last value end, no initial delay, a one-second period, on
            // the computation scheduler.
            FlowableIntervalRange(1L, end, 0L, 1L, TimeUnit.SECONDS, Schedulers.computation())
        }

        // Tick values are discarded and each tick reformats from the clock, so a late tick still
        // shows the true remaining time. The disposable is kept so the next call or
        // releaseResources can stop it.
        subscription = countdown.map { formatRemainingTime() }
            .applyFlowableSchedulers()
            .subscribe(
                { getTimerLive().set(it) },
                { it.printStackTrace() }
            )
    }

    /**
     * Handles the verification failure errors.
     *
     * @param error error to be handled
     * @param isEmail to make sure whether its email sent or not
     *
     * @return Boolean representing whether [error] is handled or not. This value used to
     * make decision whether fallback error handling needed outside or not.
     */
    private fun handleVerifyError(error: Throwable, isEmail: Boolean) = when (error) {
        is HttpException -> error.errorBody()?.let { errorModule ->
            getErrorKey(errorModule, "otp", "ticketId")?.let { Translator.getString(it) }?.let {
                // Once a translated message is found for the error key, a {{blockedTime}}
                // placeholder is filled from getBlockedTime(); without a blocked time the text is
                // used unchanged.
                val message = errorModule.getBlockedTime()?.let { blockedTime ->
                    it.replace(
                        "{{blockedTime}}",
                        blockedTime
                    )
                }
                    ?: it
                errorMessageLive.set(message)
                // This is the only true result. A non-HTTP error, no body, no key or no
                // translation falls to the false branch, which also shows the generic error toast.
                true
            }
        }

        else -> null
    } ?: false.also { showToast(R.string.something_went_wrong) }
}
