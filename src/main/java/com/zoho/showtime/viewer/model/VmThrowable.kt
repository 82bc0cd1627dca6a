/*
 * A Throwable that carries an error code and takes its message from that code.
 */
package com.zoho.showtime.viewer.model

class VmThrowable(val vmErrorCode: ErrorResponse.Codes) : Throwable(ErrorMessage.getMessage(vmErrorCode.toString(), ""))
