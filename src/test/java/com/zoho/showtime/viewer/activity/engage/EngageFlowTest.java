/*
 * Exercises the after-talk screens without a server. It covers the routing from
 * SessionEvaluationActivity and the empty-input checks in FeedbackActivity and AddEmailActivity,
 * which report through a custom toast that latestToastText reads. It also covers the touch
 * handling ExtensionUtils.enableEditTextScroll adds to an answer box inside a ScrollView, and the
 * presenter list ThankYouActivity builds from TalkDetails.
 */
package com.zoho.showtime.viewer.activity.engage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.Toast;

import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.model.AudiencePresenterInfo;
import com.zoho.showtime.viewer.model.Presenter;
import com.zoho.showtime.viewer.model.PresenterSetting;
import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.util.common.ExtensionUtils;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EngageFlowTest {

    private static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        // The toast carries a custom view, so its text is read from the R.id.toast_message
        // TextView; a toast without that view would throw here.
        return ((TextView) toast.getView().findViewById(R.id.toast_message)).getText().toString();
    }

    @Test
    public void afterTheSessionAnUnregisteredGuestIsAskedForNameAndEmail() {
        // A plain Activity hosts the call, so the routing does not depend on any of the app's own
        // screens.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        SessionEvaluationActivity.Companion.navigateAfterSession(host);

        // Nothing registers the guest in this test, so the unregistered branch leads to
        // AddEmailActivity.
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(AddEmailActivity.class.getName(), next.getComponent().getClassName());
        // The host is finished after the start, so going back does not return to it.
        assertTrue(host.isFinishing());
    }

    @Test
    public void sendingARatingOfNoStarsAsksForARating() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        // No stars were set, so sending is refused with a toast instead of a request.
        feedback.onOptionsItemSelected(new RoboMenuItem(R.id.action_send));

        assertEquals(feedback.getString(R.string.feedback_please_rate), latestToastText());
    }

    @Test
    public void sendingNeitherNameNorEmailAsksForBoth() {
        AddEmailActivity addEmail = Robolectric.buildActivity(AddEmailActivity.class).setup().get();
        ((TextView) addEmail.findViewById(R.id.text_user_name_add_email_layout)).setText("");
        ((TextView) addEmail.findViewById(R.id.text_user_email_add_email_layout)).setText("");

        // Both boxes were emptied first so any prefilled values cannot hide the check, and a
        // single toast covers both missing values.
        addEmail.onOptionsItemSelected(new RoboMenuItem(R.id.action_send));

        assertEquals(addEmail.getString(R.string.join_by_user_name_email_empty), latestToastText());
    }

    @Test
    public void aDragInsideAFocusedAnswerBoxAwayFromItsParentsCornerKeepsTheFormFromScrolling() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The array records the last disallow flag the overridden ScrollView received.
        boolean[] disallowed = new boolean[1];
        ScrollView form = new ScrollView(host) {
            // The override records the flag and still calls super, so the ScrollView keeps its
            // normal behaviour.
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                disallowed[0] = disallow;
                super.requestDisallowInterceptTouchEvent(disallow);
            }
        };
        FrameLayout field = new FrameLayout(host);
        field.setPadding(0, 200, 0, 0); // the answer box sits below a label
        TextInputEditText answer = new TextInputEditText(host);
        // The box is 300 by 100 pixels and starts 200 pixels down, so the move at (20, 20) in the
        // box's own coordinates sits at (20, 220) in the field, away from the field's top-left
        // corner.
        field.addView(answer, new FrameLayout.LayoutParams(300, 100));
        form.addView(field);
        host.setContentView(form);
        // Idling lets layout run, so the box has its size and position before the touch.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ExtensionUtils.enableEditTextScroll(answer, form);
        // The box has to be focused for the added touch handling to act, as the test's name
        // requires.
        answer.requestFocus();

        // A lone ACTION_MOVE with no DOWN before it is dispatched straight to the box.
        answer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 20, 20, 0));

        // True means the box asked the form to stop intercepting, so the drag moves inside the box
        // instead of scrolling the form.
        assertTrue(disallowed[0]);
    }

    @Test
    public void theThankYouPageShowsTheTalksPresenters() {
        Presenter presenter = new Presenter();
        presenter.id = "pr1";
        presenter.name = "Pat Presenter";
        Presenter coPresenter = new Presenter(); // one without a setting of its own
        coPresenter.id = "pr2";
        coPresenter.name = "Cam Copresenter";
        AudiencePresenterInfo info = new AudiencePresenterInfo();
        info.presenters = Arrays.asList(presenter, coPresenter);
        // Only pr1 gets a setting, and pr2 must still be listed.
        info.presenterSettings = Collections.singletonList(new PresenterSetting("Pat", null, "pr1", "Host", null, null));
        TalkDetails.INSTANCE.audiencePresenterInfo = info;

        ThankYouActivity thanks = Robolectric.buildActivity(ThankYouActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The shared TalkDetails field is reset once the screen has read it, so later tests start
        // without presenter info.
        TalkDetails.INSTANCE.audiencePresenterInfo = null;

        RecyclerView presenters = thanks.findViewById(R.id.presenterRecyclerView);
        // Both presenters are counted, including the one that has no setting.
        assertEquals(2, presenters.getAdapter().getItemCount());
        // No presenter message was seeded here, so the screen shows the thanks_text resource.
        assertEquals(thanks.getString(R.string.thanks_text), ((TextView) thanks.findViewById(R.id.text_thanks_from_presenter)).getText().toString());
    }
}
