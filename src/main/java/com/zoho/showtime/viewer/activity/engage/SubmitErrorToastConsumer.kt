/*
 * Handles a failed submission by logging the exception message and toasting the text held in the
 * shared reference, which SubmitEvaluationCallable fills in before it throws when offline.
 */
package com.zoho.showtime.viewer.activity.engage

import android.widget.Toast
import com.zoho.showtime.viewer.util.common.VmLog
import com.zoho.showtime.viewer.util.common.VmToast
import kotlin.jvm.internal.Ref
import io.reactivex.functions.Consumer

/**
 * Logs a failed submission and shows the stored message as a toast
 */
class SubmitErrorToastConsumer(
    val activity: SessionEvaluationActivity,
    val message: Ref.ObjectRef<String>
) : Consumer<Throwable> {

  override fun accept(t: Throwable) {
    VmLog.e(SessionEvaluationActivity.TAG, t.message)
    val toast = VmToast.normalToast(activity, message.element, Toast.LENGTH_SHORT)
    toast.show()
  }
}
