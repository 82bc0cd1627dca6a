/*
 * Records each emitted text value, including null, as the answer for its field by passing the
 * field id to the activity's addAnswer.
 */
package com.zoho.showtime.viewer.activity.engage

import android.view.ViewGroup
import android.widget.LinearLayout
import com.zoho.showtime.viewer.model.registration.Field
import unnamed.ResultConsumer

/**
 * doNext consumer to add text-field's content into buffer
 */
class FieldValueConsumer(layout: LinearLayout,
                         val activity: SessionEvaluationActivity,
                         val field: Field,
                         parent: ViewGroup
) : ResultConsumer<String?> {

  override fun accept(s: String?) {
    activity.addAnswer(field.id, s)
  }
}
