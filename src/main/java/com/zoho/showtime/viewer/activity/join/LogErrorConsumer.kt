/*
 * Logs a throwable's message as an error under the activity's tag.
 */
package com.zoho.showtime.viewer.activity.join

import com.zoho.showtime.viewer.util.common.VmLog

import unnamed.ResultConsumer

object LogErrorConsumer : ResultConsumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // toString turns a null message into the text "null".
        VmLog.e(SessionDetailsActivityV2.TAG, throwable.message.toString())
    }

}
