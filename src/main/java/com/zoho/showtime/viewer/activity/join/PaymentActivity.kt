/*
 * Drives a pending ticket payment. launchPaymentIfPending starts the activity with the audience
 * id, the hosted page URL and the refund policy text. onCreate opens that URL as a Custom Tabs
 * browser request with request code 100, or goes straight to handleReturnFromPayment when there is
 * no URL. Coming back through onNewIntent or onActivityResult sets chromeTabInvoked, which
 * onResume consumes to check the intent's data for a matching success link. Results appear in one
 * non-cancelable dialog that closes the activity after dismissDelayMillis. Status is exchanged
 * through local broadcasts in both directions, and paymentStatus, which starts at 2, gates the
 * pending and failed dialogs.
 */
package com.zoho.showtime.viewer.activity.join

import com.zoho.showtime.viewer.R

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.zoho.showtime.viewer.activity.common.BaseActivity
import com.zoho.showtime.viewer.activity.engage.IntentConstants
import com.zoho.showtime.viewer.model.payment.TicketPayment
import com.zoho.showtime.viewer.model.userinfo.SessionMember
import com.zoho.showtime.viewer.util.common.getHtmlFormattedString
import com.zoho.showtime.viewer.util.common.ThemeUtils
import com.zoho.showtime.viewer.util.common.ViewMoteUtil
import com.zoho.showtime.viewer.util.common.VmLog
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent
import unnamed.LogMessageBuilder
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class PaymentActivity : BaseActivity() {

    /**
     * Lateinit and never assigned in onCreate, so it must be set before showWebContent or
     * showLoadingState run; onBackPressed checks isInitialized first.
     */
    lateinit var paymentWebView: WebView
    lateinit var paymentProgressView: View
    var alertDialog: Dialog? = null
    /**
     * HTML text shown by the failed dialog; it starts as the generic retry message and is replaced
     * when the browser launch fails.
     */
    lateinit var paymentFailedMessage: String
    // Set once the payment page has finished loading.
    private var intimated = false
    /**
     * A null value makes handleReturnFromPayment close the activity instead of showing a result.
     */
    var audienceId: String? = ""
    var hostedPageUrl: String? = ""
    var paymentRefundPolicy: String? = ""
    /**
     * The pending and failed dialogs only appear while this is still 2; handlePaymentIntimation
     * overwrites it with whatever status arrives.
     */
    var paymentStatus: Int = 2
    /**
     * Delay before a non-cancelable dialog closes the activity by itself; it is raised to 4500 ms
     * after a failed browser launch.
     */
    var dismissDelayMillis: Int = 2500
    var chromeTabInvoked: Boolean = false
    private var dialogViewHolder: PaymentDialogViewHolder? = null
    /**
     * Cleared once a loaded page URL carries ticketPaymentProcessed=true, after which handleUrl
     * ignores further pages.
     */
    private var canOverride = true
    /**
     * Used both by the dialog's close button and by the delayed auto-close, which passes a null
     * view; the isFinishing check keeps these from finishing twice.
     */
    private val closeClickListener = View.OnClickListener {
        if (!isFinishing) {
            finishWithoutTransition()
        }
    }
    private val paymentStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "viewer_local_broadcast_to_payment" -> {
                    // A missing extra defaults to 2, which handlePaymentIntimation treats as a
                    // failure.
                    val paymentStatusIntimation = intent.getIntExtra("payment_status_intimation_intent", 2)
                    handlePaymentIntimation(paymentStatusIntimation)
                }
            }
        }
    }

    /**
     * The base class's localBroadcastReceiver is registered here as well, so overriding this
     * method must keep it alongside the payment-status receiver.
     */
    override fun registerLocalBroadcast() {
        LocalBroadcastManager.getInstance(this).registerReceiver(localBroadcastReceiver, IntentFilter("viewer_local_broadcast"))
        LocalBroadcastManager.getInstance(this).registerReceiver(paymentStatusReceiver, IntentFilter("viewer_local_broadcast_to_payment"))
    }

    override fun unregisterLocalBroadcast() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localBroadcastReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(paymentStatusReceiver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initTheme()
        super.onCreate(savedInstanceState)
        // requestFeature has to be called before setContentView, otherwise Android throws.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        LogMessageBuilder.applyWindowStyle(0, window)
        paymentFailedMessage = getString(R.string.login_failed_try_again)
        audienceId = intent.getStringExtra(IntentConstants.audienceIdIntentKey)
        hostedPageUrl = intent.getStringExtra(IntentConstants.sessionHostedPageUrlIntentKey)
        paymentRefundPolicy = intent.getStringExtra(IntentConstants.paymentRefundPolicyTextIntentKey)
        VmLog.i(TAG, "hostedPageUrl = ${hostedPageUrl} \n paymentRefundPolicy = $paymentRefundPolicy")
        setContentView(R.layout.payment_screen)
        // The dialog and its holder are created only when absent, so the views are bound once per
        // instance.
        if (alertDialog == null) {
            alertDialog = Dialog(this)
        }
        if (dialogViewHolder == null) {
            dialogViewHolder = PaymentDialogViewHolder()
        }
        alertDialog?.apply {
            window?.apply {
                // As with the activity window, the title feature must be dropped before the
                // dialog's setContentView.
                requestFeature(Window.FEATURE_NO_TITLE)
            }
            window?.apply {
                setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            setContentView(R.layout.payment_alert_dialog_layout)
            window?.apply {
                LogMessageBuilder.applyWindowStyle(0, this)
            }
            // Tapping outside only dismisses the dialog while it is cancelable; showAlertDialog
            // sets that each time it is shown.
            setCanceledOnTouchOutside(true)

            dialogViewHolder?.apply {
                icon = findViewById<ImageView>(R.id.payment_alert_icon)
                stateText = findViewById<TextView>(R.id.payment_process_current_state_text)
                subtextView = findViewById<TextView>(R.id.payment_process_subtext)
                closeAlertConfirmText = findViewById<TextView>(R.id.payment_process_close_alert_confirm_text)
                closeAlertButton = findViewById<View>(R.id.payment_process_close_alert_button)
                closeAlertButton?.setOnClickListener(closeClickListener)
            }
        }
        // A null or empty URL skips the browser entirely and falls to the else branch.
        hostedPageUrl?.takeUnless {
            it.isNullOrEmpty()
        }?.let { newUrl ->
            VmLog.i(TAG, "newUrl = $newUrl")
            //NOTE : For Chrome custom tab flow.
            var packageNameToUse: String? = null
            // When this returns null, the intent stays implicit and the system picks the handler
            // for the URL.
            packageNameToUse = ViewMoteUtil.getPackageNameToUse(this, newUrl)
            val intent = Intent("android.intent.action.VIEW")
            val extras = Bundle()
            if (Build.VERSION.SDK_INT >= 21) {
                // The presence of the Custom Tabs session extra, even with a null binder, is what
                // marks the VIEW intent as a Custom Tabs request.
                extras.putBinder("android.support.customtabs.extra.SESSION", null)
            }
            intent.putExtras(extras)
            intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
            intent.data = Uri.parse(newUrl)
            if (packageNameToUse != null) {
                intent.`package` = packageNameToUse
            }
            // Request code 100 is what onActivityResult and onActivityLaunchFailed match on.
            startActivityForResult(intent, 100)
        } ?: kotlin.run {
            // With no URL, this immediately finishes the activity (null audienceId) or shows the
            // pending dialog, unless the launching intent already holds a success link.
            handleReturnFromPayment()
        }
    }

    /**
     * The dialog is shown only while the activity is not finishing. When it is non-cancelable, it
     * schedules closeClickListener after dismissDelayMillis, for example 2500 ms by default, which
     * finishes the activity.
     */
    fun showAlertDialog(cancelable: Boolean) {
        if (!isFinishing) {
            alertDialog?.setCancelable(cancelable)
            alertDialog?.show()
            JAnalyticsUtility.trackEvent(JAnalyticsViewerEvent.PAYMENT_ALERT_DIALOG_SHOWN)
            if (!cancelable && alertDialog?.isShowing == true) {
                handler.postDelayed({
                    closeClickListener.onClick(null)
                }, dismissDelayMillis.toLong())
            }
        }
    }

    override fun onDestroy() {
        // A dialog still showing is dismissed before the activity is destroyed, and its close is
        // recorded in analytics.
        if (alertDialog?.isShowing == true) {
            alertDialog?.dismiss()
            JAnalyticsUtility.trackEvent(JAnalyticsViewerEvent.PAYMENT_ALERT_DIALOG_CLOSED)
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogMessageBuilder.logIntent("onNewIntent :: ", intent, TAG)
        // Marks a return from the browser so the next onResume processes the result.
        chromeTabInvoked = true
        VmLog.i(TAG, "onNewIntent :: chromeTabInvoked = ${chromeTabInvoked}")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> {
                // Reached when the browser activity started in onCreate returns; the actual
                // handling waits for onResume.
                chromeTabInvoked = true
                VmLog.i(TAG, "onActivityResult :: LOAD_PAYMENT_CHROME_TAB_SCREEN = chromeTabInvoked = ${chromeTabInvoked}")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        VmLog.i(TAG, "onResume :: chromeTabInvoked = ${chromeTabInvoked}")
        // The flag is cleared before handling, so each return is processed once even if onResume
        // fires again.
        if (chromeTabInvoked) {
            chromeTabInvoked = false
            handleReturnFromPayment()
        }
    }

    private fun handleReturnFromPayment() {
        val invokedFromChromeTab = chromeTabInvoked
        // Cleared here too, because this method is also reached from onCreate and handleUrl
        // without going through onResume.
        chromeTabInvoked = false
        if (audienceId != null) {
            intent?.apply {
                data?.apply {
                    if (scheme.equals("zohoshowtimeviewer", true) && host.equals("payment", true)) {
                        VmLog.i(TAG, "url :: $this")
                        val audienceIdValue = getQueryParameter("audienceId")
                        val pathValue = path
                        if (pathValue!!.contains("paymentsuccess") && audienceId.equals(audienceIdValue)) {
                            VmLog.i(TAG, "onPaymentSuccess :: initimated")
                            // Status 1 is broadcast before the success dialog appears, so
                            // listeners learn of success even though the activity then closes.
                            sendPaymentStatusBroadcast("viewer_local_broadcast_from_payment", 1)
                            showPaymentSuccess()
                            return
                        }
                    }
                }
            }

            // Any missing data, other scheme or host, or mismatched path or id ends up here.
            showPaymentPending()
            return
        } else {
            // Without an audience id, a success link could never be matched, so the activity just
            // closes.
            finishWithoutTransition()
        }
    }

    /**
     * For the browser request, it swaps in the enable-browser message and lengthens the auto-close
     * delay, so the failed dialog stays readable for longer.
     */
    override fun onActivityLaunchFailed(requestCode: Int) {
        when (requestCode) {
            100 -> {
                paymentFailedMessage = getString(R.string.enable_browser_for_payment)
                dismissDelayMillis = 4500
            }
        }
    }

    /**
     * Back first walks back the web history. Once a page has loaded and the network is up, it
     * shows the pending dialog; otherwise it closes straight away.
     */
    override fun onBackPressed() {
        if (::paymentWebView.isInitialized && paymentWebView.canGoBack()) {
            paymentWebView.goBack()
        } else {
            if (ViewMoteUtil.isNetworkConnected() && intimated) {
                VmLog.i(TAG, "onBackPressed :: initimated")
                showPaymentPending()
            } else {
                finishWithoutTransition()
            }
        }
    }

    fun showWebContent() {
        paymentWebView.visibility = View.VISIBLE
        paymentProgressView.visibility = View.GONE
    }

    fun showLoadingState() {
        paymentWebView.visibility = View.VISIBLE
        paymentProgressView.visibility = View.VISIBLE
    }

    /**
     * Called from PaymentWebViewClient.onPageFinished. While canOverride holds, every loaded page
     * triggers handleReturnFromPayment, and a page whose URL has ticketPaymentProcessed=true stops
     * any further handling.
     */
    fun handleUrl(view: WebView, url: String) {
        VmLog.v(TAG, "handleUrl :: $url, canOverride = $canOverride")
        if (canOverride) {
            VmLog.v(TAG, url)
            Uri.parse(url).apply {
                VmLog.v(TAG, "Uri :: scheme = ${scheme}, path = ${path}, query = ${query}, fragment = ${fragment}, pathSegments = ${pathSegments}")
                // A missing parameter counts as false, so such pages keep handling enabled.
                val paymentProcessed = getBooleanQueryParameter("ticketPaymentProcessed", false)
                handleReturnFromPayment()
                if(paymentProcessed){
                    canOverride = false
                }
            }
        }
    }

    @Suppress("NAME_SHADOWING")
    fun handlePaymentIntimation(paymentStatus: Int) {
        VmLog.i(TAG, "handlePaymentIntimation :: $paymentStatus")
        when (paymentStatus) {
            1 -> {
                showPaymentSuccess()
            }
            2 -> {
                showPaymentFailed()
            }
            3 -> {
                showPaymentFailed()
            }
        }
        // The explicit receiver is needed because the parameter shadows the property, hence the
        // Suppress annotation.
        this@PaymentActivity.paymentStatus = paymentStatus
    }

    fun showPaymentPending() {
        // Status 0 is broadcast on every call, even when the dialog is suppressed because a final
        // status has already arrived.
        sendPaymentStatusBroadcast("viewer_local_broadcast_from_payment", 0)
        if (paymentStatus == 2) {
            dialogViewHolder?.icon?.setImageResource(R.drawable.ic_payment_pending)
            dialogViewHolder?.stateText?.setText(R.string.payment_process_still_going_on)
            dialogViewHolder?.subtextView?.setText(R.string.payment_process_still_going_on_description)
            dialogViewHolder?.closeAlertConfirmText?.visibility = View.GONE
            dialogViewHolder?.closeAlertButton?.visibility = View.GONE
            showAlertDialog(false)
        }

    }

    fun showPaymentFailed() {
        // Shown only while no status has been received, or the last one received was 2.
        if (paymentStatus == 2) {
            dialogViewHolder?.icon?.setImageResource(R.drawable.ic_payment_failed)
            dialogViewHolder?.stateText?.setText(R.string.payment_process_failed)
            dialogViewHolder?.subtextView?.apply {
                // The message is rendered as HTML through getHtmlFormattedString.
                text = getHtmlFormattedString(paymentFailedMessage)
                visibility = View.VISIBLE
            }

            dialogViewHolder?.closeAlertConfirmText?.visibility = View.GONE
            dialogViewHolder?.closeAlertButton?.visibility = View.GONE
            showAlertDialog(false)
        }
    }

    /**
     * Unlike pending and failed, this ignores paymentStatus, so success always replaces whatever
     * the dialog showed, using the refund policy text as its subtext.
     */
    fun showPaymentSuccess() {
        dialogViewHolder?.icon?.setImageResource(R.drawable.ic_payment_successful)
        dialogViewHolder?.stateText?.setText(R.string.payment_process_success)
        dialogViewHolder?.subtextView?.apply {
            text = getHtmlFormattedString(paymentRefundPolicy)
        }
        dialogViewHolder?.closeAlertConfirmText?.visibility = View.GONE
        dialogViewHolder?.closeAlertButton?.visibility = View.GONE
        showAlertDialog(false)
    }
    //region DialogViewHolder
    private class PaymentDialogViewHolder {
        /**
         * Each view stays null until onCreate binds it from the dialog layout, so the ?. calls on
         * the holder do nothing before then.
         */
        var icon: ImageView? = null
        var stateText: TextView? = null
        var subtextView: TextView? = null
        var closeAlertConfirmText: TextView? = null
        var closeAlertButton: View? = null
    }
    //endregion

    //region WebViewClient
    class PaymentWebViewClient : WebViewClient() {
        /**
         * Must be assigned before the WebView reports its first page; otherwise the lateinit
         * access throws.
         */
        lateinit var activity: PaymentActivity

        /**
         * A page that starts loading shows the progress view over the web view.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            VmLog.e(TAG, "onPageStarted :: $url")
            activity.showLoadingState()
        }

        /**
         * This is the only place intimated becomes true, which lets onBackPressed show the pending
         * dialog.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            VmLog.e(TAG, "onPageFinished :: $url")
            activity.intimated = true
            activity.showWebContent()
            activity.handleUrl(view, url)
        }
    }
    //endregion

    companion object {
        private val TAG = PaymentActivity::class.java.simpleName
        /**
         * Returns true only when it actually starts PaymentActivity; a null payment or member, a
         * member status other than 1, or a payment that is not pending all give false.
         */
        fun launchPaymentIfPending(activity: Activity, ticketPayment: TicketPayment?
                                   , sessionMember: SessionMember?, refundPolicyText: String?): Boolean {
            if (ticketPayment != null && sessionMember != null) {
                if (sessionMember.status == 1 &&
                        ticketPayment.paymentStatus == TicketPayment.PAYMENT_PENDING) {
                    val intent = Intent(activity as Context, PaymentActivity::class.java)
                    intent.apply {
                        putExtra(IntentConstants.audienceIdIntentKey, sessionMember.getAudienceId())
                        putExtra(IntentConstants.sessionHostedPageUrlIntentKey, ticketPayment.hostedPageUrl)
                        putExtra(IntentConstants.paymentRefundPolicyTextIntentKey, refundPolicyText)
                        ThemeUtils.startActivity(activity, intent)
                    }
                    return true
                }
            }
            return false
        }
    }
}
