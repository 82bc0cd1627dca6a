/*
 * Loads the evaluation form for the activity's session after checking connectivity, recording the
 * audience id and validating the session details. Failures are thrown as a Throwable whose message
 * is an ErrorResponse code string, which EvaluationFormErrorConsumer turns back into an error
 * response. On success the form details are stored on the activity and also returned.
 */
package com.zoho.showtime.viewer.activity.engage

import com.zoho.showtime.viewer.model.Audience
import com.zoho.showtime.viewer.model.ErrorResponse
import com.zoho.showtime.viewer.model.TalkDetails
import com.zoho.showtime.viewer.model.evaluation.EvaluationFormDetailsResponse
import com.zoho.showtime.viewer.model.evaluation.Form
import com.zoho.showtime.viewer.util.api.APIUtility
import com.zoho.showtime.viewer.util.common.ViewMoteUtil
import com.zoho.showtime.viewer.util.common.VmLog
import unnamed.LocalTalkStore
import unnamed.LogMessageBuilder
import unnamed.SessionCleaner
import java.util.concurrent.Callable

class EvaluationFormCallable(val activity: SessionEvaluationActivity) : Callable<EvaluationFormDetailsResponse?> {

  override fun call(): EvaluationFormDetailsResponse? {
    // Fails before any saving or network work when offline.
    if (!ViewMoteUtil.isNetworkConnected()) throw Throwable(ErrorResponse.Codes.NETWORK_UNAVAILABLE.toString())
    if (activity.isFromRegistration) {
      ViewMoteUtil.saveAudienceId(
          activity.talkId)
      ViewMoteUtil.savePrefZaid(activity.zaid)
    } else
      ViewMoteUtil.saveAudienceId(TalkDetails.getAudienceId())
    // Cached details are reused only when they include an audience; otherwise they are fetched
    // again and handed to SessionCleaner.
    var sessionDetailsResponse = LocalTalkStore.getInstance().getSessionDetails(activity.sessionId)

    if (sessionDetailsResponse == null || sessionDetailsResponse.audience == null) {
      sessionDetailsResponse = APIUtility.retrieveSessionDetails(activity.sessionId)
      SessionCleaner.handleSessionDetails(sessionDetailsResponse, true)
    }

    if (sessionDetailsResponse != null) {
      sessionDetailsResponse.session?.let {
        // A positive deletedTime marks a deleted session.
        if (it.deletedTime > 0) {
          throw Throwable(ErrorResponse.Codes.INVALID_SESSION.toString())
        }
      }
      if (sessionDetailsResponse.audience == null) {
        throw Throwable(ErrorResponse.Codes.UNAUTHORISED_ACCESS.toString())
      }
      if (!Audience.validAudience(sessionDetailsResponse.audience)) {
        throw Throwable(ErrorResponse.Codes.BLOCKED_BY_PRESENTER_DURING_SESSION.toString())
      }
      ViewMoteUtil.saveAudienceId(
          sessionDetailsResponse.audience?.audienceId)
      TalkDetails.session = sessionDetailsResponse.session
      TalkDetails.talk = sessionDetailsResponse.talk
      // Picks the id of the first form whose type is evaluation; with no such form a null id is
      // passed.
      activity.formDetailsResponse = APIUtility
          .getEvaluationFormDetails(
              activity.sessionId, sessionDetailsResponse.forms?.firstOrNull { it.type == Form.FORM_TYPE_EVALUATION }?.formId)
      VmLog.d(SessionEvaluationActivity.TAG,
          LogMessageBuilder.newBuilder("evaluationResponse :: ").append(activity.formDetailsResponse?.fieldList).toString())
    }
    // If no session details could be obtained, this returns whatever response the activity already
    // held.
    return activity.formDetailsResponse
  }
}
