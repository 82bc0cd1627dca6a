package com.zoho.backstage.room.entities.userDeails

/** The signed-in user's details. */
class UserDetailsEntity {
    companion object {
        // DeepLinkHelper: the current user's details, dropped when the session is cleared
        @JvmStatic
        var instance: UserDetailsEntity? = null
    }
}
