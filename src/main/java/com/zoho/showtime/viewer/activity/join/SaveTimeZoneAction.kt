/*
 * Saves the given time zone string as the preferred time zone when invoked.
 */
package com.zoho.showtime.viewer.activity.join

import com.zoho.showtime.viewer.util.common.ViewMoteUtil

class SaveTimeZoneAction(private val timeZone: String) : () -> Unit {
    override fun invoke() {
        ViewMoteUtil.savePrefTimeZone(timeZone)
    }
}
