/*
 * Shows a talk's polls in two swipeable tabs, unanswered and answered, built from the poll data
 * held in ViewMoteUtil.INSTANCE. onResume and onPollsChanged call fetchPolls, which shows a status
 * message and schedules setupTabs; that task then clears the fetching flag and dismisses the
 * progress. Push commands call refreshPolls, which rebuilds the tabs only after that first fetch
 * has finished. The action bar tabs and the ViewPager update each other, and each list row opens
 * PollDialogActivity for its poll. Answer results from PEX are merged into the stored poll
 * results, and a mic access controller is created in onCreate and released by
 * destroyOpenTokViewModel.
 */
package com.zoho.showtime.viewer.activity.poll;

import com.zoho.showtime.viewer.R;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.activity.common.CommandRunnable;
import com.zoho.showtime.viewer.activity.common.NetworkListener;
import com.zoho.showtime.viewer.model.pex.PEXMessageChangeResponse;
import com.zoho.showtime.viewer.model.poll.Poll;
import com.zoho.showtime.viewer.model.poll.PollResults;
import com.zoho.showtime.viewer.model.poll.PollRuntimeDetail;
import com.zoho.showtime.viewer.model.poll.PollRuntimeDetailAnsweredComparator;
import com.zoho.showtime.viewer.model.poll.PollRuntimeDetailUnansweredComparator;
import com.zoho.showtime.viewer.model.poll.PollSuccessResult;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ThemeUtils;
import com.zoho.showtime.viewer.util.common.ViewMoteApplication;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmToast;

import java.util.Collections;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.MicAccessController;
import unnamed.MicAccessModalView;
import unnamed.MicAccessNormalView;
import androidx.fragment.app.FragmentManager;
import unnamed.TaskScheduler;

public class PollListActivity extends BaseActivity {

    private static final String TAG = PollListActivity.class.getSimpleName();
    public PollResults pollResults;
    public ViewPager viewPager;
    public ActionBar actionBar;
    public PollQuestionPagerAdapter pagerAdapter;
    public String currentSlideId, talkId;
    public MicAccessController micAccessHandler;
    public View answeredDot, unansweredDot;

    /**
     * Starts true, so refreshPolls ignores push commands until the first scheduled fetch has built
     * the tabs. Once that fetch clears it, it stays false.
     */
    public boolean fetching = true;

    public ActionBar.TabListener tabListener = new ActionBar.TabListener() {

        @Override
        public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        }

        @Override
        public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
            // Tab 0 is the unanswered tab and tab 1 the answered tab, because setupTabs adds them
            // in that order. Selecting a tab hides that tab's own dot.
            if (viewPager != null) {
                viewPager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0) {
                    unansweredDot.setVisibility(View.INVISIBLE);
                } else {
                    answeredDot.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        }
    };

    public NetworkListener networkListener = new NetworkListener() {

        @Override
        public void updateUIForNetworkUnavailability() {
            VmToast.makeActionBarText(PollListActivity.this, R.string.no_connection,
                    Toast.LENGTH_LONG).show();
        }

        @Override
        public void onNetworkAvailable() {
        }

    };

    /**
     * Rebuilds the tabs when a runtime command arrives, unless the activity is stopped.
     */
    public CommandRunnable pollRefreshRunnable = new CommandRunnable() {

        @Override
        public void run(PEXMessageChangeResponse response) {
            if (!isStopped) {
                refreshPolls();
            }
        }

    };

    /**
     * Only stores the audience poll result in ViewMoteUtil and does not rebuild the tabs.
     */
    public CommandRunnable audiencePollResultRunnable = new CommandRunnable() {

        @Override
        public void run(PEXMessageChangeResponse response) {
            if (!isStopped) {
                ViewMoteUtil.INSTANCE.addAudiencePollResult(response.data.pollResult);
            }
        }

    };

    public CommandRunnable pollStatusRunnable = new CommandRunnable() {

        @Override
        public void run(PEXMessageChangeResponse response) {
            if (!isStopped) {
                refreshPolls();
            }
        }

    };

    @Override
    public void destroyOpenTokViewModel() {

        // The null check and the reset to null mean a second call does nothing. onCreate calls
        // this first, so any earlier controller is stopped and released before a new one is made.
        if (micAccessHandler != null) {
            micAccessHandler.stop();
            micAccessHandler.release();
            micAccessHandler = null;
        }
    }

    @Override
    public void onNetworkUnavailable() {
        networkListener.updateUIForNetworkUnavailability();
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly instead of calling the default back handling.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.polls_list_activity);

        // If an extra is absent, the id stays null and is passed on as null to the fragments and
        // to PollDialogActivity.
        if (getIntent() != null) {
            currentSlideId = getIntent().getStringExtra("current_slide_id_intent");
            talkId = getIntent().getStringExtra("talk_id_intent");
        }

        new PollRuntimeDetailAnsweredComparator();
        new PollRuntimeDetailUnansweredComparator();
        ViewMoteUtil.INSTANCE.getAllPollsResponse();
        ViewMoteUtil.INSTANCE.getConductedPollResponse();
        // Holds the object returned here. onPexSuccessHandled appends first answers to its
        // pollResults list.
        pollResults = ViewMoteUtil.INSTANCE.getMyPollResponses();

        // Fills the three command slots inherited from BaseActivity. The runtime and logout slots
        // rebuild the tabs, and the close slot records audience poll results.
        runtimeCommand = pollRefreshRunnable;
        closeCommand = audiencePollResultRunnable;
        logoutCommand = pollStatusRunnable;

        destroyOpenTokViewModel();
        micAccessHandler = new MicAccessController(this);

        // The normal and modal mic views are bound to the same controller, so both reflect and
        // drive one mic access state.
        MicAccessNormalView micAccessNormalView = MicAccessNormalView.bind(findViewById(R.id.mic_access_layout_view_normal));
        micAccessNormalView.setResumeEnabled(resumeEnabled);
        micAccessNormalView.setController(micAccessHandler);

        MicAccessModalView micAccessModalView = MicAccessModalView.bind(findViewById(R.id.mic_access_layout_modal_view));
        micAccessModalView.setResumeEnabled(resumeEnabled);
        micAccessModalView.setController(micAccessHandler);

        // Uniform auto-sizing shrinks the mic views' title, action and message text so that it
        // fits the available space.
        ViewMoteUtil.setAutoSizeTextTypeWithDefaults(micAccessModalView.titleText, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        ViewMoteUtil.setAutoSizeTextTypeWithDefaults(micAccessNormalView.titleText, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        ViewMoteUtil.setAutoSizeTextTypeWithDefaults(micAccessModalView.actionText, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        ViewMoteUtil.setAutoSizeTextTypeWithDefaults(micAccessModalView.messageText, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        ViewMoteUtil.setAutoSizeTextTypeWithDefaults(micAccessNormalView.actionText, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        ViewMoteUtil.setAutoSizeTextTypeWithDefaults(micAccessNormalView.messageText, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);

        addNetworkListenerDefault(networkListener);

        addSubscription(ViewMoteApplication.getAppStateListener()
                .subscribe(connectionStateConsumer));
    }

    @Override
    public void onPollsChanged() {
        // Posting defers fetchPolls to the handler's queue instead of running it inside the
        // callback.
        getHandler().post(new Runnable() {

            @Override
            public void run() {
                fetchPolls();
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchPolls();
    }

    /**
     * Called on every resume and on poll changes. It shows the fetching message at once and does
     * the tab setup in a scheduled task.
     */
    public final void fetchPolls() {
        showStatusMessage(this, getString(R.string.polls_fetching));
        TaskScheduler.schedule(new Runnable() {

            @Override
            public void run() {
                // Skips the UI work if the activity is already finishing when the task runs.
                // setupTabs runs before fetching is cleared, so refreshPolls cannot rebuild the
                // tabs before this first build.
                if (!PollListActivity.this.isFinishing()) {
                    setupTabs();
                    fetching = false;
                    dismissProgress();
                }
            }

        });
    }

    private void refreshPolls() {
        // Commands that arrive before the first fetch finishes are dropped; that fetch builds the
        // tabs from current data anyway. runOnUiThread puts setupTabs on the main thread, whatever
        // thread the command runs on.
        if (!fetching) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    setupTabs();
                }

            });
        }
    }

    /**
     * The action bar and its two tabs are created only on the first call, guarded by actionBar
     * being null. Every call recomputes both dots and installs a new pager adapter.
     */
    private void setupTabs() {

        if (actionBar == null) {
            // Tabs mode lets the unanswered and answered lists be switched from the action bar.
            // The home-as-up option adds an up arrow beside the title.
            actionBar = getSupportActionBar();
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);

            ActionBar.Tab unansweredTab = actionBar.newTab();
            unansweredTab.setCustomView(R.layout.poll_unanswered_tab);
            unansweredDot = unansweredTab.getCustomView().findViewById(R.id.big_blue_dot);
            unansweredDot.setVisibility(View.INVISIBLE);
            actionBar.addTab(unansweredTab.setTabListener(tabListener));

            ActionBar.Tab answeredTab = actionBar.newTab();
            answeredTab.setCustomView(R.layout.poll_answered_tab);
            answeredDot = answeredTab.getCustomView().findViewById(R.id.big_blue_dot);
            answeredDot.setVisibility(View.INVISIBLE);
            actionBar.addTab(answeredTab.setTabListener(tabListener));

        }
        // The answered dot shows when ViewMoteUtil reports published, answered polls. The
        // unanswered dot shows when at least one unanswered poll exists.
        answeredDot.setVisibility(ViewMoteUtil.INSTANCE.isContainsPublishedAndAnswered() ? View.VISIBLE : View.INVISIBLE);
        unansweredDot.setVisibility(ViewMoteUtil.INSTANCE.getUnansweredPolls().size() > 0 ? View.VISIBLE : View.INVISIBLE);

        viewPager = (ViewPager) findViewById(R.id.poll_list_viewpager);
        pagerAdapter = new PollQuestionPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Swiping selects the matching tab. That fires onTabSelected, which sets the same pager
        // item and hides that tab's dot, so the tabs and pages stay in step.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                PollListActivity.this.getSupportActionBar().setSelectedNavigationItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

        });
        // Keeps the page the user had open across rebuilds. On the first call the selected tab is
        // the first one added, position 0.
        viewPager.setCurrentItem(getSupportActionBar().getSelectedTab().getPosition());

        // The visible tab's dot is hidden again after the recompute above, so only the other tab
        // can show a dot.
        if (viewPager.getCurrentItem() == 0) {
            unansweredDot.setVisibility(View.INVISIBLE);
        } else {
            answeredDot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Results that arrive while the activity is stopped are not parsed and are lost. Commands
     * other than the two answer commands are ignored.
     */
    @Override
    public void onPexSuccessHandled(String data, PEXUtility.SuccessResult command) {

        if (!isStopped) {

            // The JSON payload is parsed into PollSuccessResult, whose pollResult is what both
            // cases use.
            PollSuccessResult result = APIUtility.parseResponseWithGson(data, PollSuccessResult.class);
            switch (command) {

                case POLL_FIRST_ANSWER:
                    // A first answer is appended to the list held in pollResults. An updated
                    // answer is handed to ViewMoteUtil to replace the stored one.
                    pollResults.pollResults.add(result.pollResult);
                    break;

                case POLL_UPDATE_ANSWER:
                    ViewMoteUtil.INSTANCE.updateMyPollResult(result.pollResult);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Shows one list of polls: answered polls when the answeredPolls argument is true, otherwise
     * unanswered ones. The empty public constructor lets the framework re-create the fragment,
     * with its arguments, from its class.
     */
    public static class PollListFragment extends Fragment {

        public String slideId, talkId;
        public boolean answeredPolls;
        public List<PollRuntimeDetail> polls;

        public PollListFragment() {
        }

        @Override
        public void setArguments(Bundle args) {
            super.setArguments(args);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                Bundle savedInstanceState) {

            Bundle arguments = getArguments();
            // With no arguments, answeredPolls stays false and the fragment shows unanswered
            // polls.
            if (arguments != null) {
                slideId = arguments.getString("slideId");
                talkId = arguments.getString("talkId");
                answeredPolls = arguments.getBoolean("answeredPolls");
            }

            View rootView;
            if (answeredPolls) {
                rootView = inflater.inflate(R.layout.answered_polls, container, false);
                polls = ViewMoteUtil.INSTANCE.getAnsweredPolls();
                // Collections.sort reorders the list object returned by ViewMoteUtil in place. The
                // adapter and the click handler use this same list, so row positions match.
                Collections.sort(polls, new PollRuntimeDetailAnsweredComparator());
            } else {
                rootView = inflater.inflate(R.layout.unanswered_polls, container, false);
                polls = ViewMoteUtil.INSTANCE.getUnansweredPolls();
                Collections.sort(polls, new PollRuntimeDetailUnansweredComparator());
            }

            final ListView pollsList = (ListView) rootView.findViewById(android.R.id.list);
            // The list shows the empty view whenever the adapter has no polls.
            pollsList.setEmptyView(rootView.findViewById(android.R.id.empty));
            // answeredPolls is passed as showPresenterStatus, so only the answered tab shows the
            // published label and dots.
            AskedPollsArrayAdapter adapter = new AskedPollsArrayAdapter(container.getContext(), polls, answeredPolls);
            pollsList.setAdapter(adapter);
            pollsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Intent intent = new Intent(container.getContext(), PollDialogActivity.class);
                    intent.putExtra("current_slide_id_intent", slideId);
                    intent.putExtra("talk_id_intent", talkId);
                    // polls is the same sorted list the adapter shows, so position picks the poll
                    // of the tapped row.
                    intent.putExtra("poll_id_intent", polls.get(position).pollId);
                    intent.putExtra("poll_answered_tab_intent", answeredPolls);
                    ThemeUtils.startActivity(getActivity(), intent);
                }

            });

            return rootView;
        }

    }

    /**
     * Builds one row per poll, reusing row views and their looked-up children through a ViewHolder
     * stored in the view's tag. The resource id 0 is never used, because getView inflates its own
     * layout.
     */
    private static class AskedPollsArrayAdapter extends ArrayAdapter<PollRuntimeDetail> {

        private class ViewHolder {

            public View unreadDot, smallDot, typeLayout;
            public TextView typeText, timeText, questionText, publishedText;
            public RelativeLayout.LayoutParams timeLayoutParams;
        }

        public Context context;
        public boolean showPresenterStatus;

        public AskedPollsArrayAdapter(
                Context context, List<PollRuntimeDetail> polls, boolean showPresenterStatus) {
            super(context, 0, polls);
            this.context = context;
            this.showPresenterStatus = showPresenterStatus;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final PollRuntimeDetail poll = getItem(position);
            // The row data holds only the poll id, times and status. The question text and type
            // come from the Poll looked up by that id.
            final Poll pollQuestion = ViewMoteUtil.INSTANCE.getPollFromPollId(poll.pollId);
            final ViewHolder holder;
            if (convertView == null) {

                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.asked_poll_item, null);

                holder = new ViewHolder();
                holder.unreadDot = convertView.findViewById(R.id.big_blue_dot);
                holder.smallDot = convertView.findViewById(R.id.small_grey_dot);
                holder.typeLayout = convertView.findViewById(R.id.poll_type_layout);
                holder.typeText = (TextView) convertView.findViewById(R.id.asked_poll_type);
                holder.timeText = (TextView) convertView.findViewById(R.id.asked_poll_time);
                holder.timeLayoutParams = (RelativeLayout.LayoutParams) holder.timeText.getLayoutParams();
                holder.questionText = (TextView) convertView.findViewById(R.id.asked_poll_question);
                holder.publishedText = (TextView) convertView.findViewById(R.id.published_text);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            // Types 1, 2 and 3 get multiple-choice, star-rating and textbox labels. Any other
            // value sets no label.
            switch (pollQuestion.type) {
                case 1:
                    holder.typeText.setText(R.string.poll_type_multiple_choice);
                    break;
                case 2:
                    holder.typeText.setText(R.string.poll_type_star_rating);
                    break;
                case 3:
                    holder.typeText.setText(R.string.poll_type_textbox);
                    break;
                default:
                    break;
            }

            // Both times are used as milliseconds, since their difference is compared with
            // MINUTE_IN_MILLIS and passed to getRelativeTimeSpanString. For example, a poll 30000
            // ms old is under 60000 and shows the few-seconds text, while one 300000 ms old shows
            // a relative span such as five minutes ago. Math.abs also covers poll times slightly
            // ahead of the server clock.
            long nowSecs = ViewMoteUtil.INSTANCE.getCurrentServerTime();
            if (Math.abs(nowSecs - poll.time) < (DateUtils.MINUTE_IN_MILLIS)) {
                holder.timeText.setText(R.string.poll_few_secs_ago);
            } else {
                holder.timeText.setText(DateUtils.getRelativeTimeSpanString(
                        poll.time, nowSecs, DateUtils.SECOND_IN_MILLIS));
            }

            // The question is stored as HTML, so its markup is rendered rather than shown as text.
            holder.questionText.setText(Html.fromHtml(pollQuestion.question));

            // Each branch sets every view it touches, so a recycled row never keeps the previous
            // poll's dots, label or layout rule. Presenter status shows only on the answered tab
            // and when actionType is 2; the read flag picks between the hidden unread dot with the
            // closed background and the visible dot with the projected background.
            if ((showPresenterStatus) && (poll.actionType == 2)) {

                holder.smallDot.setVisibility(View.VISIBLE);
                holder.timeLayoutParams.addRule(RelativeLayout.RIGHT_OF, holder.typeLayout.getId());
                holder.publishedText.setVisibility(View.VISIBLE);

                if (poll.read) {
                    holder.unreadDot.setVisibility(View.GONE);
                    holder.publishedText.setBackgroundResource(R.drawable.presenter_closed_bg);
                } else {
                    holder.unreadDot.setVisibility(View.VISIBLE);
                    holder.publishedText.setBackgroundResource(R.drawable.presenter_projected_bg);
                }
            } else {
                holder.unreadDot.setVisibility(View.GONE);
                holder.smallDot.setVisibility(View.GONE);
                // An anchor of 0 clears the RIGHT_OF rule that the other branch may have added to
                // this reused layout params object.
                holder.timeLayoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
                holder.publishedText.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

    }

    /**
     * Two fixed pages: position 0 gets answeredPolls false (unanswered) and position 1 true
     * (answered), matching the tab order in setupTabs. As an inner class it reads the activity's
     * current slide and talk ids each time it builds a fragment.
     */
    private class PollQuestionPagerAdapter extends FragmentPagerAdapter {

        public PollQuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            PollListFragment fragment = new PollListFragment();
            Bundle args = new Bundle();
            args.putString("slideId", currentSlideId);
            args.putString("talkId", talkId);
            if (position == 0) {
                args.putBoolean("answeredPolls", false);
            } else {
                args.putBoolean("answeredPolls", true);
            }
            fragment.setArguments(args);
            return fragment;
        }

    }

}
