/*
 * Defers an error exit: on run, turns resId into a message, empty when not positive, and hands it
 * with resultCode to the activity.
 */
package com.zoho.showtime.viewer.activity.common

class SetResultIntentRunnable : Runnable {

    lateinit var activity: VmBaseActivity
    var resId: Int = 0
    var resultCode: Int = 0

    override fun run() {
        val message = if (resId > 0) activity.getString(resId) else ""
        activity.setResultIntentWithAlert(message, resultCode)
    }
}
