/*
 * Models one mic, open-talk or screen-share access request between an audience member and the
 * presenter, and derives a client-side OpenTokManager.AccessRequestState from its raw fields.
 * initState resets accessRequestState to DEFAULT, then reads the numeric requestType, accessType,
 * state and response together with the member-id fields. It compares those ids with the current
 * member id and the moderator id held in the shared TalkDetails.INSTANCE, and it may write the
 * moderator id there. postHandlingStates then refines the result for mute, poke and end cases. The
 * remaining methods compare requests by id, by time or field by field, and test whether a member
 * id takes part in the request.
 */
package com.zoho.showtime.viewer.model.broadcast.access;

import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;

import unnamed.LogMessageBuilder;
import unnamed.OpenTokManager;

public class AccessRequest {

    public static final String TAG = AccessRequest.class.getCanonicalName();

    public static final int NO_DATA = -1;

    /**
     * Values of the state field. getAccessState maps client states back to these, and initState
     * and postHandlingStates branch on them.
     */
    public static final int DEFAULT = 0;

    public static final int ON_HOLD = 1;

    public static final int ACTIVE = 2;

    public static final int PRESENTER_POKED = 3;

    /**
     * Values of response. Any other value counts as neither allowed nor denied, and a denial
     * counts as revocation in isAccessRevoked and isCancelledBy.
     */
    public static final int RESPONSE_ALLOWED = 1;

    public static final int RESPONSE_DENIED = 2;

    /**
     * The AUDIENCE and PRESENTER values are compared with accessType. The OPEN_TALK value is
     * compared with requestType, alongside MIC and SCREEN_SHARE below.
     */
    public static final int AUDIENCE_REQUEST_ACCESS_TYPE = 1;

    public static final int PRESENTER_REQUEST_ACCESS_TYPE = 2;

    public static final int OPEN_TALK_ACCESS_REQUEST_TYPE = 3;

    public static final int MIC_ACCESS_REQUEST_TYPE = 1;

    public static final int SCREEN_SHARE_ACCESS_REQUEST_TYPE = 2;

    /**
     * The only key used for ordering: compare and SessionAccessRequestComparator look at nothing
     * else.
     */
    public long time;

    public long responseTime;

    public long revokedTime;

    public long requestTime;

    public int state;

    public int response;

    public int requestType;

    public int accessType;

    public String id;

    public String accessResponseId;

    public String accessRequestId;

    /**
     * Member ids. The private is...By and is...To helpers match them against a given id.
     */
    public String requestedBy;

    public String requestedTo;

    public String handledBy;

    public String stateChangedBy;

    public String revokedBy;

    public String revokedTo;

    public String talkId;
    public String sessionId;

    public String talk;
    public String orgId;

    /**
     * Null until initState runs, which recomputes it from scratch on each call.
     */
    public OpenTokManager.AccessRequestState accessRequestState;


    /**
     * The switch reads the constant's ordinal, so reordering or inserting constants in
     * AccessRequestState changes what each state maps to. A null state and any ordinal not listed
     * give DEFAULT.
     */
    public static int getAccessState(OpenTokManager.AccessRequestState accessRequestState) {

        if (accessRequestState == null) {
            return DEFAULT;
        }
        // Mapped by the ordinal position of the state
        switch (accessRequestState.ordinal()) {

            case 5:
            case 6:
                return ACTIVE;

            case 10:
            case 13:
            case 14:
                return ON_HOLD;

            case 15:
                return PRESENTER_POKED;

            default:
                return DEFAULT;
        }

    }

    /**
     * True when the id appears as handledBy or as stateChangedBy.
     */
    private boolean isGrantedUser(String myUserType) {
        return isHandledBy(myUserType) || isStateChangedBy(myUserType);
    }

    /**
     * Returns 1 when the other time is later than this.time, 0 when they are equal and -1 when it
     * is earlier. For example, this.time 100 against 150 gives 1. The logs only record which case
     * was taken.
     */
    private int compare(long accessRequestTime) {
        if (time < accessRequestTime) {
            VmLog.e(TAG, "\nisMoreRecentAccessRequest :: new state");
            return 1;
        } else if (time == accessRequestTime) {
            VmLog.e(TAG, "\nisMoreRecentAccessRequest :: same state");
            return 0;
        } else {
            VmLog.e(TAG, "\nisMoreRecentAccessRequest :: old state");
            return -1;
        }
    }

    /**
     * All six id helpers share one rule: a null field or a null argument never matches, so an
     * unknown member or moderator id matches nothing.
     */
    private boolean isRequestedBy(String myUserType) {
        return requestedBy != null && myUserType != null && requestedBy.equals(myUserType);
    }

    private boolean isRequestedTo(String myUserType) {
        return requestedTo != null && myUserType != null && requestedTo.equals(myUserType);
    }

    private boolean isHandledBy(String myUserType) {
        return handledBy != null && myUserType != null && handledBy.equals(myUserType);
    }

    private boolean isStateChangedBy(String myUserType) {
        return stateChangedBy != null && myUserType != null && stateChangedBy.equals(myUserType);
    }

    private boolean isRevokedBy(String myUserType) {
        return revokedBy != null && myUserType != null && revokedBy.equals(myUserType);
    }

    private boolean isRevokedTo(String myUserType) {
        return revokedTo != null && myUserType != null && revokedTo.equals(myUserType);
    }

    /**
     * Revoked on a denial, or when any revoker id is set, whoever that is.
     */
    public boolean isAccessRevoked() {
        boolean revoked = response == RESPONSE_DENIED || revokedBy != null;
        VmLog.d(TAG, "\nisAccessRevoked :: " + revoked);
        return revoked;
    }

    /**
     * An id cancelled the request if it revoked it, or if the response is a denial and that id
     * handled the request or changed its state. For example, response 2 with handledBy equal to
     * the moderator id is true for the moderator.
     */
    private boolean isCancelledBy(String userType) {
        return isRevokedBy(userType) || (response == RESPONSE_DENIED && isGrantedUser(userType));
    }

    public boolean isMicRequestType() {
        boolean isMicRequestType = requestType == MIC_ACCESS_REQUEST_TYPE;
        VmLog.d(TAG, "isMicRequestType :: " + isMicRequestType);
        return isMicRequestType;
    }

    public boolean isOpenTalkRequestType() {
        boolean isOpenTalkRequestType = requestType == OPEN_TALK_ACCESS_REQUEST_TYPE;
        VmLog.d(TAG, "isOpenTalkRequestType :: " + isOpenTalkRequestType);
        return isOpenTalkRequestType;
    }

    /**
     * initState only interprets mic and open-talk requests, so a screen-share request keeps
     * accessRequestState DEFAULT.
     */
    public boolean isScreenShareRequestType() {
        boolean isScreenShareRequestType = requestType == SCREEN_SHARE_ACCESS_REQUEST_TYPE;
        VmLog.d(TAG, "isScreenShareRequestType :: " + isScreenShareRequestType);
        return isScreenShareRequestType;
    }

    /**
     * Runs as a chain of independent ifs, so later matches overwrite earlier ones. When the member
     * id and the moderator id are equal, the moderator outcome wins. ON_HOLD maps to a mute by
     * whoever changed the state, and PRESENTER_POKED maps straight across. DEFAULT maps to an end
     * by whoever cancelled. ACTIVE leaves the value untouched.
     */
    private void postHandlingStates() {
        if (state == ON_HOLD && isStateChangedBy(TalkDetails.INSTANCE.getSessionMemberId())) {
            accessRequestState = OpenTokManager.AccessRequestState.USER_MUTED;
            LogMessageBuilder.log(new StringBuilder("postHandlingStates :: user muted :: "), accessRequestState, TAG);
        }

        if (state == ON_HOLD && isStateChangedBy(TalkDetails.INSTANCE.moderatorSessionMemberId)) {
            accessRequestState = OpenTokManager.AccessRequestState.PRESENTER_MUTED;
            LogMessageBuilder.log(new StringBuilder("postHandlingStates :: presenter muted :: "), accessRequestState, TAG);
        }

        if (state == PRESENTER_POKED) {
            accessRequestState = OpenTokManager.AccessRequestState.PRESENTER_POKED;
            LogMessageBuilder.log(new StringBuilder("postHandlingStates :: presenter pokes :: "), accessRequestState, TAG);
        }

        if (state == DEFAULT) {

            if (isCancelledBy(TalkDetails.INSTANCE.getSessionMemberId())) {
                accessRequestState = OpenTokManager.AccessRequestState.USER_ENDS;
                LogMessageBuilder.log(new StringBuilder("postHandlingStates :: user ends :: "), accessRequestState, TAG);
            }

            if (isCancelledBy(TalkDetails.INSTANCE.moderatorSessionMemberId)) {
                accessRequestState = OpenTokManager.AccessRequestState.PRESENTER_ENDS;
                LogMessageBuilder.log(new StringBuilder("postHandlingStates :: presenter ends :: "), accessRequestState, TAG);
            }
        }
    }

    /**
     * Must run before accessRequestState is read. An audience request not sent by this member, or
     * any other request type, stays DEFAULT.
     */
    public void initState() {

        this.accessRequestState = OpenTokManager.AccessRequestState.DEFAULT;
        VmLog.e(TAG, "---------------------- START -----------------------------");
        VmLog.v(TAG, "initState :: accessRequestState :: " + accessRequestState);
        VmLog.i(TAG, "moderatorSessionMemberId = " + TalkDetails.INSTANCE.moderatorSessionMemberId);
        VmLog.i(TAG, "sessionMemberId = " + TalkDetails.INSTANCE.getSessionMemberId());

        // Open talk requests are handled like mic access requests
        if (requestType == MIC_ACCESS_REQUEST_TYPE || requestType == OPEN_TALK_ACCESS_REQUEST_TYPE) {

            // Audience requested access
            if (accessType == AUDIENCE_REQUEST_ACCESS_TYPE && isRequestedBy(TalkDetails.INSTANCE.getSessionMemberId())) {

                // The moderator id is taken from the recipient only when no moderator is known
                // yet. The isCancelledBy and isGrantedUser checks below depend on it.
                if (TalkDetails.INSTANCE.moderatorSessionMemberId == null) {
                    TalkDetails.INSTANCE.moderatorSessionMemberId = requestedTo;
                }

                // Any state other than DEFAULT keeps the DEFAULT value set above unless a later
                // branch replaces it.
                if (state == DEFAULT) {
                    accessRequestState = OpenTokManager.AccessRequestState.USER_REQUESTED;
                }

                VmLog.v(TAG, "initState :: Audience requested :: " + accessRequestState);

                // A denial or revocation by the moderator takes precedence over any grant.
                if (isCancelledBy(TalkDetails.INSTANCE.moderatorSessionMemberId)) {
                    accessRequestState = OpenTokManager.AccessRequestState.PRESENTER_DENIED_USER_REQUEST;
                    VmLog.v(TAG, "initState :: Presenter denied :: " + accessRequestState);
                } else if (response == RESPONSE_ALLOWED && isGrantedUser(TalkDetails.INSTANCE.moderatorSessionMemberId)) {

                    // Reached only when the response is allowed and the moderator handled the
                    // request or changed its state.
                    if (state == DEFAULT) {
                        accessRequestState = OpenTokManager.AccessRequestState.PRESENTER_GRANTED_USER_REQUEST;
                        VmLog.v(TAG, "initState :: Presenter granted access :: " + accessRequestState);
                    }

                    // The member's own cancellation is checked before the moderator's, so it wins
                    // when both apply.
                    if (isCancelledBy(TalkDetails.INSTANCE.getSessionMemberId())) {
                        accessRequestState = OpenTokManager.AccessRequestState.USER_DENIED_USER_REQUEST;
                        VmLog.v(TAG, "initState :: user denies to speak :: " + accessRequestState);

                    } else if (isCancelledBy(TalkDetails.INSTANCE.moderatorSessionMemberId)) {
                        accessRequestState = OpenTokManager.AccessRequestState.PRESENTER_DENIED_USER_REQUEST;
                        LogMessageBuilder.log(new StringBuilder("initState :: presenter ends :: "), accessRequestState, TAG);
                    } else {

                        // After ACTIVE becomes USER_REQUEST_ACTIVE, postHandlingStates leaves it
                        // alone. For ON_HOLD, PRESENTER_POKED or DEFAULT, postHandlingStates may
                        // replace the value.
                        if (state == ACTIVE) {
                            accessRequestState = OpenTokManager.AccessRequestState.USER_REQUEST_ACTIVE;
                            VmLog.v(TAG, "initState :: user accepts to speak :: " + accessRequestState);
                        }

                        postHandlingStates();
                    }
                }
            } else if (accessType == PRESENTER_REQUEST_ACCESS_TYPE) {

                // Unlike the audience branch, a presenter request always overwrites the shared
                // moderator id with its sender.
                TalkDetails.INSTANCE.moderatorSessionMemberId = this.requestedBy;

                if (isOpenTalkRequestType()) {
                    accessRequestState = OpenTokManager.AccessRequestState.PRESENTER_OPEN_TALK_REQUESTED;
                } else {
                    accessRequestState = OpenTokManager.AccessRequestState.PRESENTER_REQUESTED;
                }

                VmLog.v(TAG, "initState :: Presenter requests user :: " + accessRequestState);

                // With state DEFAULT, postHandlingStates checks cancellation again and turns this
                // into USER_ENDS, or PRESENTER_ENDS if the moderator matches too.
                // USER_DENIED_PRESENTER_REQUEST survives only for other states.
                if (isCancelledBy(TalkDetails.INSTANCE.getSessionMemberId())) {
                    accessRequestState = OpenTokManager.AccessRequestState.USER_DENIED_PRESENTER_REQUEST;
                    VmLog.v(TAG, "initState :: user denies to speak :: " + accessRequestState);

                    postHandlingStates();
                } else if (isCancelledBy(TalkDetails.INSTANCE.moderatorSessionMemberId)) {
                    // A moderator cancellation ends the request directly, and postHandlingStates
                    // is skipped.
                    accessRequestState = OpenTokManager.AccessRequestState.PRESENTER_ENDS;
                    LogMessageBuilder.log(new StringBuilder("initState :: presenter ends :: "), accessRequestState, TAG);
                } else {

                    // ACTIVE becomes PRESENTER_REQUEST_ACTIVE, and postHandlingStates then leaves
                    // it unchanged.
                    if (state == ACTIVE) {
                        accessRequestState = OpenTokManager.AccessRequestState.PRESENTER_REQUEST_ACTIVE;
                        VmLog.v(TAG, "initState :: user accepts to speak :: " + accessRequestState);
                    }

                    postHandlingStates();
                }
            }
        }
        VmLog.e(TAG, "---------------------- END -----------------------------");
    }

    /**
     * True when the id matches any of the six participant fields. A null id always gives false.
     */
    public boolean isUser(String myUserType) {
        boolean isUser = isGrantedUser(myUserType) || isRequestedBy(myUserType) || isRequestedTo(myUserType) || isRevokedBy(myUserType) || isRevokedTo(myUserType);
        VmLog.e(TAG, "isUserMe :: " + isUser);
        return isUser;
    }

    /**
     * Compares only accessRequestId through ViewMoteUtil.equals. A null argument gives false.
     */
    public boolean isSameAccessRequestTransaction(AccessRequest newAccessRequest) {
        boolean isSameAccessRequestTransaction = newAccessRequest != null && ViewMoteUtil.equals(this.accessRequestId, newAccessRequest.accessRequestId);
        VmLog.i(TAG, "\nisSameAccessRequestTransaction? :: " + isSameAccessRequestTransaction);
        return isSameAccessRequestTransaction;
    }

    /**
     * Returns an int, not a boolean: 1 when the new request's time is later, 0 when equal, and -1
     * when earlier or when the argument is null. For example, time 200 against a new 150 gives -1.
     * The id comparison is only logged and does not affect the result.
     */
    public int isMoreRecentAccessRequest(AccessRequest newAccessRequest) {
        if (newAccessRequest == null) {
            return -1;
        }
        VmLog.i(TAG, "\ntime = " + time + ", newAccessRequest.time = " + newAccessRequest.time);
        VmLog.i(TAG, "\nisMoreRecentAccessRequest :: sameRequestId? :: " + ViewMoteUtil.equals(this.accessRequestId, newAccessRequest.accessRequestId));

        return compare(newAccessRequest.time);
    }

    /**
     * newAccessRequest must be non-null because it is read without a check. response,
     * accessResponseId, revokedTo and accessRequestState are not part of the comparison.
     */
    @Deprecated
    public boolean isSameAccessRequest(AccessRequest newAccessRequest) {

        boolean isSameAccessRequest = false;

        if (this.accessType == newAccessRequest.accessType &&
                this.requestTime == newAccessRequest.requestTime &&
                this.requestType == newAccessRequest.requestType &&
                this.responseTime == newAccessRequest.responseTime &&
                this.revokedTime == newAccessRequest.revokedTime &&
                this.state == newAccessRequest.state &&
                this.time == newAccessRequest.time &&

                ViewMoteUtil.equals(this.requestedBy, newAccessRequest.requestedBy) &&
                ViewMoteUtil.equals(this.accessRequestId, newAccessRequest.accessRequestId) &&
                ViewMoteUtil.equals(this.talk, newAccessRequest.talk) &&
                ViewMoteUtil.equals(this.sessionId, newAccessRequest.sessionId) &&
                ViewMoteUtil.equals(this.id, newAccessRequest.id) &&
                ViewMoteUtil.equals(this.talkId, newAccessRequest.talkId) &&
                ViewMoteUtil.equals(this.requestedTo, newAccessRequest.requestedTo) &&
                ViewMoteUtil.equals(this.orgId, newAccessRequest.orgId) &&
                ViewMoteUtil.equals(this.stateChangedBy, newAccessRequest.stateChangedBy) &&
                ViewMoteUtil.equals(this.handledBy, newAccessRequest.handledBy) &&
                ViewMoteUtil.equals(this.revokedBy, newAccessRequest.revokedBy)
                ) {
            isSameAccessRequest = true;
        }
        VmLog.e(TAG, "isSameAccessRequest :: " + isSameAccessRequest);
        return isSameAccessRequest;
    }

    /**
     * Shows only the derived state, state, requestType and time, which are the values the state
     * logic and the ordering depend on.
     */
    @Override
    public String toString() {
        return "[" +
                "accessRequestState :: " + this.accessRequestState +
                ", state = " + state +
                ", requestType = " + requestType +
                ", time = " + time +
                "]";
    }

}
