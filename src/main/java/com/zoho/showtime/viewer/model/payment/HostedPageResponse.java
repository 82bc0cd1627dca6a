package com.zoho.showtime.viewer.model.payment;

import com.zoho.showtime.viewer.model.ViewerResponse;
import com.zoho.showtime.viewer.model.userinfo.SessionMember;

import unnamed.JsonKey;

public class HostedPageResponse extends ViewerResponse {

    /**
     * Each key equals its field name, so renaming a field leaves the mapped key unchanged.
     */
    @JsonKey("sessionMember")
    public SessionMember sessionMember;

    @JsonKey("ticketPayment")
    public TicketPayment ticketPayment;
}
