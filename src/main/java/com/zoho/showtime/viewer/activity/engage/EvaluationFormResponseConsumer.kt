package com.zoho.showtime.viewer.activity.engage

import android.view.View
import com.zoho.showtime.viewer.model.evaluation.EvaluationFormDetailsResponse
import unnamed.ResultConsumer

/**
 * Hides the progress view and shows the loaded form or the error response
 */
class EvaluationFormResponseConsumer(
    val activity: SessionEvaluationActivity
) : ResultConsumer<EvaluationFormDetailsResponse?> {

  /**
   * The progress view is hidden on every result.
   */
  override fun accept(response: EvaluationFormDetailsResponse?) {
    activity.evaluationFormProgressView.visibility = View.GONE
    activity.formDetailsResponse = response
    // Only response code 200 shows the form; a null response or any other code goes to the error
    // path.
    if (response?.responseCode == 200) {
      activity.runHandleForm()
    } else {
      activity.handleErrorResponse(response)
    }
  }

}
