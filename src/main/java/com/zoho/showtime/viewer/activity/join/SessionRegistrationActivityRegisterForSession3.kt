/*
 * Subscribe hook for registration: when subscribed, it shows the progress dialog with the
 * add-email progress text. The Disposable it receives is ignored.
 */
package com.zoho.showtime.viewer.activity.join

import com.zoho.showtime.viewer.R

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class SessionRegistrationActivityRegisterForSession3(private val activity: SessionRegistrationActivity) : Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        activity.showProgressDialogRes(R.string.add_email_progress)
    }
}
