package com.zoho.showtime.viewer.activity.engage

import unnamed.ResultConsumer
import unnamed.StringIds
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
    activity.showProgressDialogRes(StringIds.add_email_progress)
  }

}
