package com.zoho.backstage.model.site

/** The opened site's template: its pages. */
data class SiteTemplate(val pages: List<Pages>?)
