/*
 * A Callable that registers the user for the session identified by sessionKey and returns the
 * server's RegisterResponse.
 */
package com.zoho.showtime.viewer.activity.join

import com.zoho.showtime.viewer.R

import com.zoho.showtime.viewer.model.userinfo.RegisterResponse
import com.zoho.showtime.viewer.util.api.APIUtility
import com.zoho.showtime.viewer.util.common.ViewMoteUtil
import java.util.concurrent.Callable

internal class SessionRegistrationActivityRegisterForSession2(private val activity: SessionRegistrationActivity, private val sessionKey: String) : Callable<RegisterResponse> {

    override fun call(): RegisterResponse {
        // With no network, it throws at once with the localized no-connection message and makes no
        // API call. That text reaches whatever error handler receives the failure.
        if (!ViewMoteUtil.isNetworkConnected)
            throw Throwable(activity.getString(R.string.no_connection_no_punc))
        // Any exception from registerSession propagates unchanged to the caller.
        return APIUtility.registerSession(sessionKey)
    }
}
