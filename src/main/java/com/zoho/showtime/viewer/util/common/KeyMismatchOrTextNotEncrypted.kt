/*
 * Exception subclass carrying a message and its underlying cause, with no extra state.
 */
package com.zoho.showtime.viewer.util.common

class KeyMismatchOrTextNotEncrypted(message: String, cause: Throwable) : Exception(message, cause)
