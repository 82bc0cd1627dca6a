package com.zoho.showtime.viewer.activity.engage

import unnamed.hbb

object ValidateFieldErrorLogger : hbb<Throwable> {

    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
