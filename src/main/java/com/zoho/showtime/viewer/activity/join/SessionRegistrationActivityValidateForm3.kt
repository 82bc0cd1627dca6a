/*
 * Completion action for form validation. It logs "doOnComplete" and then shows the registration
 * confirmation.
 */
package com.zoho.showtime.viewer.activity.join

import com.zoho.showtime.viewer.util.common.VmLog
import io.reactivex.functions.Action

internal class SessionRegistrationActivityValidateForm3(private val activity: SessionRegistrationActivity) : Action {

    /**
     * In Rx, completion follows only when no error was signalled, so the confirmation appears only
     * after all rows pass validation.
     */
    override fun run() {
        VmLog.i(SessionRegistrationActivity.TAG, "doOnComplete")
        SessionRegistrationActivity.showRegistrationConfirmationOf(activity)
    }
}
