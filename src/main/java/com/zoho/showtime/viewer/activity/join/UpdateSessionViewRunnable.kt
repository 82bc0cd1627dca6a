/*
 * Runnable that calls the activity's updateSessionView when it runs.
 */
package com.zoho.showtime.viewer.activity.join

class UpdateSessionViewRunnable(
    private val activity: SessionDetailsActivityV2,
) : Runnable {
    override fun run() {
        activity.updateSessionView()
    }
}
