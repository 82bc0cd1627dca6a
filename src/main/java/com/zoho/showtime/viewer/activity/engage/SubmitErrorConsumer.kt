/*
 * On a submission error, only dismisses the activity's progress dialog; the error itself is not
 * logged.
 */
package com.zoho.showtime.viewer.activity.engage

import io.reactivex.functions.Consumer

/**
 * Submit form error consumer
 */
class SubmitErrorConsumer(
    val activity: SessionEvaluationActivity
) : Consumer<Throwable> {
  override fun accept(e: Throwable) {
    activity.dismissProgressDialog()
  }
}
