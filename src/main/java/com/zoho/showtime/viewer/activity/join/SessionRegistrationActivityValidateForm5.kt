/*
 * Stateless singleton error handler for form validation. It logs the throwable's message, such as
 * a failed-field message, under the activity tag.
 */
package com.zoho.showtime.viewer.activity.join

import com.zoho.showtime.viewer.util.common.VmLog
import io.reactivex.functions.Consumer

internal object SessionRegistrationActivityValidateForm5 : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        VmLog.e(SessionRegistrationActivity.TAG, throwable.message)
    }
}
