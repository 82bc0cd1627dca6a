/*
 * Wraps a mutable list of recordings, so entries can be added or removed in place.
 */
package com.zoho.showtime.viewer.model.broadcast.recordings

data class RecordingsResponse(var recording: MutableList<Recording>)
