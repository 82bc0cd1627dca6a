/*
 * Models one ticket payment record whose properties are filled from the JSON keys named in Gson's
 * SerializedName annotation, imported here as VS. The companion holds the numeric payment status
 * codes. It also has a pending check that callers can use without an instance.
 */
package com.zoho.showtime.viewer.model.payment

import com.zoho.showtime.viewer.util.common.VmLog

import com.google.gson.annotations.SerializedName as VS
class TicketPayment() {

    @VS("amount")
    var amount: String? = null

    @VS("currency")
    var currency: String? = null

    @VS("hostedPageId")
    var hostedPageId: String? = null

    @VS("hostedPageUrl")
    var hostedPageUrl: String? = null

    @VS("id")
    var id: String? = null

    @VS("purchasedTime")
    var purchasedTime: String? = null

    @VS("session")
    var session: String? = null

    @VS("sessionId")
    var sessionId: String? = null

    @VS("sessionMemberId")
    var sessionMemberId: String? = null

    @VS("ticket")
    var ticket: String? = null

    @VS("ticketFormId")
    var ticketFormId: String? = null

    @VS("ticketPaymentId")
    var ticketPaymentId: String? = null

    /**
     * When the JSON has no such key, this keeps 0 (pending), because Gson uses the no-argument
     * constructor and runs this initializer.
     */
    @VS("paymentStatus")
    var paymentStatus: Int = PAYMENT_PENDING

    companion object {

        @JvmField
        val PAYMENT_PENDING = 0
        @JvmField
        val PAYMENT_SUCCESS = 1
        const val PAYMENT_FAILURE = 2
        const val PAYMENT_CANCELLED = 3
        const val PAYMENT_REFUNDED = 4
        @JvmField
        val PAYMENT_UNPAID_WHILE_TICKET_INACTIVE = 5
        @JvmField
        val PAYMENT_UNPAID_WHILE_NO_TICKET = 6

        @JvmStatic
        fun isPaymentPending(userPaymentStatus: Int): Boolean {
            VmLog.i(TicketPayment::class.java.simpleName, "isPaymentPending :: $userPaymentStatus")
            return userPaymentStatus == PAYMENT_PENDING
        }

    }
}
