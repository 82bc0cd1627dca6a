/*
 * Dialog button handler that cancels the attendee's registration. When run, the task saves the
 * zaid and audience id to preferences, then calls the cancel API. Work is scheduled on the
 * background scheduler and results are delivered on the main-thread scheduler, with a logging-out
 * progress message shown on subscription. A 200 response shows the cancellation message and clears
 * the session when the returned member's status is -3. A response carrying an error is passed to
 * postErrorResponse; anything else, or a thrown exception, shows the generic error.
 */
package com.zoho.showtime.viewer.activity.presentation;

import com.zoho.showtime.viewer.R;

import android.content.DialogInterface;

import com.zoho.showtime.viewer.model.userinfo.RegistrationCancelResponse;
import com.zoho.showtime.viewer.model.userinfo.SessionMember;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import java.util.concurrent.Callable;

import unnamed.LogMessageBuilder;
import unnamed.MainThreadSchedulers;
import unnamed.ObservableStream;
import unnamed.ResultConsumer;
import unnamed.SessionCleaner;
import unnamed.SubscriptionHandle;
import unnamed.WorkerSchedulers;

public class ViewerJoinActivity$4 implements DialogInterface.OnClickListener {
    public final ViewerJoinActivity activity;

    public ViewerJoinActivity$4(final ViewerJoinActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        // fromCallable defers the preference writes and the API call until subscribe is called at
        // the end of this chain.
        ObservableStream.fromCallable(new Callable<RegistrationCancelResponse>() {
            @Override
            public RegistrationCancelResponse call() throws Exception {
                // Both ids are saved before the API call, so they are stored even if the call then
                // throws.
                ViewMoteUtil.INSTANCE.savePrefZaid(ViewerJoinActivity.getZaid(ViewerJoinActivity$4.this.activity));
                ViewMoteUtil.INSTANCE.saveAudienceId(ViewerJoinActivity.getAudienceId(ViewerJoinActivity$4.this.activity));
                return APIUtility.INSTANCE.cancelRegistration(ViewerJoinActivity.getAudienceId(ViewerJoinActivity$4.this.activity));
            }
        }).doOnSubscribe(new ResultConsumer<SubscriptionHandle>() {
            @Override
            public void accept(final SubscriptionHandle subscription) throws Exception {
                ViewerJoinActivity$4.this.activity.showProgressResourceOnUi(R.string.logging_out_message);
            }
        }).subscribeOn(WorkerSchedulers.background()).observeOn(MainThreadSchedulers.mainThread()).subscribe(new ResultConsumer<RegistrationCancelResponse>() {
            @Override
            public void accept(final RegistrationCancelResponse response) throws Exception {
                LogMessageBuilder.logValue("response = ", response, ViewerJoinActivity.TAG);
                // Only 200 counts as success. A non-200 response with a null error falls through
                // to the generic message.
                if (response.responseCode == 200) {
                    ViewerJoinActivity.showErrorCodeOnce(ViewerJoinActivity$4.this.activity, R.string.registration_attendee_cancelled, -1);
                    final SessionMember sessionMember = response.getSessionMember();
                    // The session is cleared only when a member is returned and its status is
                    // exactly -3; otherwise the cancellation message is the only effect.
                    if (sessionMember != null && sessionMember.status == -3) {
                        SessionCleaner.clearSession(sessionMember.sessionId, false);
                    }
                }
                else if (response.error != null) {
                    ViewerJoinActivity.postErrorResponse(ViewerJoinActivity$4.this.activity, response);
                }
                else {
                    ViewerJoinActivity.showResultError(ViewerJoinActivity$4.this.activity, R.string.pex_error, 0);
                }
            }
        }, new ResultConsumer<Throwable>() {
            @Override
            public void accept(final Throwable throwable) throws Exception {
                // Progress is dismissed before the error is shown. The exception is printed, not
                // rethrown.
                ViewerJoinActivity$4.this.activity.dismissProgress();
                throwable.printStackTrace();
                ViewerJoinActivity.showResultErrorAgain(ViewerJoinActivity$4.this.activity, R.string.pex_error, 0);
            }
        });
    }
}
