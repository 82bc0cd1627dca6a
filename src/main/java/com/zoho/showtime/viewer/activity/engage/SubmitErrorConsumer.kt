package com.zoho.showtime.viewer.activity.engage

import unnamed.ResultConsumer

/**
 * Submit form error consumer
 */
class SubmitErrorConsumer(
    val activity: SessionEvaluationActivity
) : ResultConsumer<Throwable> {
  /**
   * Only dismisses the dialog; the toast consumer reports the failure.
   */
  override fun accept(e: Throwable) {
    activity.dismissProgressDialog()
  }
}
