package com.zoho.backstage.model.site

/** One page of the site template: its id, name ("home", "tickets" ... or "customPage"), label and nav link. */
data class Pages(val id: String?, val name: String?, val label: String?, val links: Links?)
