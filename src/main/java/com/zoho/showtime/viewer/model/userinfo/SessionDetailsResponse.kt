/*
 * Gson-bound model of a session details reply, carrying the portal, session, members, presenters,
 * registration form parts, tickets and forms as nullable fields. Unannotated fields bind under
 * their own names. The audience id, when absent, is derived on demand from the first session
 * member and cached. toString gives a short summary only when both session and sessionSettings are
 * present.
 */
package com.zoho.showtime.viewer.model.userinfo

import com.zoho.showtime.viewer.model.Audience
import com.zoho.showtime.viewer.model.Presenter
import com.zoho.showtime.viewer.model.PresenterSetting
import com.zoho.showtime.viewer.model.Session
import com.zoho.showtime.viewer.model.Talk
import com.zoho.showtime.viewer.model.ViewerResponse
import com.zoho.showtime.viewer.model.broadcast.SessionSettings
import com.zoho.showtime.viewer.model.evaluation.Form
import com.zoho.showtime.viewer.model.evaluation.StarRating
import com.zoho.showtime.viewer.model.evaluation.TextArea
import com.zoho.showtime.viewer.model.payment.Ticket
import com.zoho.showtime.viewer.model.payment.TicketPayment
import com.zoho.showtime.viewer.model.payment.TicketSetting
import com.zoho.showtime.viewer.model.registration.Field
import com.zoho.showtime.viewer.model.registration.FieldOption
import com.zoho.showtime.viewer.model.registration.MultipleChoice
import com.zoho.showtime.viewer.model.registration.Portal
import com.zoho.showtime.viewer.model.registration.RegistrationSettings
import com.zoho.showtime.viewer.model.registration.TextBox
import com.zoho.showtime.viewer.util.common.VmLog
import com.google.gson.annotations.SerializedName as VS

class SessionDetailsResponse : ViewerResponse() {

    @VS("portal")
    var portal: Portal? = null

    @VS("session")
    var session: Session? = null

    @VS("sessionMembers")
    var sessionMembers: ArrayList<SessionMember>? = null

    @VS("talks")
    var talk: Talk? = null

    @VS("sessionSettings")
    var sessionSettings: SessionSettings? = null

    /**
     * With no annotation, Gson matches this by its field name; if it stays null, getAudienceId
     * fills it from the first session member.
     */
    private var audienceId: String? = null

    // Lazily taken from the first session member and cached
    fun getAudienceId(): String? {
        // A null result is not cached, so every call looks again while the member list is missing,
        // empty, or its first entry has no audienceId.
        if (audienceId == null) {
            audienceId = sessionMembers?.let { it.firstOrNull() }?.audienceId
        }
        VmLog.e(SessionDetailsResponse::class.java.simpleName, "audienceId = ${audienceId}")
        return audienceId
    }

    @VS("audience")
    var audience: Audience? = null

    @VS("presenter")
    var presenterInfo: Presenter? = null //singlepresenter

    @VS("presenters")
    var presenterInfoList: List<Presenter>? = null //all presenters

    @VS("presentersetting")
    var presenterSettings: List<PresenterSetting>? = null

    /**
     * Appears in the toString summary; like domainRequired, zaid and registrationResponse, it
     * binds by field name.
     */
    var validData: Boolean = false

    @VS("registrationSetting")
    var registrationSettings: RegistrationSettings? = null

    @VS("textBox")
    var textBoxList: List<TextBox>? = null

    @VS("multipleChoice")
    var multipleChoiceList: List<MultipleChoice>? = null

    @VS("textArea")
    var textAreaList: List<TextArea>? = null

    @VS("starRating")
    var starRatingList: List<StarRating>? = null

    @VS("fieldOption")
    var fieldOptionList: List<FieldOption>? = null

    @VS("fields")
    var fieldList: List<Field>? = null

    @VS("ticketPayments")
    var ticketPayments: ArrayList<TicketPayment>? = null

    @VS("ticketSettings")
    var ticketSettings: List<TicketSetting>? = null

    @VS("tickets")
    var tickets: List<Ticket>? = null

    var domainRequired: Int = 0

    var zaid: String? = null

    @VS("forms")
    var forms: List<Form>? = null

    var registrationResponse: String? = null

    override fun toString(): String {
        // Both objects are needed, so an empty string is returned rather than a partial summary.
        // The !! calls rely on these mutable fields not changing between this check and their use.
        if (session != null && sessionSettings != null) {
            val sT = ", sT:${session!!.scheduledTime}"
            val eT = ", eT:${session!!.scheduledEndTime}"
            // sessionMemberId reads the audienceId field directly, not getAudienceId(), so it
            // shows null if nothing has set or cached it yet.
            return "(sessionName :: ${session!!.sessionName}, shortenKey:${sessionSettings!!.shortenKey}, sessionMemberId:${this.audienceId}, status:${(session!!.status)}${sT}${eT}, validData = ${validData})"
        } else {
            return ""
        }
    }
}
