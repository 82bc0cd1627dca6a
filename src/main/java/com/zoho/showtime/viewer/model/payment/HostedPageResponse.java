/*
 * Response for a hosted payment page, carrying the session member and ticket payment parsed from
 * the keys sessionMember and ticketPayment, on top of ViewerResponse.
 */
package com.zoho.showtime.viewer.model.payment;

import com.zoho.showtime.viewer.model.ViewerResponse;
import com.zoho.showtime.viewer.model.userinfo.SessionMember;

import com.google.gson.annotations.SerializedName;

public class HostedPageResponse extends ViewerResponse {

    @SerializedName("sessionMember")
    public SessionMember sessionMember;

    @SerializedName("ticketPayment")
    public TicketPayment ticketPayment;
}
