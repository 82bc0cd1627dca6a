/*
 * Handles a payment status reply for the session details activity. On HTTP 200 with a session
 * member, it rewrites the cached session details around that member. It then either relaunches
 * payment if still pending or shows a message and refreshes the registration status, and finally
 * passes the details to SessionCleaner.clean. HTTP 500 goes to the activity's error handling, and
 * a null reply shows a message.
 */
package com.zoho.showtime.viewer.activity.join

import com.zoho.showtime.viewer.model.payment.HostedPageResponse
import com.zoho.showtime.viewer.model.payment.TicketPayment
import com.zoho.showtime.viewer.util.common.VmLog

import java.net.HttpURLConnection

import unnamed.LogMessageBuilder
import unnamed.ResultConsumer
import unnamed.SessionCleaner

class PaymentStatusConsumer(
    val activity: SessionDetailsActivityV2,
) : ResultConsumer<HostedPageResponse> {
    override fun accept(paymentResponse: HostedPageResponse?) {
        LogMessageBuilder.log("paymentStatusNeededToProceedOnNextConsumer = paymentResponse :: ",
            paymentResponse, SessionDetailsActivityV2.TAG
        )

        if (paymentResponse != null) paymentResponse.let {
            // Other response codes do nothing.
            when (it.responseCode) {
                HttpURLConnection.HTTP_OK -> {
                    // Skipped entirely when there is no session member or no cached session
                    // details.
                    it.sessionMember?.let { sessionMember ->
                        activity.sessionDetailsResponse?.apply {
                            // Single-element lists replace any earlier members and payments.
                            sessionMembers = arrayListOf(sessionMember)
                            ticketPayments = arrayListOf<TicketPayment>(it.ticketPayment)
                            activity.sessionMember = sessionMember
                            VmLog.i(SessionDetailsActivityV2.TAG, "paymentStatusNeededToProceedOnNextConsumer = response got payment status")

                            if (sessionMember.paymentStatus == TicketPayment.PAYMENT_PENDING) {
                                val ticketPayment = it.ticketPayment
                                val refundPolicyText: String? = this.ticketSettings?.firstOrNull()?.refundPolicyText(activity)
                                // The registration status refresh is posted only if
                                // launchPaymentIfPending returns true, and it runs 2000 ms later.
                                if (PaymentActivity.launchPaymentIfPending(activity, ticketPayment, sessionMember, refundPolicyText)) {
                                    activity.handler.postDelayed(PaymentStatusRunnable(sessionMember, this@PaymentStatusConsumer), 2000)
                                }
                            } else {
                                activity.showMessage("viewer_local_broadcast_to_payment", -1)
                                activity.setRegistrationStatus2(sessionMember.status)
                            }

                            // Runs after either branch, once the details are updated.
                            SessionCleaner.clean(this, false)
                        }
                    }
                }
                HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                    activity.handleErrorResponse(it)
                }
            }
        } else {
            VmLog.i(SessionDetailsActivityV2.TAG, "paymentStatusNeededToProceedOnNextConsumer = response is null")
            activity.showMessage("viewer_local_broadcast_to_payment", 2)
        }
    }
}
