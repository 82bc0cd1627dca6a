/*
 * Logs the submit response under the activity's tag and then passes it to the activity's
 * handleSubmitResponse.
 */
package com.zoho.showtime.viewer.activity.engage

import com.zoho.showtime.viewer.model.evaluation.EvaluationFormSubmitResponse
import unnamed.LogMessageBuilder
import unnamed.ResultConsumer

/**
 * Post submission result consumer
 */
class SubmitResponseConsumer(
    val activity: SessionEvaluationActivity
) : ResultConsumer<EvaluationFormSubmitResponse?> {

  override fun accept(formSubmitResponse: EvaluationFormSubmitResponse?) {
    LogMessageBuilder.concatAndLog("EvaluationFormSubmitResponse :: ", formSubmitResponse, SessionEvaluationActivity.TAG)
    activity.handleSubmitResponse(formSubmitResponse)
  }

}
