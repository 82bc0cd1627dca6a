/*
 * Subscribe hook for form validation. It sets the activity's stored field answer to null, so each
 * validation run starts without answers from an earlier run.
 */
package com.zoho.showtime.viewer.activity.join

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class SessionRegistrationActivityValidateForm2(private val activity: SessionRegistrationActivity) : Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        SessionRegistrationActivity.getFieldAnswersJsonOf(activity).setFieldAnswer(null)
    }
}
