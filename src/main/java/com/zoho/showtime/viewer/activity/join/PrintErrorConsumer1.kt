/*
 * Prints a throwable's stack trace; a null throwable throws NullPointerException instead.
 */
package com.zoho.showtime.viewer.activity.join

import unnamed.ResultConsumer

object PrintErrorConsumer1 : ResultConsumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        throwable!!.printStackTrace()
    }
}
