package com.zoho.backstage.model.site

/** A site navigation entry: its link. */
data class Links(val link: Link?)
