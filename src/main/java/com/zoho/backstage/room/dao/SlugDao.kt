package com.zoho.backstage.room.dao

interface SlugDao {
    // DeepLinkHelper: the event a site path (slug) names
    fun getEventId(slug: String): String?
}
