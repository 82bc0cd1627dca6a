/*
 * Mutable data holder for one recording with ten non-null fields. Data-class equality and hashing
 * use all ten, and status takes the companion's codes.
 */
package com.zoho.showtime.viewer.model.broadcast.recordings

data class Recording(
    var recordingId: String, var duration: Int, var size: Long, var name: String,
    var talk: String, var time: Long, var id: String, var talkId: String,
    var orgId: String, var status: Int,
) {
    companion object {
        /**
         * status Constants
         */
        const val STATUS_RECORDING_VALID = 5
        const val STATUS_RECORDING_INVALID = 6

    }
}
