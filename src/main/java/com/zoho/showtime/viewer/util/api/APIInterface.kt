package com.zoho.showtime.viewer.util.api

import com.zoho.showtime.viewer.model.evaluation.EvaluationFormDetailsResponse
import com.zoho.showtime.viewer.model.evaluation.EvaluationFormSubmitResponse
import com.zoho.showtime.viewer.model.evaluation.Form
import com.zoho.showtime.viewer.util.common.ViewMoteUtil

/**
 * Blocking calls of the session evaluation form; callers run them off the main thread.
 */
class APIInterface {

    companion object {
        @JvmField
        val ASYNC_HANDLER = APIInterface()
    }

    /**
     * The evaluation form of a session is the one of the evaluation type among the session's forms.
     */
    private fun evaluationFormId(sessionId: String?): String? {
        val sessionDetails = APIUtility.INSTANCE.retrieveSessionDetails(sessionId)
        return sessionDetails?.forms?.firstOrNull { it.type == Form.FORM_TYPE_EVALUATION }?.formId
    }

    fun getEvaluationFormDetails(zaid: String?, talkId: String?, sessionId: String?): EvaluationFormDetailsResponse? {
        if (zaid != null) {
            ViewMoteUtil.savePrefZaid(zaid)
        }
        val formId = evaluationFormId(sessionId) ?: return null
        return APIUtility.INSTANCE.getEvaluationFormDetails(formId, talkId)
    }

    fun submitRegistration(zaid: String?, talkDetailsJson: String, talkId: String?, sessionId: String?, postDataJson: String): EvaluationFormSubmitResponse? {
        val formId = evaluationFormId(sessionId) ?: return null
        return APIUtility.INSTANCE.submitEvaluationForm(formId, talkId, postDataJson)
    }
}
