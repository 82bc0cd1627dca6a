/*
 * Extends the common viewer response with one session member, bound by Gson to the JSON key
 * sessionMember.
 */
package com.zoho.showtime.viewer.model.userinfo

import com.zoho.showtime.viewer.model.ViewerResponse
import com.google.gson.annotations.SerializedName as VS
class RegistrationCancelResponse : ViewerResponse() {
    @VS("sessionMember")
    var sessionMember: SessionMember? = null
}
