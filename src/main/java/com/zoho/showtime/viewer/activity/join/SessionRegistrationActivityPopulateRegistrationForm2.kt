/*
 * Receives the loaded session details as an Optional, stores its value on the activity, and then
 * runs the activity's form handling.
 */
package com.zoho.showtime.viewer.activity.join

import com.zoho.showtime.viewer.model.userinfo.SessionDetailsResponse
import com.zoho.showtime.viewer.util.common.Optional
import io.reactivex.functions.Consumer

internal class SessionRegistrationActivityPopulateRegistrationForm2(private val activity: SessionRegistrationActivity) : Consumer<Optional<SessionDetailsResponse>> {

    override fun accept(sessionDetailsResponse: Optional<SessionDetailsResponse>) {
        // Details are set before handleFormOn, so the form step runs with the new details already
        // in place.
        SessionRegistrationActivity.setSessionDetails(activity, sessionDetailsResponse.get())
        SessionRegistrationActivity.handleFormOn(activity)
    }
}
