package com.zoho.showtime.viewer.activity.engage

import com.zoho.showtime.viewer.R

import unnamed.ResultConsumer
import unnamed.SubscriptionHandle

/**
 * Shows the progress dialog when the submission starts
 */
class AddEmailProgressConsumer(
    val activity: SessionEvaluationActivity
) : ResultConsumer<SubscriptionHandle> {

  /**
   * Runs when the submit subscription starts.
   */
  override fun accept(sub: SubscriptionHandle) {
    activity.showProgressDialogRes(R.string.add_email_progress)
  }

}
