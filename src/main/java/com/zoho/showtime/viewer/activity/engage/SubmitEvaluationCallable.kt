/*
 * Submits the loaded evaluation form's session and form ids with the given comment and returns the
 * server response.
 */
package com.zoho.showtime.viewer.activity.engage

import com.zoho.showtime.viewer.R

import com.zoho.showtime.viewer.model.evaluation.EvaluationFormSubmitResponse
import com.zoho.showtime.viewer.util.api.APIUtility
import com.zoho.showtime.viewer.util.common.ViewMoteUtil
import kotlin.jvm.internal.Ref
import java.util.concurrent.Callable

/**
 * Submits the evaluation form; without a connection it stores the error message and fails
 */
class SubmitEvaluationCallable(val activity: SessionEvaluationActivity,
                               val message: Ref.ObjectRef<String>,
                               val comment: String)
  : Callable<EvaluationFormSubmitResponse?> {

  override fun call(): EvaluationFormSubmitResponse? {
    // Without loaded form details nothing is sent and null is returned.
    if (activity.formDetailsResponse == null) {
      return null
    }
    if (ViewMoteUtil.isNetworkConnected()) {
      val response = APIUtility.submitEvaluationForm(
          activity.formDetailsResponse?.evaluation?.sessionId,
          activity.formDetailsResponse?.form?.formId, comment)
      return response
    } else {
      // The message is written to the shared reference before throwing, because the thrown
      // Throwable carries no text for the error consumer to show.
      message.element = activity.getString(R.string.no_connection_no_punc)
      throw Throwable()
    }
  }
}
