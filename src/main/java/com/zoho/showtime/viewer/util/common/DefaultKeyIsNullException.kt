/*
 * Exception carrying only a message, raised when no key string is supplied for encryption.
 */
package com.zoho.showtime.viewer.util.common

class DefaultKeyIsNullException(errorMsg: String?) : Exception(errorMsg)
