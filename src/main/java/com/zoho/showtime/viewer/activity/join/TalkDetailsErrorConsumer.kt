/*
 * On a failed details load, prints the error, stops the refresh spinner and leaves through back
 * navigation.
 */
package com.zoho.showtime.viewer.activity.join

import unnamed.ResultConsumer

class TalkDetailsErrorConsumer(
    private val activity: SessionDetailsActivityV2,
) : ResultConsumer<Throwable> {
    override fun accept(e: Throwable?) {
        e!!.printStackTrace()
        activity.swipeRefreshLayout.isRefreshing = false
        activity.onBackPressed()
    }
}
