/*
 * Receives fetched session details and stops the refresh spinner. Only for a non-null HTTP 200
 * reply, it stamps the reply with the activity's zaid, marks it valid, stores and saves it, then
 * repopulates the screen.
 */
package com.zoho.showtime.viewer.activity.join

import com.zoho.showtime.viewer.model.userinfo.SessionDetailsResponse

import io.reactivex.functions.Consumer
import java.net.HttpURLConnection

import unnamed.LogMessageBuilder
import unnamed.SessionCleaner

class TalkDetailsResponseConsumer(
    private val activity: SessionDetailsActivityV2,
) : Consumer<SessionDetailsResponse> {
    override fun accept(remoteTalkDetailsResponse: SessionDetailsResponse?) {

        // The spinner stops for every reply, including null or failed ones, which otherwise leave
        // the screen unchanged.
        activity.swipeRefreshLayout.isRefreshing = false
        LogMessageBuilder.log("remoteTalkDetailsResponse :: ", remoteTalkDetailsResponse, SessionDetailsActivityV2.TAG)

        if (remoteTalkDetailsResponse != null && remoteTalkDetailsResponse.responseCode == HttpURLConnection.HTTP_OK) {
            remoteTalkDetailsResponse.zaid = activity.zaid
            remoteTalkDetailsResponse.validData = true
            activity.sessionDetailsResponse = remoteTalkDetailsResponse
            SessionCleaner.saveSessionDetails(activity.sessionDetailsResponse, false)
            activity.populateData()
        }
    }
}
