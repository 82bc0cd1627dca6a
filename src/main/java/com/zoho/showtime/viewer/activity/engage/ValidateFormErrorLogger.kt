package com.zoho.showtime.viewer.activity.engage

import com.zoho.showtime.viewer.util.common.VmLog
import unnamed.hbb

object ValidateFormErrorLogger : hbb<Throwable> {

    override fun accept(t: Throwable) {
        VmLog.e(SessionEvaluationActivity.TAG, t.message)
    }
}
