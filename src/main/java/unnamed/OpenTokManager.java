package unnamed;

import com.zoho.showtime.viewer.model.broadcast.access.AccessRequest;

/**
 * The viewer's mic (speak) state with the presenter: the latest access request and the state it
 * ended in. The order of AccessRequestState is read by ordinal (AccessRequest.getAccessState,
 * PEXUtility.updateAccessRequest): 5-6 are active, 10 and 13-14 on hold, 15 a poke.
 */
public enum OpenTokManager {
    INSTANCE;

    public enum AccessRequestState {
        DEFAULT,
        USER_REQUESTED,
        PRESENTER_REQUESTED,
        PRESENTER_GRANTED_USER_REQUEST,
        PRESENTER_DENIED_USER_REQUEST,
        PRESENTER_REQUEST_ACTIVE,
        USER_REQUEST_ACTIVE,
        USER_DENIED_USER_REQUEST,
        PRESENTER_ENDS,
        USER_DENIED_PRESENTER_REQUEST,
        USER_OPEN_TALK_ON_HOLD,
        USER_ENDS,
        PRESENTER_OPEN_TALK_REQUESTED,
        USER_MUTED,
        PRESENTER_MUTED,
        PRESENTER_POKED
    }

    /** The state the last access request left the mic in; reset goes back to DEFAULT. */
    public static class MicState {
        private volatile AccessRequestState state = AccessRequestState.DEFAULT;

        public AccessRequestState get() {
            return state;
        }

        public void set(AccessRequestState state) {
            this.state = state == null ? AccessRequestState.DEFAULT : state;
        }

        public void reset() {
            state = AccessRequestState.DEFAULT;
        }
    }

    public final MicState micFinalState = new MicState();
    private AccessRequest recentAccessRequest;

    public AccessRequest getRecentAccessRequest() {
        return recentAccessRequest;
    }

    public void setRecentAccessRequest(AccessRequest accessRequest) {
        recentAccessRequest = accessRequest;
        if (accessRequest != null) {
            micFinalState.set(accessRequest.accessRequestState);
        }
    }

    public void resetRecentAccessRequest() {
        recentAccessRequest = null;
        micFinalState.reset();
    }

    /** Leaving the talk drops the mic state. */
    public void finishOpenTok() {
        resetRecentAccessRequest();
    }
}
