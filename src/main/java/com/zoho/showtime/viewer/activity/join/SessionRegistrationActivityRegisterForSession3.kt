package com.zoho.showtime.viewer.activity.join

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import unnamed.StringIds

internal class SessionRegistrationActivityRegisterForSession3(private val activity: SessionRegistrationActivity) : Consumer<Disposable> {

    /**
     * Runs on subscribe, so the progress dialog shows before the call starts.
     */
    override fun accept(disposable: Disposable) {
        activity.showProgressDialogRes(StringIds.add_email_progress)
    }
}
