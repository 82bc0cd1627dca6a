/*
 * When run, it logs "doOnComplete" under the activity's tag and then calls registerForSession on
 * the held SessionEvaluationActivity.
 */
package com.zoho.showtime.viewer.activity.engage

import com.zoho.showtime.viewer.util.common.VmLog
import unnamed.cbb

class ValidateFormCompletion(private val activity: SessionEvaluationActivity) : cbb {

    override fun run() {
        VmLog.i(SessionEvaluationActivity.TAG, "doOnComplete")
        activity.registerForSession()
    }
}
