/*
 * Filter that keeps only a SessionMember whose audience id equals the activity's current audience
 * id, logging both ids at info level on each test.
 */
package com.zoho.showtime.viewer.activity.presentation;

import com.zoho.showtime.viewer.model.userinfo.SessionMember;
import com.zoho.showtime.viewer.util.common.VmLog;

import unnamed.ItemFilter;
import unnamed.LogMessageBuilder;

public class ViewerJoinActivity$7$2 implements ItemFilter<SessionMember> {
    public final ViewerJoinActivity$7 outer;

    public ViewerJoinActivity$7$2(final ViewerJoinActivity$7 outer) {
        super();
        this.outer = outer;
    }

    @Override
    public boolean test(final SessionMember member) throws Exception {
        VmLog.i(ViewerJoinActivity.TAG, LogMessageBuilder.newBuilder("registeredMember.getAudienceId() = ").append(member.getAudienceId()).append(", audienceId = ").append(ViewerJoinActivity.getAudienceId(this.outer.activity)).toString());
        // equals is called on the member's id, so a null member id throws NullPointerException,
        // while a null activity id simply fails the match.
        return member.getAudienceId().equals(ViewerJoinActivity.getAudienceId(this.outer.activity));
    }
}
