/*
 * Runs when the details request is subscribed. It starts the refresh spinner and disables the
 * register button, and it does not use the subscription handle.
 */
package com.zoho.showtime.viewer.activity.join

import com.zoho.showtime.viewer.util.common.ExtensionUtils

import unnamed.ResultConsumer
import unnamed.SubscriptionHandle

class TalkDetailsLoadingConsumer(
    private val activity: SessionDetailsActivityV2,
) : ResultConsumer<SubscriptionHandle> {
    override fun accept(subscriptionHandle: SubscriptionHandle?) {
        activity.swipeRefreshLayout.isRefreshing = true
        ExtensionUtils.setVmEnabled(activity.registerButton, false)
    }
}
