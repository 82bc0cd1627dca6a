package com.zoho.backstage.room.dao

import com.zoho.backstage.model.onAir.ProfileMetas
import com.zoho.backstage.room.entities.profile.ProfileEntity

interface ProfileDao {
    // PanelistActivity
    fun getProfile(): ProfileEntity

    // ParticipantChatSheet: a member's stored profile (ProfileMetas row), null when none
    fun getProfile(id: String): ProfileMetas?
}
