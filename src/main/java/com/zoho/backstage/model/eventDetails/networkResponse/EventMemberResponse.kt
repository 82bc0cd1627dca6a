/*
 * Holds an event member as received from the network, with defaults for absent fields, and maps it
 * to the stored EventMemberEntity through transform.
 */
package com.zoho.backstage.model.eventDetails.networkResponse

import com.zoho.backstage.model.networkResponse.NetworkResponseToPOJOMapper
import com.zoho.backstage.room.entities.eventDetails.eventMember.EventMemberEntity

data class EventMemberResponse(
    val id: String = "",
    val email: String = "",
    val event: String? = null,
    val role: String? = null,
    val status: Byte = 0,
    val featured: Boolean = false,
    val userProfile: String? = null,
    val joinedOn: String? = null,
    val eventMemberInviteDetail: String? = null,
    val allowParticipation: Boolean = false,
) : NetworkResponseToPOJOMapper<EventMemberEntity> {
    /**
     * Carries over only id, event, role, featured, userProfile (as userProfileId) and
     * allowParticipation; a null event becomes an empty string.
     */
    override fun transform(): EventMemberEntity {
        return EventMemberEntity(
            id = id,
            event = event ?: "",
            role = role,
            featured = featured,
            userProfileId = userProfile,
            allowParticipation = allowParticipation,
        )
    }
}
