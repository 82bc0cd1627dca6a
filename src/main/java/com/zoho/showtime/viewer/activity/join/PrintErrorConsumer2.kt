/*
 * Same as PrintErrorConsumer1: prints the stack trace, and a null throwable throws.
 */
package com.zoho.showtime.viewer.activity.join

import unnamed.ResultConsumer

object PrintErrorConsumer2 : ResultConsumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        throwable!!.printStackTrace()
    }

}
