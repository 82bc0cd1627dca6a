/*
 * Delayed task that refreshes the activity's registration status from a session member, reaching
 * the activity through the payment status consumer.
 */
package com.zoho.showtime.viewer.activity.join

import com.zoho.showtime.viewer.model.userinfo.SessionMember

class PaymentStatusRunnable(
    private val sessionMember: SessionMember,
    private val paymentStatusConsumer: PaymentStatusConsumer
) : Runnable {
    override fun run() {
        paymentStatusConsumer.activity.setRegistrationStatus2(sessionMember.status)
    }

}
