/*
 * Handles a registration response: it logs the response under the activity tag and then passes it
 * to the activity's onRegisterResponseOf.
 */
package com.zoho.showtime.viewer.activity.join

import com.zoho.showtime.viewer.model.userinfo.RegisterResponse
import io.reactivex.functions.Consumer
import unnamed.LogMessageBuilder

internal class SessionRegistrationActivityRegisterForSession6(private val activity: SessionRegistrationActivity) : Consumer<RegisterResponse> {

    override fun accept(registerResponse: RegisterResponse) {
        // Logging happens before the activity handles the response, so the response is recorded
        // even if that handling throws.
        LogMessageBuilder.logError("RegisterResponse :: ", registerResponse, SessionRegistrationActivity.TAG)
        SessionRegistrationActivity.onRegisterResponseOf(activity, registerResponse)
    }
}
