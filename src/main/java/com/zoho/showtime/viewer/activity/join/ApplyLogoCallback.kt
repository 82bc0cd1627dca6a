/*
 * Sets a given drawable as an action bar's logo and switches the bar so that the logo is shown.
 */
package com.zoho.showtime.viewer.activity.join

import androidx.appcompat.app.ActionBar
import android.graphics.drawable.Drawable

class ApplyLogoCallback : (Drawable) -> Unit {

    private val bar: ActionBar

    constructor(bar: ActionBar) {
        this.bar = bar
    }

    override fun invoke(drawable: Drawable) {
        bar.setLogo(drawable)
        // Replaces all display options, so home, title and logo are shown and every other option
        // is cleared.
        bar.setDisplayOptions(
            ActionBar.DISPLAY_SHOW_HOME or ActionBar.DISPLAY_SHOW_TITLE or ActionBar.DISPLAY_USE_LOGO
        )
    }

}
