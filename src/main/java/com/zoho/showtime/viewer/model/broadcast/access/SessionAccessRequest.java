/*
 * Response wrapper that carries either a single access request or a list of them, and picks the
 * one the client should act on. getAccessRequest prefers the single field. Otherwise it sorts the
 * list newest first by time and takes the head. It may then record the moderator id in
 * TalkDetails.INSTANCE before running initState, so initState sees that id and the returned
 * request has its state derived.
 */
package com.zoho.showtime.viewer.model.broadcast.access;

import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.model.ViewerResponse;

import java.util.Collections;
import java.util.List;

import unnamed.LogMessageBuilder;

public class SessionAccessRequest extends ViewerResponse {

    public static final int MIC_REQUEST = 1;

    public static final int SCREEN_SHARE_REQUEST = 2;
    public static final String TAG = SessionAccessRequest.class.getCanonicalName();
    public AccessRequest accessRequest;
    public List<AccessRequest> accessRequests;
    public SessionAccessRequestComparator sessionAccessRequestComparator = new SessionAccessRequestComparator();

    public SessionAccessRequest() {
    }

    public SessionAccessRequest(AccessRequest accessRequest) {
        this.accessRequest = accessRequest;
    }

    public AccessRequest getAccessRequest() {

        AccessRequest currentAccessRequest = accessRequest;

        if (currentAccessRequest == null && accessRequests != null && accessRequests.size() > 0) {

            if (accessRequests.size() > 1) {
                // Sorts the list in place, so callers holding accessRequests see the new order.
                // For example, times 5, 9, 7 become 9, 7, 5, and the request with time 9 is
                // chosen.
                Collections.sort(accessRequests, sessionAccessRequestComparator);
                LogMessageBuilder.log(new StringBuilder("accessRequests sorted :: "), accessRequests, TAG);
            }

            currentAccessRequest = accessRequests.get(0);
        }

        if (currentAccessRequest != null) {
            // requestedTo replaces the moderator id when none is known or when it equals this
            // member's own id.
            if (currentAccessRequest.requestedTo != null && (TalkDetails.INSTANCE.moderatorSessionMemberId == null || TalkDetails.INSTANCE.moderatorSessionMemberId.equals(TalkDetails.INSTANCE.getSessionMemberId()))) {
                TalkDetails.INSTANCE.moderatorSessionMemberId = currentAccessRequest.requestedTo;
            }

            currentAccessRequest.initState();

            return currentAccessRequest;
        } else {
            return null;
        }
    }

}
