package com.zoho.backstage.model.site

/** A language the event site is offered in. */
data class Languages(val code: String?, val name: String?, val isDefault: Boolean, val id: String?, val disabled: Boolean) {
    // LanguageChooserDialog: a choice list shows the language's name
    override fun toString(): String = name ?: code ?: ""
}
