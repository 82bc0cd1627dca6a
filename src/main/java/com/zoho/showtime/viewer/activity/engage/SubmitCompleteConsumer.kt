package com.zoho.showtime.viewer.activity.engage

import com.zoho.showtime.viewer.model.evaluation.EvaluationFormSubmitResponse
import io.reactivex.functions.Consumer

/**
 * Dismisses the progress dialog once a submit response arrives
 */
class SubmitCompleteConsumer(
    val activity: SessionEvaluationActivity
) : Consumer<EvaluationFormSubmitResponse?> {

  /**
   * The response is ignored here; SubmitResponseConsumer handles it.
   */
  override fun accept(response: EvaluationFormSubmitResponse?) {
    activity.dismissProgressDialog()
  }

}
