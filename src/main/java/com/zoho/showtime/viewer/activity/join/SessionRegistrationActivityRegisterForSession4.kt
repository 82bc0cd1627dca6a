/*
 * Success-side hook that dismisses the progress dialog when a RegisterResponse arrives. The
 * response itself is not read here.
 */
package com.zoho.showtime.viewer.activity.join

import com.zoho.showtime.viewer.model.userinfo.RegisterResponse
import io.reactivex.functions.Consumer

internal class SessionRegistrationActivityRegisterForSession4(private val activity: SessionRegistrationActivity) : Consumer<RegisterResponse> {

    override fun accept(registerResponse: RegisterResponse) {
        activity.dismissProgressDialog()
    }
}
