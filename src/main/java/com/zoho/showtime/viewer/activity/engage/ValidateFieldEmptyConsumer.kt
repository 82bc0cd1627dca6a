package com.zoho.showtime.viewer.activity.engage

import unnamed.hbb

object ValidateFieldEmptyConsumer : hbb<String> {

    override fun accept(t: String) {
    }
}
