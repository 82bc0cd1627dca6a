package com.zoho.backstage.model.networkResponse

/** A network response that turns itself into the app's stored model. */
interface NetworkResponseToPOJOMapper<T> {
    fun transform(): T
}
