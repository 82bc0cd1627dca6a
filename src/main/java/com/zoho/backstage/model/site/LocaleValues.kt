package com.zoho.backstage.model.site

/** A text in one language (its language id as in Languages.id). */
data class LocaleValues(val languageId: String?, val value: String?)
