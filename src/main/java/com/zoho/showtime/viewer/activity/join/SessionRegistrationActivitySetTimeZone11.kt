/*
 * Deferred action: invoking it saves the captured time-zone string to preferences. Nothing is
 * saved when the object is constructed.
 */
package com.zoho.showtime.viewer.activity.join

import com.zoho.showtime.viewer.util.common.ViewMoteUtil

internal class SessionRegistrationActivitySetTimeZone11(private val timeZone: String) : Function0<Unit> {

    override fun invoke() {
        ViewMoteUtil.savePrefTimeZone(timeZone)
    }
}
