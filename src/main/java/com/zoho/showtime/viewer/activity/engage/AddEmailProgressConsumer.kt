/*
 * Reacts to a subscription by opening the activity's progress dialog with the add-email message;
 * the Disposable itself is ignored.
 */
package com.zoho.showtime.viewer.activity.engage

import com.zoho.showtime.viewer.R

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Shows the progress dialog when the submission starts
 */
class AddEmailProgressConsumer(
    val activity: SessionEvaluationActivity
) : Consumer<Disposable> {

  override fun accept(sub: Disposable) {
    activity.showProgressDialogRes(R.string.add_email_progress)
  }

}
