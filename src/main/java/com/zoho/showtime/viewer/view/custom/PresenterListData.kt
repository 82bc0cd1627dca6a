package com.zoho.showtime.viewer.view.custom

/**
 * One presenter row of PresenterRecyclerView.
 */
class PresenterListData {
    var email: String? = null
    var designation: String? = null
    var name: String? = null
}
