/*
 * Handles a failed form load by hiding the form progress view, logging the error text (falling
 * back to a generic string) and passing the code carried in the exception message to the
 * activity's error handler.
 */
package com.zoho.showtime.viewer.activity.engage

import com.zoho.showtime.viewer.R

import android.view.View
import com.zoho.showtime.viewer.model.ErrorMessage
import com.zoho.showtime.viewer.model.ErrorResponse
import com.zoho.showtime.viewer.util.common.VmLog
import unnamed.ResultConsumer

/**
 * Hides the progress view and shows the error raised while loading the form
 */
class EvaluationFormErrorConsumer(
  val activity: SessionEvaluationActivity
) : ResultConsumer<Throwable> {
  override fun accept(e: Throwable) {
    activity.evaluationFormProgressView.visibility = View.GONE
    VmLog.e(SessionEvaluationActivity.TAG, ErrorMessage.getMessage(e.message, activity.getString(R.string.pex_error)))
    activity.handleErrorResponse(ErrorResponse.getErrorResponse(e.message))
  }
}
