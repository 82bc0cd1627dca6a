/*
 * On subscription, prepares the form screen: shows the form name, reveals the submit menu action,
 * and, when opened from registration, titles the action bar with the session name and date.
 */
package com.zoho.showtime.viewer.activity.engage

import com.zoho.showtime.viewer.R

import android.view.MenuItem
import android.view.View
import com.zoho.showtime.viewer.model.TalkDetails
import com.zoho.showtime.viewer.model.evaluation.EvaluationFormDetailsResponse
import com.zoho.showtime.viewer.util.common.ViewMoteUtil
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Shows the form name, the submit action and, when opened from registration, the session title
 */
class HandleFormConsumer(val response: EvaluationFormDetailsResponse,
                         val activity: SessionEvaluationActivity
) : Consumer<Disposable> {

  override fun accept(sub: Disposable) {
    response.form?.let {
      // A null or empty name leaves the name view as it is.
      if (!it.name.isNullOrEmpty()) {
        activity.formNameTextView.text = it.name
        activity.formNameTextView.visibility = View.VISIBLE
      }
    }

    // findItem returns null if the menu lacks the item, hence the safe call.
    val item: MenuItem? = activity.menu.findItem(R.id.action_submit)
    item?.isVisible = true

    if (activity.fromRegistration) {
      TalkDetails.INSTANCE.session?.let {
        activity.setActionBarTitle(it.sessionName)
        activity.setActionBarSubtitle(ViewMoteUtil.getDateFormat("dd-MMM-yyyy", it.scheduledTime))
      }
    }
  }

}
