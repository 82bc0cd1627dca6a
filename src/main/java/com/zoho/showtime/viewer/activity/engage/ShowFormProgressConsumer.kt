/*
 * Shows the form progress view when the load is subscribed to; EvaluationFormErrorConsumer hides
 * it again on failure.
 */
package com.zoho.showtime.viewer.activity.engage

import android.view.View
import unnamed.ResultConsumer
import unnamed.SubscriptionHandle

/**
 * Shows the evaluation form progress view
 */
class ShowFormProgressConsumer(
    val activity: SessionEvaluationActivity
) : ResultConsumer<SubscriptionHandle> {
  override fun accept(sub: SubscriptionHandle) {
    activity.evaluationFormProgressView.visibility = View.VISIBLE
  }
}
