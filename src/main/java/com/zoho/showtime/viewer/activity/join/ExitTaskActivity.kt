/*
 * Ends the app's task. exitApplication starts this activity in a new, cleared task that is
 * excluded from recents and opens without animation. onCreate finishes it at once, removing the
 * whole task where the platform supports that. The finish overrides only add error-level logging
 * before delegating.
 */
package com.zoho.showtime.viewer.activity.join

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.zoho.showtime.viewer.util.common.VmLog

class ExitTaskActivity : Activity() {

    override fun finish() {
        VmLog.e(TAG, "ExitTaskActivity :: finish")
        super.finish()
    }

    override fun finishAndRemoveTask() {
        VmLog.e(TAG, "ExitTaskActivity :: finishAndRemoveTask")
        super.finishAndRemoveTask()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finishAndRemoveTask exists only from API 21, so older devices fall back to a plain
        // finish, which leaves the now-empty task in place.
        if (Build.VERSION.SDK_INT > 20) {
            finishAndRemoveTask()
        } else {
            super.finish()
        }
    }

    companion object {

        private val TAG: String = ExitTaskActivity::class.java.simpleName

        fun exitApplication(context: Context) {
            VmLog.e(TAG, "ExitTaskActivity.exitApplication")
            val intent = Intent(context, ExitTaskActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                    Intent.FLAG_ACTIVITY_NO_ANIMATION)
            context.startActivity(intent)
        }
    }
}
