package com.zoho.backstage.room.dao

import com.zoho.backstage.room.entities.profile.ProfileEntity

interface ProfileDao {
    // PanelistActivity
    fun getProfile(): ProfileEntity
}
