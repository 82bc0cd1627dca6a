package com.zoho.showtime.viewer.model.userinfo;

import com.zoho.showtime.viewer.util.common.BuildUtils;
import com.zoho.showtime.viewer.util.common.VmLog;

import com.google.gson.annotations.SerializedName;
import unnamed.LogMessageBuilder;

/**
 * {@link SessionMember} contains details of a talk user.<br/><br/>
 * <p>
 * <p>Usage: <br/>
 * <ul>
 * <li>Compare two session members by {@link #sessionMemberId}</li>
 * </ul>
 */
public class SessionMember implements Comparable<SessionMember> {

    /**
     * Status {@link #REGISTRATION_INVITED} indicates that the attendee was invited, but not yet registered for the talk.
     */
    public static final int REGISTRATION_INVITED = 0;
    /**
     * Status {@link #REGISTRATION_SUCCESS} indicates that the attendee have registered successfully
     */
    public static final int REGISTRATION_SUCCESS = 1;
    /**
     * Status {@link #WAITING_FOR_APPROVAL} implies that the attendee is waiting for approval in order to join the talk.
     */
    public static final int WAITING_FOR_APPROVAL = -1;

    /**
     * Status {@link #TRAINER_REMOVED_YOU} denotes that the trainer has removed the attendee.
     */
    public static final int TRAINER_REMOVED_YOU = -2;

    /**
     * Status {@link #ATTENDEE_CANCELLED} indicates that the attendee has cancelled.
     */
    public static final int ATTENDEE_CANCELLED = -3;

    /**
     * Status {@link #INVITATION_CANCELLED} denotes that the invitation of the attendee has been cancelled
     */
    public static final int INVITATION_CANCELLED = -100;

    /**
     * Stores name of attendee who has registered for the talk
     */
    public String name;

    /**
     * Stores email id of an attendee who registers for the talk
     */
    @SerializedName("emailId")
    public String emailId;

    /**
     * Unique Id for the attendee
     * <p>
     * <ul>
     * <li>Code Name: sessionMemberId</li>
     * </ul>
     * </p>
     */
    @SerializedName("sessionMemberId")
    public String sessionMemberId;

    /**
     * Stores talk ID of the talk the attendee is registered for.
     */
    @SerializedName("talkId")
    public String talkId;

    public String source;

    public String register;

    /**
     * Denotes type of attendee of the meeting
     */
    public String role;

    /**
     * Status of the attendee
     * {@link #REGISTRATION_INVITED}<strong> = </strong> <strong>{@value #REGISTRATION_INVITED}</strong>,
     * {@link #REGISTRATION_SUCCESS} <strong> = </strong> <strong>{@value #REGISTRATION_SUCCESS}</strong>,
     * {@link #WAITING_FOR_APPROVAL} <strong> = </strong> <strong>{@value #WAITING_FOR_APPROVAL}</strong>,
     * {@link #TRAINER_REMOVED_YOU} <strong> = </strong> <strong>{@value #TRAINER_REMOVED_YOU}</strong>,
     * {@link #ATTENDEE_CANCELLED} <strong> = </strong> <strong>{@value #ATTENDEE_CANCELLED}</strong>.<br/><br/>
     * <p>
     * <ul>
     * <li>Code Name: status</li>
     * </ul>
     * </p>
     */
    public int status;

    /**
     * Result of the registration.
     * <li>
     * Code Name: result
     * </li>
     */
    public String result;

    /**
     * Unique ID for an attendee's meeting.
     * <p>
     * <ul>
     * <li>Code Name: id</li>
     * </ul>
     * </p>
     */
    public String id;

    /**
     * Stores created time of the attendee's registration
     */
    public long time;

    /**
     * Stores Timezone
     */
    public String timezone;

    /**
     * Stores name of the attendee who registers as guest.
     */
    public String guestName;

    /**
     * Stores session status. Denotes that the latest status of attendee.
     * <p>
     * Session status can be,
     * <li>
     * {@link #REGISTRATION_INVITED}
     * </li>
     * <li>
     * {@link #REGISTRATION_SUCCESS}
     * </li>
     * <li>
     * {@link #TRAINER_REMOVED_YOU}
     * </li>
     * <li>
     * {@link #WAITING_FOR_APPROVAL}
     * </li>
     * <li>
     * {@link #ATTENDEE_CANCELLED}
     * </li>
     */
    public int sessionStatus;

    /**
     * Stores org ID
     */
    public String orgId;


    /**
     * Stores payment status.
     */
    @SerializedName("paymentStatus")
    public int paymentStatus;

    /**
     * Encrypted unique ID of an attendee.
     */
    public String encryptedSessionMemberId;

    /**
     * stores the delivery mode of audience
     */
    public String deliveryMode;

    /**
     * Stores the registered status of audience
     */
    public int registeredState;

    /**
     * Stores redirection URL for the audience
     */
    public String redirectionUrl;

    /**
     * Stores registered session Id for the audience
     */
    public String sessionId;

    /**
     * Stores session of audience
     */
    public String session;

    /**
     * Stores Audience info ID
     */
    public String audienceInfoId;

    /**
     * Two members are equal when their sessionMemberId strings match, and every other field is
     * ignored. This matches compareTo, which also uses only sessionMemberId. Any object that is
     * not a SessionMember falls back to identity comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SessionMember) {
            return sessionMemberId.equals(((SessionMember) obj).sessionMemberId);
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        return sessionMemberId != null ? sessionMemberId.hashCode() : 0;
    }

    /**
     * Picks which id to hand out as the audience id. When not a backstage build,
     * encryptedSessionMemberId is always returned, even when it is null. On a backstage build it
     * is returned only when present, and otherwise sessionMemberId is used.
     */
    public String getAudienceId() {
        // The second condition only matters on backstage builds. Outside them the first condition
        // alone sends every call down this branch and writes the encrypted id to the error log.
        if (!BuildUtils.backstage || encryptedSessionMemberId != null) {
            VmLog.e(SessionMember.class.getSimpleName(), LogMessageBuilder.begin("encryptedSessionMemberId = ").append(encryptedSessionMemberId).toString());
            return encryptedSessionMemberId;
        }
        return sessionMemberId;
    }

    /**
     * Logs both ids, so plain and encrypted ids can be matched up.
     */
    @Override
    public String toString() {
        return LogMessageBuilder.end(LogMessageBuilder.begin("(sMId = ").append(sessionMemberId).append(", eSMId = "), encryptedSessionMemberId, ")");

    }

    /**
     * Sorts members by the natural string order of sessionMemberId. Members that compare as 0 here
     * are also equal under equals.
     */
    @Override
    public int compareTo(SessionMember sessionMember) {
        return sessionMemberId.compareTo(sessionMember.sessionMemberId);
    }

}
