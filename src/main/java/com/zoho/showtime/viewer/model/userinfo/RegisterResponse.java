package com.zoho.showtime.viewer.model.userinfo;

import com.zoho.showtime.viewer.model.ViewerResponse;
import com.zoho.showtime.viewer.model.payment.TicketPayment;

import com.google.gson.annotations.SerializedName;

/**
 * {@link  RegisterResponse} holds the details returned on registration.
 */
public class RegisterResponse extends ViewerResponse {

    /**
     * stores the registered {@link SessionMember} details
     */
    @SerializedName("registration")
    public SessionMember registeredDetails;

    /**
     * stores the {@link SessionMember} of the registration
     */
    @SerializedName("sessionMember")
    public SessionMember sessionMember;

    /**
     * stores the {@link TicketPayment} of the registration
     */
    @SerializedName("ticketPayment")
    public TicketPayment ticketPayment;

    /**
     * Checks the registration is success (or) not
     *
     * @return boolean {@code true} on success of registration
     */
    public boolean isRegistrationSuccess() {
        // Success is judged from sessionMember only, not from registeredDetails. A null
        // sessionMember, or any status other than REGISTRATION_SUCCESS (1), gives false.
        return sessionMember != null && sessionMember.status == SessionMember.REGISTRATION_SUCCESS;
    }

}
