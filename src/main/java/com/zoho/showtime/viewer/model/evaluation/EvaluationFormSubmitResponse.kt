/*
 * Declares no members, so a submit reply carries only what ViewerResponse declares.
 */
package com.zoho.showtime.viewer.model.evaluation

import com.zoho.showtime.viewer.model.ViewerResponse

class EvaluationFormSubmitResponse : ViewerResponse()
