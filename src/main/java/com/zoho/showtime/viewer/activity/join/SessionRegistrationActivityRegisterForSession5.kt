/*
 * Error-side hook that dismisses the progress dialog when a Throwable arrives, so the dialog
 * closes on failure too.
 */
package com.zoho.showtime.viewer.activity.join

import io.reactivex.functions.Consumer

internal class SessionRegistrationActivityRegisterForSession5(private val activity: SessionRegistrationActivity) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        activity.dismissProgressDialog()
    }
}
