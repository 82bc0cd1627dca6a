/*
 * Calls the activity's openUrl with the stored session id when invoked, passing the id as given.
 */
package com.zoho.showtime.viewer.activity.join

class RedirectionAction : () -> Unit {

    private val sessionId: String
    private val activity: SessionDetailsActivityV2

    constructor(sessionId: String, activity: SessionDetailsActivityV2) {
        this.sessionId = sessionId
        this.activity = activity
    }

    override fun invoke() {
        activity.openUrl(this.sessionId)
    }

}
