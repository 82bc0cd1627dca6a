package com.zoho.showtime.viewer.activity.join

import com.zoho.showtime.viewer.util.common.VmLog
import com.zoho.showtime.viewer.util.common.VmToast
import io.reactivex.functions.Consumer
import unnamed.StringIds

internal class SessionRegistrationActivityRegisterForSession7(private val activity: SessionRegistrationActivity) : Consumer<Throwable> {

    /**
     * The detailed message goes only to the log; the user sees a generic error text.
     */
    override fun accept(throwable: Throwable) {
        VmLog.e(SessionRegistrationActivity.TAG, throwable.message)
        VmToast.makeActionBarText(activity, StringIds.pex_error, 0).show()
    }
}
