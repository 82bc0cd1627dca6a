/*
 * Fetches session details for the activity's session id. The id is read when call runs, not when
 * the callable is built.
 */
package com.zoho.showtime.viewer.activity.join

import com.zoho.showtime.viewer.model.userinfo.SessionDetailsResponse
import com.zoho.showtime.viewer.util.api.APIUtility

import java.util.concurrent.Callable

class TalkDetailsCallable(
    private val activity: SessionDetailsActivityV2,
) : Callable<SessionDetailsResponse> {

    override fun call(): SessionDetailsResponse {
        return APIUtility.retrieveSessionDetails(activity.sessionId)
    }
}
