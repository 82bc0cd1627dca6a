/*
 * Logs only the message of each received throwable as an error under SessionEvaluationActivity's
 * tag, so no stack trace is recorded.
 */
package com.zoho.showtime.viewer.activity.engage

import com.zoho.showtime.viewer.util.common.VmLog
import io.reactivex.functions.Consumer

object ValidateFormErrorLogger : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        VmLog.e(SessionEvaluationActivity.TAG, t.message)
    }
}
