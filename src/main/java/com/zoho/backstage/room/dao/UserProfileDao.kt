package com.zoho.backstage.room.dao

import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity

interface UserProfileDao {
    fun findById(id: String): UserProfileEntity?

    // AccountSettings
    fun insert(profile: UserProfileEntity)

    // AddMemberView: the stored profiles among the ids
    fun getUserProfilesByIds(ids: List<String>): List<UserProfileEntity>
}
