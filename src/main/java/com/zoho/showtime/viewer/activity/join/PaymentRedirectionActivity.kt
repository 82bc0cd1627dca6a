/*
 * Forwards its incoming intent data to PaymentActivity, then finishes at once without showing
 * anything.
 */
package com.zoho.showtime.viewer.activity.join

import android.content.Intent
import android.os.Bundle

import com.zoho.showtime.viewer.activity.common.BaseActivity
import com.zoho.showtime.viewer.util.common.VmLog

class PaymentRedirectionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        VmLog.d(PaymentRedirectionActivity::class.java.simpleName, "intent = $intent")

        val intent = Intent(this, PaymentActivity::class.java)
        intent.setData(this.intent.data)
        // If a PaymentActivity is already in the task, the activities above it are cleared and it
        // gets the data through onNewIntent instead of a new instance being made.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }
}
