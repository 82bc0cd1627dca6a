/*
 * Has the presenter open poll1 and poll2 and then publish poll1's results. It waits until the
 * shared poll lists hold one answered and one unanswered poll, and only then opens the poll list.
 * It checks for two tabs and reads the first row's question on each page. Tapping the unanswered
 * row must start the dialog for poll2.
 */
package com.zoho.showtime.viewer.activity.poll;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zoho.showtime.viewer.R;
import com.zoho.showtime.viewer.SeededTalk;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J15: browsing the talk's polls: an open poll is on the unanswered tab, one with results on the answered tab. */
@RunWith(RobolectricTestRunner.class)
public class PollListActivityTest {

    @Test
    public void theListShowsUnansweredAndAnsweredPolls() throws Exception {
        SeededTalk talk = SeededTalk.join();
        talk.control("/control/t1/poll?pollId=poll1");
        talk.control("/control/t1/poll?pollId=poll2");
        talk.control("/control/t1/poll?pollId=poll1&actionType=2"); // poll1's results are out
        // The pushes arrive asynchronously; opening the list before both counts settle would build
        // the tabs from partial state.
        SeededTalk.runUntil(() -> ViewMoteUtil.getAnsweredPolls().size() == 1 && ViewMoteUtil.getUnansweredPolls().size() == 1);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PollListActivity.class).putExtra("talk_id_intent", "t1");
        PollListActivity activity = Robolectric.buildActivity(PollListActivity.class, intent).setup().get();
        // The list view exists only once the first page's fragment is attached.
        SeededTalk.runUntil(() -> activity.findViewById(android.R.id.list) != null);

        assertEquals(2, activity.getSupportActionBar().getTabCount());
        ListView unanswered = activity.findViewById(android.R.id.list);
        assertEquals("Which topic next?", question(unanswered));
        activity.viewPager.setCurrentItem(1);
        // The second page's fragment is created on paging, so waiting for two fragments ensures
        // index 1 has a view before it is read.
        SeededTalk.runUntil(() -> activity.getSupportFragmentManager().getFragments().size() == 2);
        View answeredPage = activity.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("How is the session so far?", question(answeredPage.findViewById(android.R.id.list)));

        // A null view is accepted here; the item listener still gets position 0, the only
        // unanswered poll.
        unanswered.performItemClick(null, 0, 0); // the guest opens the unanswered poll
        assertEquals("poll2", shadowOf(activity).getNextStartedActivity().getStringExtra("poll_id_intent"));
        talk.stop();
    }

    /**
     * Builds row 0 straight from the adapter, so it works without the list being laid out; the
     * list must hold at least one item.
     */
    private static String question(ListView list) {
        View row = list.getAdapter().getView(0, null, list);
        return ((TextView) row.findViewById(R.id.asked_poll_question)).getText().toString();
    }
}
