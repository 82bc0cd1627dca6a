/*
 * Builds the session details that feed the registration form. It first parses the talk-details
 * JSON held by the activity and falls back to fetching details by session id only when that parse
 * gives null. The result is cleaned and wrapped in Optional, so a missing result can still be
 * passed on as a value.
 */
package com.zoho.showtime.viewer.activity.join

import com.zoho.showtime.viewer.model.userinfo.SessionDetailsResponse
import com.zoho.showtime.viewer.util.api.APIUtility
import com.zoho.showtime.viewer.util.common.Optional
import com.zoho.showtime.viewer.util.common.VmLog
import unnamed.LogMessageBuilder
import unnamed.SessionCleaner
import java.util.concurrent.Callable

internal class SessionRegistrationActivityPopulateRegistrationForm1(private val activity: SessionRegistrationActivity) : Callable<Optional<SessionDetailsResponse>> {

    override fun call(): Optional<SessionDetailsResponse> {
        var sessionDetailsResponse = APIUtility.parseResponseWithGson(SessionRegistrationActivity.getTalkDetailsJson(activity), SessionDetailsResponse::class.java)
        if (sessionDetailsResponse != null)
            // The zaid is copied only onto details parsed from the JSON. Details fetched by
            // session id on the next line do not get it here.
            sessionDetailsResponse.zaid = SessionRegistrationActivity.getZaid(activity)
        if (sessionDetailsResponse == null) sessionDetailsResponse = APIUtility.retrieveSessionDetails(SessionRegistrationActivity.getSessionId(activity))
        // Cleaning runs for both sources: the parsed JSON and the API fallback.
        SessionCleaner.clean(sessionDetailsResponse, true)
        VmLog.d(SessionRegistrationActivity.TAG, LogMessageBuilder.create("retrieveSessionDetails :: ").append(if (sessionDetailsResponse != null) sessionDetailsResponse.fieldList else null).toString())
        // Optional carries a null result as a value, because RxJava 2 streams reject null items.
        return Optional(sessionDetailsResponse)
    }
}
