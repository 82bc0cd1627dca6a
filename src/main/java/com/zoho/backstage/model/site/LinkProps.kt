package com.zoho.backstage.model.site

/** What a link opens: the page id. */
data class LinkProps(val pageId: String?)
