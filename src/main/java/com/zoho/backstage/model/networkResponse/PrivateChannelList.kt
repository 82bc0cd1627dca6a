/*
 * Turns the privateChannels list of a response into channels for local use, resetting one flag on
 * each channel and storing its wmsChatId in chat preferences for its event and the current portal.
 */
package com.zoho.backstage.model.networkResponse

import com.google.gson.annotations.SerializedName
import com.zoho.backstage.model.discussions.Channel
import com.zoho.backstage.model.eventDetails.networkResponse.EventDetailsResponse
import unnamed.ChatPreferences

data class PrivateChannelList(
		@SerializedName("privateChannels")
		val privateChannels: List<Channel> = listOf()
) : NetworkResponseToPOJOMapper<List<Channel>> {
	override fun transform(): List<Channel> {
		return privateChannels.map {
			// Copy keeping every property except the sixth, which is reset to false
			it.copy(it.component1(), it.component2(), it.component3(), it.component4(), it.component5(), false).apply {
				// Runs once per channel as a side effect of transform; with no event details
				// instance the portal id passed is empty.
				ChatPreferences.setUserPreferenceWmsChatId(wmsChatId, event, EventDetailsResponse.getInstanceOrNull()?.portal?.id.orEmpty())
			}
		}
	}
}
