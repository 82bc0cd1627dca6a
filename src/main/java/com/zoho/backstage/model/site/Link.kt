package com.zoho.backstage.model.site

/** A navigation link: its id, its text in each language and what it opens. */
data class Link(val id: String?, val text: Text?, val linkProps: LinkProps?) {
    /** The link's text: one value per language. */
    data class Text(val localeValues: List<LocaleValues>?)
}
