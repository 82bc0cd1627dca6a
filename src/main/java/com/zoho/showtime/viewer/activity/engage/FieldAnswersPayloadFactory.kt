/*
 * Supplies a new FieldAnswersPayload from its no-argument constructor on each invocation, so
 * callers never share an instance.
 */
package com.zoho.showtime.viewer.activity.engage

import com.zoho.showtime.viewer.model.evaluation.FieldAnswersPayload

/**
 * Creates FieldAnswersPayload for SessionEvaluationActivity
 */
object FieldAnswersPayloadFactory : Function0<FieldAnswersPayload> {
  override fun invoke(): FieldAnswersPayload = FieldAnswersPayload()
}
