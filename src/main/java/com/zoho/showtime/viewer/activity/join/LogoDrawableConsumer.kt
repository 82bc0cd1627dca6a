/*
 * Adapts a drawable callback to the ResultConsumer interface, passing each accepted drawable to
 * the callback unchanged.
 */
package com.zoho.showtime.viewer.activity.join

import android.graphics.drawable.Drawable

import unnamed.ResultConsumer

class LogoDrawableConsumer : ResultConsumer<Drawable> {

    private val callback: (Drawable) -> Unit

    constructor(callback: (Drawable) -> Unit) {
        this.callback = callback
    }

    override fun accept(drawable: Drawable) {
        callback(drawable)
    }
}
