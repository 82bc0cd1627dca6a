package com.zoho.showtime.viewer.activity.join

import com.zoho.showtime.viewer.R

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.text.Html
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zoho.showtime.viewer.activity.common.BaseActivity
import com.zoho.showtime.viewer.activity.engage.IntentConstants
import com.zoho.showtime.viewer.model.AudiencePresenterInfo
import com.zoho.showtime.viewer.model.ErrorMessage
import com.zoho.showtime.viewer.model.ErrorResponse
import com.zoho.showtime.viewer.model.Presenter
import com.zoho.showtime.viewer.model.PresenterSetting
import com.zoho.showtime.viewer.model.Session
import com.zoho.showtime.viewer.model.TalkDetails
import com.zoho.showtime.viewer.model.payment.HostedPageResponse
import com.zoho.showtime.viewer.model.payment.Ticket
import com.zoho.showtime.viewer.model.payment.TicketPayment
import com.zoho.showtime.viewer.model.pex.Data
import com.zoho.showtime.viewer.model.registration.Portal
import com.zoho.showtime.viewer.model.registration.Types
import com.zoho.showtime.viewer.model.userinfo.SessionDetailsResponse
import com.zoho.showtime.viewer.model.userinfo.SessionMember
import com.zoho.showtime.viewer.pex.PEXUtility
import com.zoho.showtime.viewer.util.api.APIUtility
import com.zoho.showtime.viewer.util.common.BuildUtils
import com.zoho.showtime.viewer.util.common.InstantAppsUtil
import com.zoho.showtime.viewer.util.common.ViewMoteUtil
import com.zoho.showtime.viewer.util.common.VmLog
import com.zoho.showtime.viewer.util.common.VmToast
import com.zoho.showtime.viewer.util.common.ThemeUtils.getThemeColor
import com.zoho.showtime.viewer.util.common.runAsync
import com.zoho.showtime.viewer.util.common.setVmEnabled
import com.zoho.showtime.viewer.util.common.throttleClicks
import com.zoho.showtime.viewer.view.custom.PresenterRecyclerView
import com.zoho.showtime.viewer.view.dialog.DismissInterface
import com.zoho.showtime.viewer.view.dialog.registration.MTimeZonePickerDialogClass
import com.zoho.showtime.viewer.view.dosis.VmTextView
import com.zoho.showtime.viewer.view.scrollToBottom

import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Callable

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import unnamed.LocalTalkStore
import unnamed.LogMessageBuilder
import unnamed.PexError
import unnamed.SessionCleaner

/**
 * Builds on BaseActivity, overriding its broadcast registration, back navigation, restart decision
 * and PEX callbacks, and using its handler, closeAnimated, alert and error-display helpers.
 */
class SessionDetailsActivityV2 : BaseActivity() {

    /**
     * Working copy of the session data; null until loadSessionDetails parses or fetches it, and
     * every UI method reaches it through ?.let, so nothing is drawn while it is null. Internal
     * visibility makes it reachable from other classes in the module.
     */
    internal var sessionDetailsResponse: SessionDetailsResponse? = null
    /**
     * Last status handed to applyRegistrationStatus; updateRegisterButton reads it, and only 0 and
     * 1 lead to the Enter button there. Negative values come from error handling (-1, -2, -3) or
     * -100 when the member lookup fails.
     */
    private var registrationStatus = 0
    /**
     * True only when the first ticket's status is TICKET_STATUS_ACTIVE. It is assigned only inside
     * applyRegistrationStatus when a ticket exists, so an empty ticket list leaves the previous
     * value in place.
     */
    private var ticketPaymentExpected = false
    /**
     * Copied from sessionSettings in applyRegistrationStatus; updateSessionViewState uses it to
     * decide which member status counts as ready to enter.
     */
    private var registrationRequired = false

    /**
     * The viewer's own member record, picked in setRegistrationStatusFromResponse or replaced by a
     * payment response; null means not registered, which makes registerClickListener open the
     * registration form instead of checking payment.
     */
    private var sessionMember: SessionMember? = null
    /**
     * False on the first load so loadSessionDetails parses the intent's JSON; swipe refresh sets
     * it to true so that every later load asks the server.
     */
    private var talkDetailsRequested = false
    /**
     * Zone id used by getSimpleDateFormat2 for every shown time; reset from the saved preference
     * on each load and replaced by setTimeZone.
     */
    private var timeZone: String? = null
    private var titleTextView: TextView? = null
    private var dateTimeTextView: TextView? = null
    private var descriptionTextView: VmTextView? = null
    /**
     * Price text built from the first ticket; for example, ticketPrice 10 with currencyType USD
     * gives "10 USD".
     */
    private var paymentPrice: String? = null

    /**
     * Starts true so that the first handleSessionReady call forces a join state update; it is
     * false from then on.
     */
    private var sessionReady = true
    /**
     * Set when a successful registration returns after the scheduled start, so the next non-forced
     * updateJoinState fetches join info; cleared when that fetch is made, on refresh and when the
     * join reply arrives.
     */
    private var joinPending = false

    private var dayNumberTextView: TextView? = null
    private var hourNumberTextView: TextView? = null
    private var minuteNumberTextView: TextView? = null
    private var secondNumberTextView: TextView? = null

    private var dayTextView: TextView? = null
    private var hourTextView: TextView? = null
    private var minuteTextView: TextView? = null
    private var secondTextView: TextView? = null

    private lateinit var timezoneTextView: TextView

    /**
     * Internal so that code outside this class in the module can stop or start the refresh
     * spinner.
     */
    internal lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var scrollView: ScrollView

    private lateinit var sessionNoteTextView: TextView
    private lateinit var registerButton: Button
    private lateinit var registrationStatusTextView: TextView
    private lateinit var sessionAlertMessage: TextView
    private lateinit var paymentAlertMessage: TextView

    private lateinit var timerView: View
    private lateinit var sessionTimingCardView: View
    private lateinit var timeOptionsView: View
    private lateinit var registerButtonLayout: View

    /**
     * Built in code with this activity rather than looked up in the layout.
     */
    private lateinit var presenterRecyclerView: PresenterRecyclerView

    /**
     * Read from the launching intent; populateData copies it onto the response, and it is also
     * used in the join URL, registration extras and saved talk details.
     */
    internal var zaid: String? = null
    private var sessionId: String? = null
    private var talkDetailsJson: String? = null
    private var sessionAttendeeId: String? = null
    private var registeredEmail: String? = null

    /**
     * Handles only request 101, started by registerForSession. On RESULT_OK the stored response is
     * merged in and the screen redrawn, and then a success alert is chosen. Error codes five and
     * six show the error text from the extra, and any other result just reapplies the saved time
     * zone so the date text is redrawn.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                // No subscribeOn is set, so fromCallable runs synchronously on the calling thread
                // during subscribe. The merge, populateData and the payment info therefore finish
                // before the checks below read sessionDetailsResponse.
                Observable.fromCallable(Callable {
                    LocalTalkStore.getInstance().getSessionDetailsResponse(sessionId)
                }).map { response ->
                    mergeSessionDetailsResponse(response)
                }.subscribe({
                    // A start time that has already passed marks a pending join, so the join state
                    // update reached through populateData fetches the audience presenter info
                    // right away.
                    if (isSessionStarted()) {
                        joinPending = true
                    }
                    populateData()
                    showPaymentSuccessInfo()
                }, {
                    it.printStackTrace()
                    setTimeZone(ViewMoteUtil.getPrefTimeZone())
                })

                // A session at status 1 with a redirection URL shows a success message containing
                // that URL; the URL is opened when the alert's delay ends (3500 ms by default),
                // because showAlertMessage runs the action from its delayed callback.
                if (sessionDetailsResponse?.session?.status == 1 &&
                    !sessionDetailsResponse?.registrationSettings?.redirectionUrl.isNullOrEmpty()
                ) {
                    val redirectionUrl = sessionDetailsResponse?.registrationSettings?.redirectionUrl
                    val message = getString(R.string.registration_trainer_success_redirection, redirectionUrl)
                    showAlertMessage(sessionAlertMessage, message, { openUrl(redirectionUrl) })
                } else if (isSessionStarted()) {
                    showAlertMessage(
                        sessionAlertMessage, R.string.registration_trainer_success,
                        color = android.R.color.holo_green_dark, persist = true
                    )
                }
            } else if (resultCode == SessionRegistrationActivity.ERROR_CODE_FIVE) {
                // ErrorMessage.getMessage resolves the state from the extra with pex_error as the
                // fallback; the result is shown as a registration status, which hides the timing
                // views and clears the stored session.
                val defaultMessage = getString(R.string.pex_error)
                val state = data?.getStringExtra("error_state_intent") ?: defaultMessage
                showRegistrationStatusMessage(ErrorMessage.getMessage(state, defaultMessage))
            } else if (resultCode == SessionRegistrationActivity.ERROR_CODE_SIX) {
                // Error code six first refreshes from the server and then shows the extra's text
                // unchanged, or pex_error when there is none.
                swipeRefreshListener.onRefresh()
                val message = data?.getStringExtra("error_state_intent") ?: getString(R.string.pex_error)
                showAlertMessage(sessionAlertMessage, message)
            } else {
                setTimeZone(ViewMoteUtil.getPrefTimeZone())
            }
        }
    }

    override fun onBackPressed() {
        // Back always reports RESULT_OK; onPexSuccess also leaves through here when the reply
        // belongs to a different session.
        setResult(Activity.RESULT_OK)
        closeAnimated()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so that the layout inflated below picks it
        // up.
        initTheme()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_session_details_v3)

        swipeRefreshLayout = findViewById(R.id.swipe_to_refresh)
        swipeRefreshLayout.setOnRefreshListener(swipeRefreshListener)
        swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.vm_orange))

        scrollView = findViewById(R.id.details_scroll_view)

        titleTextView = findViewById(R.id.titleTextView)
        dateTimeTextView = findViewById(R.id.dateTimeTextView)
        timezoneTextView = findViewById(R.id.timezoneTextView)
        timeOptionsView = findViewById(R.id.timezoneCalendarLinearLayout)
        descriptionTextView = findViewById(R.id.descriptionTextView)
        // The description is shown with a read-more control; populateData sets its text only when
        // the session has a non-empty description.
        descriptionTextView?.setReadMoreRequested(true)

        timerView = findViewById(R.id.timer_layout)
        dayNumberTextView = findViewById(R.id.dayNumberTextView)
        hourNumberTextView = findViewById(R.id.hourNumberTextView)
        minuteNumberTextView = findViewById(R.id.minuteNumberTextView)
        secondNumberTextView = findViewById(R.id.secondNumberTextView)

        dayTextView = findViewById(R.id.dayTextView)
        hourTextView = findViewById(R.id.hourTextView)
        minuteTextView = findViewById(R.id.minuteTextView)
        secondTextView = findViewById(R.id.secondTextView)

        sessionTimingCardView = findViewById(R.id.card_view)

        val companyNameTextView: TextView = findViewById(R.id.companyNameTextView)
        sessionNoteTextView = findViewById(R.id.sessionNoteTextView)
        sessionAlertMessage = findViewById(R.id.registration_alert_message_text)
        registerButton = findViewById(R.id.register_btn)
        registerButtonLayout = findViewById(R.id.register_btn_layout)
        registrationStatusTextView = findViewById(R.id.registration_status_text)
        paymentAlertMessage = findViewById(R.id.payment_alert_message_text)
        // The presenter list is created in code; setPresenterList fills it from populateData.
        presenterRecyclerView = PresenterRecyclerView(this)

        // Every view field above must be bound before this call, because the first load parses the
        // intent synchronously and populateData then writes to the lateinit views.
        loadSessionDetails()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning false means no options menu is shown for this screen.
        return false
    }

    override fun goBack() {
        // Going back here reopens the app fresh instead of only finishing this screen.
        openAppFresh()
    }

    override fun registerLocalBroadcast() {
        // Two receivers are registered, one for general viewer broadcasts and one for messages
        // from the payment screen; unregisterLocalBroadcast removes the same two.
        LocalBroadcastManager.getInstance(this).registerReceiver(localBroadcastReceiver, IntentFilter("viewer_local_broadcast"))
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(paymentBroadcastReceiver, IntentFilter("viewer_local_broadcast_from_payment"))
    }

    override fun unregisterLocalBroadcast() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localBroadcastReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(paymentBroadcastReceiver)
    }

    /**
     * Receives the zone chosen in the picker opened by changeTimeZoneEvent and applies it through
     * setTimeZone, which also redraws the date text.
     */
    private val timeZoneDismissListener: DismissInterface = object : DismissInterface() {
        override fun onDismiss() {
            // Nothing to do here.
        }

        override fun setTimeZoneString(timeZoneString: String) {
            setTimeZone(timeZoneString)
        }
    }

    /**
     * Example: the first call forces a fetch whatever the session status is. A later call with
     * status 1 fetches only if joinPending is set.
     */
    private fun handleSessionReady() {
        synchronized(this) {
            // The first call forces the join state update, later calls only complete a pending join
            if (sessionReady) {
                sessionReady = false
                updateJoinState(true)
            } else {
                updateJoinState(false)
            }
        }
    }

    /**
     * With a non-null session: status 0 or 1 and not forced fetches only when joinPending is set,
     * clearing it. Status 2 or more, or forced, always clears joinPending and fetches, so a
     * session at status 3 is joined at once. A null session does nothing.
     */
    private fun updateJoinState(forced: Boolean) {
        synchronized(this) {
            sessionDetailsResponse?.session?.let { session ->
                if (session.status <= 1 && !forced) {
                    if (joinPending) {
                        joinPending = false
                        fetchAudiencePresenterInfo()
                    }
                } else {
                    joinPending = false
                    fetchAudiencePresenterInfo()
                }
            }
        }
    }

    /**
     * A true result disables the register button and shows the fetching note until the
     * AUDIENCE_PRESENTER_INFO case of onPexSuccess, or onPexFailureHandled, deals with the reply.
     * A false result only shows a no-connection toast.
     */
    private fun fetchAudiencePresenterInfo() {
        if (PEXUtility.getInstance().getAudiencePresenterInfo(sessionId)) {
            registerButton.setVmEnabled(false)
            sessionNoteTextView.setText(R.string.join_by_fetching)
        } else {
            VmToast.makeGlobalText(this, R.string.no_connection, 0).show()
        }
    }

    /**
     * Used for the pull gesture and also called directly by error code six in onActivityResult and
     * by showErrorMessage. Offline, it stops the spinner and shows a toast without loading.
     */
    private val swipeRefreshListener = object : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            if (ViewMoteUtil.isNetworkConnected()) {
                // This flag makes loadSessionDetails go to the server instead of parsing the
                // intent's JSON again.
                talkDetailsRequested = true
                // A refresh cancels any pending automatic join.
                joinPending = false
                loadSessionDetails()
            } else {
                swipeRefreshLayout.isRefreshing = false
                VmToast.makeGlobalText(this@SessionDetailsActivityV2, R.string.no_connection, 0).show()
            }
        }
    }

    /**
     * Unlike back, this close reports RESULT_CANCELED to the caller.
     */
    private val backstageCloseClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            v.throttleClicks()
            setResult(Activity.RESULT_CANCELED)
            closeAnimated()
        }
    }

    /**
     * Passes this session's join URL to the full-app install flow.
     */
    private val installClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            InstantAppsUtil.installFullApp(this@SessionDetailsActivityV2, getJoinUrl())
        }
    }

    /**
     * Set only when the status is 1 and payment is pending. Without a member record it opens the
     * registration form; with one it checks payment with the foreground consumer.
     */
    private val registerClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            view.throttleClicks()
            if (sessionMember == null) {
                registerForSession(view)
            } else {
                checkPaymentStatus(false)
            }
        }
    }

    /**
     * Starts from buy_ticket_action formatted with an empty string and trimmed, and switches to
     * register_action for manual approval or when there is no member. Any first ticket then
     * overrides both: a ticket of 10 USD gives buy_ticket_action formatted with "10 USD". As a
     * side effect it updates paymentPrice.
     */
    private fun getRegisterButtonText(): String {
        var paymentBtnString = getString(R.string.buy_ticket_action).format("").trim()
        sessionDetailsResponse?.let {
            if (it.registrationSettings?.getFormApprovalRestrictionType() ==
                Types.FormApprovalRestrictionType.MANUAL ||
                sessionMember == null
            ) {
                paymentBtnString = getString(R.string.register_action)
            }
            it.tickets?.let { tickets ->
                tickets.firstOrNull()?.let { ticket ->
                    paymentPrice = "${ticket.ticketPrice} ${ticket.currencyType}"
                    paymentBtnString = getString(R.string.buy_ticket_action).format(paymentPrice)
                }
            }
        }
        LogMessageBuilder.logValue("getPaymentBtnString = ", paymentBtnString, TAG)
        return paymentBtnString
    }

    private val registerForSessionClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            view.throttleClicks()
            registerForSession(view)
        }
    }

    /**
     * True uses paymentResponseConsumer, which also reports a null reply to the payment screen.
     * False uses paymentStatusConsumer, which hides the register button on success.
     */
    private fun checkPaymentStatus(doInBackground: Boolean) {
        if (doInBackground) {
            getHostedPageObservable().subscribe(
                paymentResponseConsumer,
                Consumer<Throwable> { it.printStackTrace() }
            )
        } else {
            getHostedPageObservable().subscribe(
                paymentStatusConsumer,
                Consumer<Throwable> { it.printStackTrace() }
            )
        }
    }

    /**
     * The request runs on the io scheduler and its result is delivered on the main thread.
     * Subscribing shows the spinner and disables the button. Completion shows the payment success
     * alert using the sessionMember set by the consumer, since onNext comes before onComplete. The
     * spinner always stops at the end, and the button is re-enabled only on error.
     */
    private fun getHostedPageObservable(): Observable<HostedPageResponse> = Observable
        .fromCallable(Callable<HostedPageResponse> {
            APIUtility.INSTANCE.retrieveHostedPageResponse(sessionId)
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .doOnSubscribe {
            swipeRefreshLayout.isRefreshing = true
            registerButton.setVmEnabled(false)
        }
        .doOnComplete {
            showPaymentSuccessInfo()
        }
        .doFinally {
            swipeRefreshLayout.isRefreshing = false
        }
        .doOnError { registerButton.setVmEnabled(true) }

    /**
     * A 200 reply with a member replaces the cached members and payments with that single member
     * and re-applies its status. Both steps happen only when sessionDetailsResponse exists. The
     * payment screen is then sent code 1 for success, 2 for pending or 3 for unpaid; a 500 reply
     * goes to handleErrorResponse, and any other code is ignored.
     */
    private val paymentResponseConsumer = object : Consumer<HostedPageResponse> {
        override fun accept(paymentResponse: HostedPageResponse?) {
            LogMessageBuilder.logObject("paymentScreenRequestedStatusOnNextConsumer = paymentResponse :: ", paymentResponse, TAG)
            paymentResponse?.let { response ->
                when (response.responseCode) {
                    200 -> {
                        response.sessionMember?.let { member ->
                            sessionDetailsResponse?.let {
                                it.sessionMembers = arrayListOf<SessionMember>(member)
                                it.ticketPayments = arrayListOf<TicketPayment>(response.ticketPayment)
                                sessionMember = member
                                applyRegistrationStatus(member.status)
                                // Persists the updated response so that a later reload from the
                                // store sees the new member and payment.
                                SessionCleaner.saveResponse(it, false)
                            }

                            VmLog.i(TAG, "paymentScreenRequestedStatusOnNextConsumer = response got payment status")
                            when {
                                member.paymentStatus == TicketPayment.PAYMENT_SUCCESS -> {
                                    sendPaymentStatusBroadcast("viewer_local_broadcast_to_payment", 1)
                                }
                                member.paymentStatus == TicketPayment.PAYMENT_PENDING -> {
                                    sendPaymentStatusBroadcast("viewer_local_broadcast_to_payment", 2)
                                }
                                member.paymentStatus == TicketPayment.PAYMENT_UNPAID_WHILE_NO_TICKET ||
                                        member.paymentStatus == TicketPayment.PAYMENT_UNPAID_WHILE_TICKET_INACTIVE -> {
                                    sendPaymentStatusBroadcast("viewer_local_broadcast_to_payment", 3)
                                }
                            }
                        }
                    }
                    500 -> {
                        handleErrorResponse(response)
                    }
                }
            } ?: run {
                VmLog.i(TAG, "paymentScreenRequestedStatusOnNextConsumer = response is null")
                sendPaymentStatusBroadcast("viewer_local_broadcast_to_payment", 2)
            }
        }
    }

    /**
     * Unlike paymentResponseConsumer, this one stores the member and applies its status even when
     * sessionDetailsResponse is null. It also hides the register button on success, and a null
     * reply is only logged.
     */
    private val paymentStatusConsumer = object : Consumer<HostedPageResponse> {
        override fun accept(paymentResponse: HostedPageResponse?) {
            LogMessageBuilder.logObject("paymentStatusConsumer = paymentResponse :: ", paymentResponse, TAG)
            paymentResponse?.let { response ->
                when (response.responseCode) {
                    200 -> {
                        response.sessionMember?.let { member ->
                            sessionDetailsResponse?.let {
                                it.sessionMembers = arrayListOf<SessionMember>(member)
                                it.ticketPayments = arrayListOf<TicketPayment>(response.ticketPayment)
                                SessionCleaner.saveResponse(it, false)
                            }

                            sessionMember = member
                            applyRegistrationStatus(member.status)

                            when {
                                member.paymentStatus == TicketPayment.PAYMENT_SUCCESS -> {
                                    registerButtonLayout.visibility = View.GONE
                                    sendPaymentStatusBroadcast("viewer_local_broadcast_to_payment", 1)
                                }
                                member.paymentStatus == TicketPayment.PAYMENT_PENDING -> {
                                    sendPaymentStatusBroadcast("viewer_local_broadcast_to_payment", 2)
                                }
                                member.paymentStatus == TicketPayment.PAYMENT_UNPAID_WHILE_NO_TICKET ||
                                        member.paymentStatus == TicketPayment.PAYMENT_UNPAID_WHILE_TICKET_INACTIVE -> {
                                    sendPaymentStatusBroadcast("viewer_local_broadcast_to_payment", 3)
                                }
                            }
                        }
                    }
                    500 -> {
                        handleErrorResponse(response)
                    }
                }
            } ?: run {
                VmLog.i(TAG, "paymentStatusConsumer = response is null")
            }
        }
    }

    /**
     * A missing extra defaults to 0, which handlePaymentIntimation treats as a quit request and
     * answers with a background payment check.
     */
    private val paymentBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "viewer_local_broadcast_from_payment" -> {
                    val paymentStatusIntimation = intent.getIntExtra("payment_status_intimation_intent", 0)
                    handlePaymentIntimation(paymentStatusIntimation)
                }
            }
        }
    }

    /**
     * Click handler for the Enter button set by updateRegisterButton; it asks for join info
     * directly.
     */
    private val enterSessionClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            view.throttleClicks()
            fetchAudiencePresenterInfo()
        }
    }

    /**
     * Called through BaseActivity when a running talk is projected. It saves the member's details
     * under zaid, switches the button to the Enter state and requests join info.
     */
    override fun onProjectRunningTalk(data: Data) {
        sessionMember?.let {
            VmLog.v(TAG, "processPrivateRunningTalk :: zaid=$zaid, sessionId=${it.sessionId}")
            ViewMoteUtil.saveRegisteredTalkDetailsResponse(it, zaid, it.sessionId)
        }
        setResult(Activity.RESULT_OK)
        updateRegisterButton()
        fetchAudiencePresenterInfo()
    }

    /**
     * The error's "rm" entry is turned into a string and parsed as an ErrorResponse;
     * handleErrorResponse accepts a null result and then shows a general error.
     */
    override fun onPexFailureHandled(data: PEXUtility.SuccessResult, error: PexError?) {
        error?.let {
            val errorResponse = APIUtility.parseResponseWithGson(
                "${error.errorData.get("rm")}",
                ErrorResponse::class.java
            )
            handleErrorResponse(errorResponse)
        }
    }

    /**
     * Only AUDIENCE_PRESENTER_INFO is handled. A reply with talks opens a presentation screen and
     * finishes this one. A reply without talks shows a 2000 ms scheduled alert and redraws the
     * status when it concerns this session, or leaves otherwise. An unparsable reply also leaves
     * through onBackPressed.
     */
    override fun onPexSuccess(jsonResult: String, successResult: PEXUtility.SuccessResult) {
        when (successResult) {
            PEXUtility.SuccessResult.AUDIENCE_PRESENTER_INFO -> {
                LogMessageBuilder.logValue("jsonResult :: ", jsonResult, TAG)
                // The join request has been answered, so the pending join is cleared.
                joinPending = false
                val audiencePresenterInfo =
                    APIUtility.parseResponseWithGson(jsonResult, AudiencePresenterInfo::class.java)
                if (audiencePresenterInfo != null) {
                    // The session from the reply replaces the cached one, so the status checks
                    // below and setRegistrationStatusFromResponse use the fresh value.
                    sessionDetailsResponse?.session = audiencePresenterInfo.session
                    val talk = audiencePresenterInfo.talk
                    if (talk != null && !talk.isEmpty()) {
                        // A talk at status 3 or later is already presenting
                        val intent = if (audiencePresenterInfo.talk[0].status >= 3)
                            InstantAppsUtil.findViewPresentationActivityIntent(this)
                        else
                            InstantAppsUtil.findPresentationDetailsActivityIntent(this)
                        // the next screen reads the answer from TalkDetails
                        TalkDetails.INSTANCE.audiencePresenterInfo = audiencePresenterInfo
                        setResult(Activity.RESULT_OK)
                        startActivity(intent)
                        closeAnimated()
                        return
                    }
                    showAlertMessage(sessionAlertMessage, R.string.presentation_scheduled, duration = 2000L)
                    val session = audiencePresenterInfo.session
                    // Only a reply for the session shown here redraws the registration state; a
                    // different or missing session sends the user back.
                    if (session != null && session.sessionId == sessionId) {
                        setRegistrationStatusFromResponse()
                        return
                    }
                    onBackPressed()
                    return
                }
                VmLog.e(TAG, "onBackPressed")
                onBackPressed()
            }
            else -> {
            }
        }
    }

    /**
     * The public (View) signature is the shape Android needs for android:onClick handlers in
     * layouts. The start and end times are passed as epoch milliseconds, as Date(startTime) in
     * updateSessionTiming also treats them. Nothing happens without a session.
     */
    fun addToCalendarEvent(view: View) {
        sessionDetailsResponse?.session?.let { session ->
            val calendarIntent = Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, session.scheduledTime)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, session.scheduledEndTime)
                .putExtra(CalendarContract.Events.TITLE, session.sessionName)
                .putExtra(CalendarContract.Events.DESCRIPTION, session.description)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
            startActivity(calendarIntent)
        }
    }

    /**
     * The choice comes back through timeZoneDismissListener.setTimeZoneString.
     */
    fun changeTimeZoneEvent(view: View) {
        val pz: MTimeZonePickerDialogClass =
            MTimeZonePickerDialogClass(this, timeZoneDismissListener)
        pz.populateZones(
            MTimeZonePickerDialogClass.OffsetBase.GMT,
            MTimeZonePickerDialogClass.LayoutStyle.DOUBLE
        )
    }

    /**
     * Fills the three placeholders of session_join_url with the server URL, zaid and sessionId, in
     * that order; a null id is formatted as the text "null".
     */
    private fun getJoinUrl(): String =
        getString(R.string.session_join_url).format(APIUtility.showtimeServerUrl, zaid, sessionId)

    /**
     * Sends the whole current response as JSON along with the ids, the time zone and the
     * registered email; request code 101 is matched in onActivityResult. Without a session nothing
     * is started.
     */
    fun registerForSession(view: View) {
        sessionDetailsResponse?.session?.let { session ->
            val registrationDetailsResponseJson = APIUtility.getFullJsonFormat(sessionDetailsResponse)
            val intent = Intent(this, SessionRegistrationActivity::class.java)
            intent.putExtra(IntentConstants.zaidIntentKey, zaid)
            intent.putExtra(IntentConstants.sessionEventKeyIntentKey, session.sessionId)
            intent.putExtra(IntentConstants.timezoneIdIntentKey, timeZone)
            intent.putExtra(IntentConstants.embedSourceIntentKey, sessionAttendeeId)
            intent.putExtra(IntentConstants.emailIdIntentKey, registeredEmail)
            intent.putExtra(IntentConstants.talkDetailsIntentKey, registrationDetailsResponseJson)

            startActivityForResult(intent, 101)
        }
    }

    /**
     * Strictly earlier than server time counts as started: scheduled 1000 against current 1500 is
     * true, and equal times are false. With no session the result is false.
     */
    private fun isSessionStarted(): Boolean {
        var isStarted = false
        sessionDetailsResponse?.session?.let {
            val currentTime = ViewMoteUtil.getCurrentServerTime()
            isStarted = it.scheduledTime < currentTime
        }
        return isStarted
    }

    /**
     * Extras are read again on every call. The first load parses the intent's JSON synchronously
     * and draws the screen. Refreshes fetch on the io scheduler and pass the result to
     * TalkDetailsResponseConsumer; on error only the spinner is stopped.
     */
    private fun loadSessionDetails() {
        val intent = intent
        zaid = intent.getStringExtra(IntentConstants.zaidIntentKey)
        sessionId = intent.getStringExtra(IntentConstants.sessionEventKeyIntentKey)
        talkDetailsJson = intent.getStringExtra(IntentConstants.talkDetailsIntentKey)
        sessionAttendeeId = intent.getStringExtra(IntentConstants.embedSourceIntentKey)
        timeZone = ViewMoteUtil.getPrefTimeZone()

        if (talkDetailsRequested) {
            Observable.fromCallable(Callable<SessionDetailsResponse> {
                APIUtility.INSTANCE.retrieveSessionDetails(sessionId)
            })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { swipeRefreshLayout.isRefreshing = true }
                .subscribe(TalkDetailsResponseConsumer(this), {
                    it.printStackTrace()
                    swipeRefreshLayout.isRefreshing = false
                })
        } else {
            sessionDetailsResponse = APIUtility.parseResponseWithGson(talkDetailsJson, SessionDetailsResponse::class.java)
            swipeRefreshLayout.isRefreshing = false
            populateData()
        }
    }

    /**
     * A member is ready to enter when registration is required and its status is 1, or when it is
     * not required, its status is 0 and its emailId is non-null. Such a member gets the Enter
     * button; every other case only updates the session note.
     */
    private fun updateSessionViewState() {
        val member = sessionMember
        if (member != null && ((registrationRequired && member.status == 1) || (!registrationRequired && member.status == 0 && member.emailId != null))) {
            updateRegisterButton()
        } else {
            updateSessionNote()
        }
    }

    /**
     * runOnUiThread makes it safe to call from Rx callbacks; on the main thread the block runs at
     * once.
     */
    internal fun populateData() = runOnUiThread {
        VmLog.e(TAG, "*************************************************************************************************************************")
        VmLog.e(TAG, "*************************************************** populateData starts ***************************************************")
        VmLog.e(TAG, "*************************************************************************************************************************")

        // The response carries this screen's zaid from here on.
        sessionDetailsResponse?.let { it.zaid = zaid }

        VmLog.v(
            TAG,
            "zaid=" + zaid +
                    ", sessionId=" + sessionId +
                    ", talkDetailsJson :: " + talkDetailsJson
        )

        sessionDetailsResponse?.let { response ->
            response.session?.let { session ->
                titleTextView?.setText(session.sessionName)

                // Reapplying the saved zone also redraws the date text now that a session is
                // present.
                setTimeZone(ViewMoteUtil.getPrefTimeZone())

                // An empty or null description leaves the description view as the layout set it.
                session.description?.let {
                    if (it.length > 0) {
                        descriptionTextView?.visibility = View.VISIBLE
                        descriptionTextView?.text = session.description
                        descriptionTextView?.tag = session.description
                    }
                }
                // This call decides which of the prompt, message or registration states is shown.
                setRegistrationStatusFromResponse()
            }
            // Organiser and presenter details are drawn even when the session itself is null.
            setCompanyDetails(response.portal)
            setPresenterList(response.presenterInfo, response.presenterInfoList, response.presenterSettings)
        }

        VmLog.e(TAG, "*************************************************************************************************************************")
        VmLog.e(TAG, "*************************************************** populateData ends ***************************************************")
        VmLog.e(TAG, "*************************************************************************************************************************")
    }

    /**
     * Requires both a portal and an action bar. The title is set to the organiser's name and the
     * up arrow is replaced with an empty drawable. When a logo is enabled, it is downloaded and
     * decoded on the io scheduler, wrapped on the main thread and applied by ApplyLogoCallback;
     * failures are only printed.
     */
    private fun setCompanyDetails(portal: Portal?) {
        if (portal != null) {
            val actionBar = supportActionBar
            if (actionBar != null) {
                setActionBarTitleText(getString(R.string.registration_company_name_hosts, portal.orgName))
                actionBar.setHomeAsUpIndicator(R.drawable.empty_drawable)

                if (portal.isLogoExistsEnabled()) {
                    val logoUrl = portal.orgLogoUrl
                    val onLogoLoaded: (Drawable) -> Unit = ApplyLogoCallback(actionBar)
                    Observable.fromCallable(Callable {
                        URL(logoUrl).openStream().use { BitmapFactory.decodeStream(it) }
                    })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { bitmap -> BitmapDrawable(resources, bitmap) }
                        .subscribe({ onLogoLoaded(it) }, { it.printStackTrace() })
                }
            }
        }
    }

    /**
     * The checks run in order and each returns early: first the full-install prompt (backstage or
     * install variant), then a negative sessionClosedReason message, then a deleted session. Only
     * then is the member looked up. A null session skips all three checks.
     */
    private fun setRegistrationStatusFromResponse() {
        sessionDetailsResponse?.session?.let {
            if (InstantAppsUtil.fullInstallationRequired(this, it)) {
                if (BuildUtils.backstage) {
                    timeOptionsView.visibility = View.GONE
                    sessionTimingCardView.visibility = View.VISIBLE
                    sessionNoteTextView.setText(R.string.backstage_unsupported_text)
                    sessionNoteTextView.visibility = View.VISIBLE
                    timerView.visibility = View.GONE
                    registerButtonLayout.visibility = View.VISIBLE
                    registrationStatusTextView.visibility = View.GONE
                    registerButton.setText(R.string.backstage_close_btn_text)
                    registerButton.setVmEnabled(true)
                    registerButton.setOnClickListener(backstageCloseClickListener)
                    sessionNoteTextView.setTextColor(getThemeColor(R.color.vm_orange))
                    sessionNoteTextView.alpha = 1f
                } else {
                    timeOptionsView.visibility = View.GONE
                    sessionTimingCardView.visibility = View.VISIBLE
                    sessionNoteTextView.setText(R.string.install_info_text)
                    sessionNoteTextView.visibility = View.VISIBLE
                    timerView.visibility = View.GONE
                    registerButtonLayout.visibility = View.VISIBLE
                    registrationStatusTextView.visibility = View.GONE
                    registerButton.setText(R.string.install_proceed_btn_text)
                    registerButton.setVmEnabled(true)
                    registerButton.setOnClickListener(installClickListener)
                    sessionNoteTextView.setTextColor(getThemeColor(R.color.vm_orange))
                    sessionNoteTextView.alpha = 1f
                }
                return
            } else if (it.sessionClosedReason < 0) {
                // Reasons -5 to -1 each map to their own message; any other negative value shows
                // invalid_session.
                when (it.sessionClosedReason) {
                    -5 -> {
                        VmLog.e(TAG, "SESSION_DELETED")
                        showRegistrationMessage(R.string.session_orphaned)
                    }
                    -4 -> {
                        VmLog.e(TAG, "SESSION_STATUS_COMPLETED")
                        showRegistrationMessage(R.string.session_completed)
                    }
                    -3 -> {
                        VmLog.e(TAG, "SESSION_DID_NOT_OCCUR")
                        showRegistrationMessage(R.string.session_not_commenced)
                    }
                    -2 -> {
                        VmLog.e(TAG, "JOIN_LIMIT_EXCEEDED")
                        showRegistrationMessage(R.string.join_restricted)
                    }
                    -1 -> {
                        VmLog.e(TAG, "REGISTRATION_LIMIT_EXCEEDED")
                        showRegistrationMessage(R.string.registration_closed)
                    }
                    else -> {
                        showRegistrationMessage(R.string.invalid_session)
                    }
                }
                return
            } else {
                if (it.deletedTime > 0) {
                    showRegistrationMessage(R.string.session_orphaned)
                    return
                }
            }
        }

        // The member id is taken from the first entry in the list, and the filter below picks the
        // entry whose id matches it.
        val registeredAudienceId = sessionDetailsResponse?.sessionMembers?.firstOrNull()?.sessionMemberId
        VmLog.e(TAG, "registeredAudienceId = $registeredAudienceId, setRegistrationStatus size :: ${sessionDetailsResponse?.sessionMembers?.size}")

        if (registeredAudienceId != null && sessionDetailsResponse?.sessionMembers != null) {
            sessionDetailsResponse?.sessionMembers?.let { members ->
                Observable
                    .fromIterable(members)
                    .filter { item ->
                        VmLog.e(TAG, "${item.sessionMemberId} == $registeredAudienceId")
                        item.sessionMemberId == registeredAudienceId
                    }
                    .firstOrError()
                    .subscribe({
                        // The member is stored before applyRegistrationStatus runs, because its
                        // paymentPending check reads sessionMember.
                        sessionMember = it
                        it?.let {
                            registeredEmail = it.emailId
                            VmLog.i(TAG, "setRegistrationStatus :: registeredEmailId = $registeredEmail")
                            ViewMoteUtil.saveRegisteredTalkDetailsResponse(it, zaid, it.sessionId)
                            applyRegistrationStatus(it.status)
                            // The member's own time zone replaces the preference and is saved by
                            // setTimeZone.
                            setTimeZone(it.timezone)
                            resumeIfRegistered(it)
                        }
                    }, {
                        VmLog.e(TAG, "setRegistrationStatus :: Not authorised case! - INVITATION_CANCELLED")
                        applyRegistrationStatus(-100)
                    })
            }
        } else {
            VmLog.e(TAG, "setRegistrationStatus :: Not yet registered case!")
            // No member list means not registered, which is shown as status 0.
            applyRegistrationStatus(0)
        }
    }

    /**
     * Records the status, reads the first ticket, and then needs sessionSettings to do anything
     * more. paymentPending is true when a ticket is active and there is no member or the member's
     * payment is pending. Example: an active ticket with no member gives pending, so status 0
     * shows the ticket price text. Status -3, -2 and any unknown value (such as -100) show a final
     * message. Status 0, 1 and -1 show the timing views and a button state.
     */
    private fun applyRegistrationStatus(status: Int) {
        VmLog.i(TAG, "setRegistrationStatus($status)")
        registrationStatus = status
        LogMessageBuilder.appendAndLog(
            StringBuilder("setRegistrationStatus :: sessionDetailsResponse.tickets = "),
            sessionDetailsResponse?.tickets,
            TAG
        )

        sessionDetailsResponse?.tickets?.let { tickets ->
            tickets.firstOrNull()?.let { ticket ->
                ticketPaymentExpected = ticket.status == Ticket.TICKET_STATUS_ACTIVE
                paymentPrice = "${ticket.ticketPrice} ${ticket.currencyType}"
                VmLog.i(TAG, "ticketPaymentExpected = $ticketPaymentExpected, paymentPrice = $paymentPrice")
            }
        }

        sessionDetailsResponse?.sessionSettings?.let { sessionSettings ->
            registrationRequired = sessionSettings.isRegistrationRequired()
            VmLog.i(TAG, "registrationExpected = $registrationRequired")

            // The same formula appears in updateRegisterButton; both must stay in step so the two
            // paths agree on when to ask for payment.
            val paymentPending = ticketPaymentExpected && (sessionMember == null || sessionMember!!.paymentStatus == TicketPayment.PAYMENT_PENDING)

            if (registrationRequired) {
                if (status == -3) {
                    showRegistrationMessage(R.string.registration_attendee_cancelled)
                    return
                } else if (status == -2) {
                    showRegistrationMessage(R.string.registration_trainer_denied)
                    return
                } else if (status == 0) {
                    timeOptionsView.visibility = View.VISIBLE
                    sessionTimingCardView.visibility = View.VISIBLE
                    sessionNoteTextView.visibility = View.VISIBLE
                    timerView.visibility = View.VISIBLE
                    registrationStatusTextView.visibility = View.GONE
                    updateRegistrationState(status, paymentPending)
                } else if (status == 1) {
                    timeOptionsView.visibility = View.VISIBLE
                    sessionTimingCardView.visibility = View.VISIBLE
                    sessionNoteTextView.visibility = View.VISIBLE
                    timerView.visibility = View.VISIBLE
                    // The approved text is shown only before the scheduled start; after it, the
                    // success alert from onActivityResult or the join flow takes its place.
                    registrationStatusTextView.visibility = if (isSessionStarted()) View.GONE else View.VISIBLE
                    registrationStatusTextView.setTextColor(getThemeColor(android.R.color.holo_green_dark))
                    registrationStatusTextView.setText(R.string.registration_trainer_success)
                    updateRegistrationState(status, paymentPending)
                } else if (status == -1) {
                    timeOptionsView.visibility = View.VISIBLE
                    sessionTimingCardView.visibility = View.VISIBLE
                    sessionNoteTextView.visibility = View.VISIBLE
                    timerView.visibility = View.VISIBLE
                    registrationStatusTextView.visibility = View.VISIBLE
                    registrationStatusTextView.setTextColor(getThemeColor(R.color.vm_presenter_blue))
                    registrationStatusTextView.setText(R.string.registration_trainer_approval_pending)
                    updateRegistrationState(status, paymentPending)
                } else {
                    showRegistrationMessage(R.string.unauthorized_to_proceed)
                    return
                }
            } else {
                // Without required registration the Enter button is offered at once, and the first
                // handleSessionReady call forces a join info fetch.
                updateRegisterButton()
                handleSessionReady()
            }

            // A session still at status 1 gets the timing text and a countdown; any other status
            // updates the view state right away.
            sessionDetailsResponse?.session?.let {
                if (it.status != 1) {
                    updateSessionViewState()
                } else {
                    updateSessionTiming(it)
                    sessionDetailsResponse?.session?.let { session ->
                        val startTime = session.scheduledTime
                        val currentTime = ViewMoteUtil.getCurrentServerTime()
                        // The lambda passed to setTimer lets the countdown call
                        // updateSessionViewState again, so the button and note can change without
                        // a reload.
                        ViewMoteUtil.setTimer(
                            startTime,
                            currentTime,
                            timerView,
                            dayNumberTextView,
                            dayTextView,
                            hourNumberTextView,
                            hourTextView,
                            minuteNumberTextView,
                            minuteTextView,
                            secondNumberTextView,
                            secondTextView,
                            2,
                            this,
                            { updateSessionViewState() }
                        )
                    }
                }
            }
        }
    }

    /**
     * Status 1 redraws the timing text, and 2 and 3 set their notes. Status 5 and every other
     * value (0, 4, 6, 7 ...) also hide the register button. This mapping differs from the one in
     * updateSessionTiming.
     */
    private fun updateSessionNote() {
        sessionDetailsResponse?.session?.let {
            when (it.status) {
                1 -> {
                    updateSessionTiming(it)
                }
                2 -> {
                    sessionNoteTextView.setText(R.string.presentation_starting)
                }
                3 -> {
                    sessionNoteTextView.setText(R.string.presentation_started)
                }
                5 -> {
                    sessionNoteTextView.setText(R.string.session_completed)
                    registerButtonLayout.visibility = View.GONE
                }
                else -> {
                    sessionNoteTextView.setText(R.string.session_orphaned)
                    registerButtonLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * A pending payment hands the stored status to updateRegistrationState, which shows the
     * buy-ticket button. Otherwise status 0 or 1 gets the Enter button and its note, and any other
     * status leaves the views unchanged.
     */
    private fun updateRegisterButton() {
        val paymentPending = ticketPaymentExpected && (sessionMember == null || sessionMember!!.paymentStatus == TicketPayment.PAYMENT_PENDING)
        if (paymentPending) {
            updateRegistrationState(registrationStatus, paymentPending)
        } else {
            if (registrationStatus == 0 || registrationStatus == 1) {
                sessionTimingCardView.visibility = View.VISIBLE
                sessionNoteTextView.visibility = View.VISIBLE
                timerView.visibility = View.VISIBLE
                registerButtonLayout.visibility = View.VISIBLE
                registrationStatusTextView.visibility = View.GONE
                registerButton.setVmEnabled(true)
                registerButton.setText(R.string.enter_session_string)
                registerButton.setOnClickListener(enterSessionClickListener)
                updateSessionNote()
            }
        }
    }

    /**
     * The payment alert is always hidden first. Status 0 shows a register button whose text is the
     * ticket text when payment is pending. Status 1 shows the payment button only while payment is
     * pending and hides it otherwise. Status -1 hides the button, and other statuses leave it
     * unchanged.
     */
    private fun updateRegistrationState(status: Int, paymentPending: Boolean) {
        paymentAlertMessage.visibility = View.GONE
        VmLog.i(TAG, "ticketPaymentExpected = $ticketPaymentExpected, paymentPending = $paymentPending, regStatus = $status")
        if (status == 0) {
            registerButtonLayout.visibility = View.VISIBLE
            registerButton.text = if (paymentPending) getRegisterButtonText() else getString(R.string.register_action)
            registerButton.setVmEnabled(true)
            registerButton.setOnClickListener(registerForSessionClickListener)
        } else if (status == 1) {
            if (paymentPending) {
                registerButtonLayout.visibility = View.VISIBLE
                registerButton.text = getRegisterButtonText()
                registerButton.setVmEnabled(true)
                registerButton.setOnClickListener(registerClickListener)
            } else {
                registerButtonLayout.visibility = View.GONE
            }
        } else if (status == -1) {
            registerButtonLayout.visibility = View.GONE
        }
    }

    /**
     * Code -1 and 3 are only logged, 0 and 2 start a background check, and 1 hides the button and
     * runs a foreground check; unknown codes are ignored.
     */
    private fun handlePaymentIntimation(intent: Int) {
        when (intent) {
            -1 -> {
                VmLog.e(TAG, "PAYMENT_FORCE_QUIT_REQUESTED_INTIMATION")
            }
            0 -> {
                VmLog.e(TAG, "PAYMENT_QUIT_REQUESTED_INTIMATION")
                checkPaymentStatus(true)
            }
            1 -> {
                VmLog.e(TAG, "PAYMENT_SUCCESS_INTIMATION")
                registerButtonLayout.visibility = View.GONE
                checkPaymentStatus(false)
            }
            2 -> {
                VmLog.e(TAG, "PAYMENT_PENDING_INTIMATION")
                checkPaymentStatus(true)
            }
            3 -> {
                VmLog.e(TAG, "PAYMENT_UNPAID_INTIMATION")
            }
        }
    }

    override fun isRestartRequired(codes: ErrorResponse.Codes): Boolean {
        // An attendee payment error never forces a restart here; handleErrorResponse shows its own
        // message for it instead.
        if (codes === ErrorResponse.Codes.INVALID_ATTENDEE_PAYMENT) {
            return false
        }

        VmLog.e(logTag, "isErrorRequiresRestart = ${codes.name}")
        // Everything else is decided by the enum constant's ordinal position, so adding or
        // reordering constants in ErrorResponse.Codes changes which errors restart.
        return when (codes.ordinal) {
            6, 7, 8, 9, 12, 14, 15, 18, 20, 25, 29 -> true
            else -> false
        }
    }

    /**
     * A missing response or error posts a GENERAL_ERROR response. Otherwise the result is set to
     * OK and known codes are handled inline: they show a message, an alert, or call
     * applyRegistrationStatus with -3, -1 or -2. Every other code is posted to showErrorResponse.
     */
    private fun handleErrorResponse(errorResponse: ErrorResponse?) {
        if (errorResponse?.error != null) {
            errorResponse.error?.let { error ->
                setResult(Activity.RESULT_OK)
                VmLog.e(TAG, "onPexError = ${error.errorCode?.toString()}")
                errorResponse.error.errorCode?.let { code ->
                    when (code) {
                        ErrorResponse.Codes.REGISTRATION_REQUIRED -> {
                            // showErrorMessage also refreshes from the server when online, so the
                            // screen reloads after the toast.
                            showErrorMessage(R.string.registration_required)
                            return
                        }
                        ErrorResponse.Codes.INVALID_ATTENDEE_PAYMENT -> {
                            showErrorMessage(R.string.payment_pending_unauthorized_to_proceed)
                            return
                        }
                        ErrorResponse.Codes.REGISTRATION_CLOSED,
                        ErrorResponse.Codes.ATTENDEE_LIMIT_EXCEEDED,
                        ErrorResponse.Codes.JOIN_RESTRICTED,
                        ErrorResponse.Codes.INVALID_SESSION,
                        ErrorResponse.Codes.SESSION_DELETED -> {
                            showResultAlert(error.message, 0, true)
                            return
                        }
                        ErrorResponse.Codes.SESSION_REGISTRATION_CANCELED_BY_ATTENDEE -> {
                            VmLog.e(TAG, "ErrorResponse.Codes.SESSION_REGISTRATION_CANCELED_BY_ATTENDEE")
                            applyRegistrationStatus(-3)
                            return
                        }
                        ErrorResponse.Codes.SESSION_INVITATION_CANCELED_BY_PRESENTER -> {
                            VmLog.e(TAG, "ErrorResponse.Codes.SESSION_INVITATION_CANCELED_BY_PRESENTER")
                            applyRegistrationStatus(-1)
                            return
                        }
                        ErrorResponse.Codes.KICK_OUT_BY_PRESENTER -> {
                            VmLog.e(TAG, "ErrorResponse.Codes.KICK_OUT_BY_PRESENTER")
                            applyRegistrationStatus(-2)
                            return
                        }
                        ErrorResponse.Codes.BLOCKED_BY_PRESENTER_DURING_SESSION -> {
                            VmLog.e(TAG, "ErrorResponse.Codes.BLOCKED_BY_PRESENTER_DURING_SESSION")
                            applyRegistrationStatus(-2)
                            return
                        }
                        else -> {
                            // Handled generically below
                        }
                    }
                }

                // Posting through the handler runs showErrorResponse after the current work on the
                // main queue has finished.
                handler.post { showErrorResponse(errorResponse) }
            }
        } else {
            val errorResponse = ErrorResponse
                .getErrorResponse(ErrorResponse.Codes.GENERAL_ERROR)
            handler.post { showErrorResponse(errorResponse) }
        }
    }

    /**
     * Uses the English locale so month and day names do not follow the device language;
     * java.util.TimeZone falls back to GMT for ids it does not know.
     */
    private fun getSimpleDateFormat2(pattern: String): SimpleDateFormat {
        val formatter = SimpleDateFormat(pattern, Locale.ENGLISH)
        formatter.timeZone = TimeZone.getTimeZone(timeZone)
        return formatter
    }

    /**
     * A null id is ignored. Otherwise the id is stored and its display name shown, the preference
     * is saved off the main thread via runAsync, and the date text is redrawn for the current
     * session.
     */
    private fun setTimeZone(timeZoneId: String?) {
        LogMessageBuilder.logValue("setTimeZone :: ", timeZoneId, TAG)
        timeZoneId?.let {
            this.timeZone = it
            val timeZone = TimeZone.getTimeZone(it)
            timezoneTextView.text = timeZone.displayName
            runAsync { ViewMoteUtil.savePrefTimeZone(timeZoneId) }
            updateSessionTiming(sessionDetailsResponse?.session)
        }
    }

    /**
     * The note depends on the session status; at status 1 a start time already in the past reads
     * session_in_a_while rather than session_in_future. The date part is today's label, tomorrow's
     * label, or the "EEEE, MMM dd" pattern in the chosen zone. It is joined by two spaces to the
     * "hh:mm aa" start time, or to a start and end range from join_by_registered_future when
     * scheduledEndTime is positive.
     */
    private fun updateSessionTiming(session: Session?) {
        session?.let {
            val startTime = it.scheduledTime
            val currentTime = ViewMoteUtil.getCurrentServerTime()
            when (it.status) {
                1 -> {
                    if (it.scheduledTime < currentTime) {
                        sessionNoteTextView.setText(R.string.session_in_a_while)
                    } else {
                        sessionNoteTextView.setText(R.string.session_in_future)
                    }
                }
                2 -> {
                    sessionNoteTextView.setText(R.string.presentation_yet_to_start)
                }
                3 -> {
                    sessionNoteTextView.setText(R.string.presentation_started)
                }
                5 -> {
                    sessionNoteTextView.setText(R.string.session_completed)
                }
                6 -> {
                    sessionNoteTextView.setText(R.string.session_orphaned)
                }
                7 -> {
                    sessionNoteTextView.setText(R.string.session_orphaned)
                }
                else -> {
                    sessionNoteTextView.setText(R.string.session_not_commenced)
                }
            }

            val scheduledTimeTextView = dateTimeTextView
            scheduledTimeTextView?.let { textView ->
                val endTime: Long = it.scheduledEndTime
                VmLog.i(TAG, "startTime = $startTime, endTime = $endTime, currentTime = $currentTime")
                val startDate = Date(startTime)
                var date = getString(R.string.talk_scheduled_today) + ","
                val date2 = Date(currentTime)
                if (!ViewMoteUtil.isBothToday(date2, startDate)) {
                    if (ViewMoteUtil.isBothTomorrow(date2, startDate)) {
                        date = getString(R.string.talk_scheduled_tomorrow) + ","
                    } else {
                        date = getSimpleDateFormat2("EEEE, MMM dd").format(startDate)
                    }
                }
                val dateFormat = getSimpleDateFormat2("hh:mm aa")
                val start = if (endTime > 0) {
                    getString(
                        R.string.join_by_registered_future,
                        dateFormat.format(startDate),
                        dateFormat.format(Date(endTime))
                    )
                } else {
                    dateFormat.format(startDate)
                }

                val description: String = date + "  " + start

                textView.text = description
            }
        }
    }

    private fun resumeIfRegistered(sessionMember: SessionMember) {
        // Only an approved member (status 1) whose payment is not pending triggers the join state
        // update.
        if (sessionMember.status == 1 && !TicketPayment.isPaymentPending(sessionMember.paymentStatus)) {
            handleSessionReady()
        }
    }

    /**
     * The first call adopts the stored response whole. Later calls copy only zaid and
     * sessionMembers, so session, tickets and settings stay as they were; either branch leaves a
     * non-null value to return.
     */
    private fun mergeSessionDetailsResponse(response: SessionDetailsResponse): SessionDetailsResponse {
        if (this.sessionDetailsResponse == null) {
            this.sessionDetailsResponse = response
        } else {
            this.sessionDetailsResponse?.zaid = response.zaid
            this.sessionDetailsResponse?.sessionMembers = response.sessionMembers
        }
        return this.sessionDetailsResponse!!
    }

    private fun setPresenterList(
        presenter: Presenter?,
        presenterList: List<Presenter>?,
        presenterSettings: List<PresenterSetting>?
    ) {
        presenterRecyclerView.setPresenters(
            presenter,
            presenterList,
            presenterSettings,
            R.layout.presenter_list_item,
            PresenterRecyclerView.LayoutOffset.HORIZONTAL_LINEAR
        )
    }

    /**
     * Shown only when the member's payment has succeeded. The first ticket setting's refund text,
     * or an empty string, is inserted into payment_success_alert, and the alert fades after 4500
     * ms.
     */
    private fun showPaymentSuccessInfo() {
        val paymentSuccess = sessionMember?.let { it.paymentStatus == TicketPayment.PAYMENT_SUCCESS } == true
        VmLog.i(TAG, "showPaymentSuccessInfo :: paymentSuccess = $paymentSuccess")
        if (paymentSuccess) {
            sessionDetailsResponse?.let { response ->
                // Add refund text along with success message
                val refundExpectedText: String = response.ticketSettings?.firstOrNull()?.refundPolicyText(this) ?: ""
                val paymentSuccessAlertMessage: String = getString(R.string.payment_success_alert)
                val message = String.format(paymentSuccessAlertMessage, refundExpectedText)
                showAlertMessage(paymentAlertMessage, message, null, 4500L, R.color.vm_poll_lines, false)
            }
        }
    }

    private fun openUrl(url: String?) {
        if (!isFinishing && url != null) {
            val httpsUrl = if (!url.startsWith("http://") && !url.startsWith("https://")) {
                "http://$url"
            } else {
                url
            }
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(httpsUrl)
                )
            )
        }
    }

    private fun showRegistrationMessage(message: Int) {
        val data = getString(message)
        showRegistrationStatusMessage(data)
    }

    /**
     * Online, a toast is shown and the data refreshed; offline, BaseActivity's offline alert is
     * shown instead.
     */
    private fun showErrorMessage(message: Int) {
        if (ViewMoteUtil.isNetworkConnected()) {
            VmToast.makeGlobalText(this, message, 0).show()
            swipeRefreshListener.onRefresh()
        } else {
            showOfflineAlert(message, 0)
        }
    }

    /**
     * A final state: every timing, button and payment view is hidden, only the orange status text
     * remains, and then this session is cleared through SessionCleaner.
     */
    private fun showRegistrationStatusMessage(message: String) {
        timeOptionsView.visibility = View.GONE
        sessionTimingCardView.visibility = View.GONE
        sessionNoteTextView.visibility = View.GONE
        timerView.visibility = View.GONE
        registerButtonLayout.visibility = View.GONE
        paymentAlertMessage.visibility = View.GONE
        registrationStatusTextView.visibility = View.VISIBLE
        registrationStatusTextView.setTextColor(getThemeColor(R.color.vm_orange))
        registrationStatusTextView.text = message
        sessionDetailsResponse?.session?.let {
            SessionCleaner.clearSession(it.sessionId, false)
        }
    }

    private fun showAlertMessage(
        view: TextView,
        resId: Int,
        action: (() -> Unit)? = null,
        duration: Long = 3500L,
        color: Int = R.color.vm_orange,
        persist: Boolean = false
    ) {
        showAlertMessage(view, getString(resId), action, duration, color, persist)
    }

    /**
     * The message is rendered as HTML, and a color of -1 keeps the current text color. After the
     * duration the view is hidden unless persist is set, and then the action runs. The scroll view
     * moves to the bottom so the alert can be seen.
     */
    private fun showAlertMessage(
        view: TextView,
        message: String,
        action: (() -> Unit)? = null,
        duration: Long = 3500L,
        color: Int = R.color.vm_orange,
        persist: Boolean = false
    ) {
        VmLog.e(TAG, "showAlertMessage :: $message")
        view.visibility = View.VISIBLE
        view.text = Html.fromHtml(message)
        // -1 keeps the current text color
        if (color != -1) {
            view.setTextColor(getThemeColor(color, view.context))
        }
        view.postDelayed({
            if (!persist) {
                view.visibility = View.GONE
            }
            action?.invoke()
        }, duration)
        scrollView.scrollToBottom()
    }

    companion object {

        /**
         * Log tag shared by every log call in this class.
         */
        internal val TAG = SessionDetailsActivityV2::class.java.simpleName
    }
}
