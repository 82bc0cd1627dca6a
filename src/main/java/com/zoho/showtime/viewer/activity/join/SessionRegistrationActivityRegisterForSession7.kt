/*
 * Error handler for registration: it logs the throwable's message under the activity tag and shows
 * the generic pex_error toast in the action bar.
 */
package com.zoho.showtime.viewer.activity.join

import com.zoho.showtime.viewer.R

import com.zoho.showtime.viewer.util.common.VmLog
import com.zoho.showtime.viewer.util.common.VmToast
import io.reactivex.functions.Consumer

internal class SessionRegistrationActivityRegisterForSession7(private val activity: SessionRegistrationActivity) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        VmLog.e(SessionRegistrationActivity.TAG, throwable.message)
        // The user sees only the generic text and never the throwable's own message.
        VmToast.makeActionBarText(activity, R.string.pex_error, 0).show()
    }
}
