/*
 * Consumer that passes each SessionMember it receives to ViewerJoinActivity.setSessionMember, for
 * the activity reached through the enclosing ViewerJoinActivity$7 object.
 */
package com.zoho.showtime.viewer.activity.presentation;

import com.zoho.showtime.viewer.model.userinfo.SessionMember;

import unnamed.ResultConsumer;

public class ViewerJoinActivity$7$1 implements ResultConsumer<SessionMember> {
    public final ViewerJoinActivity$7 outer;

    public ViewerJoinActivity$7$1(final ViewerJoinActivity$7 outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void accept(final SessionMember member) throws Exception {
        ViewerJoinActivity.setSessionMember(this.outer.activity, member);
    }
}
