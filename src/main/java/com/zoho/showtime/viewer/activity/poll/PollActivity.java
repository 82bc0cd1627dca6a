/*
 * Shows the conducted polls of a talk inside a dialog, one ViewPager page per poll, with a row of
 * dots marking the current page. At creation it reads shared ViewMoteUtil state: all poll options,
 * the conducted polls' runtime details and the viewer's own poll results. Each page lists one
 * poll's options. Tapping an option sends a first answer or updates an earlier one through
 * PEXUtility, and onPexSuccessHandled stores the returned result and rebuilds the pages so the
 * chosen option is highlighted. Runtime poll changes reach pollChangeListener, which refreshes the
 * data, recounts and rebuilds the pager on the UI thread, and dismissing the dialog finishes the
 * activity.
 */
package com.zoho.showtime.viewer.activity.poll;

import com.zoho.showtime.viewer.R;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.activity.common.CommandRunnable;
import com.zoho.showtime.viewer.model.pex.PEXMessageChangeResponse;
import com.zoho.showtime.viewer.model.poll.AllPollsResponse;
import com.zoho.showtime.viewer.model.poll.ConductedPollsResponse;
import com.zoho.showtime.viewer.model.poll.Poll;
import com.zoho.showtime.viewer.model.poll.PollOption;
import com.zoho.showtime.viewer.model.poll.PollResult;
import com.zoho.showtime.viewer.model.poll.PollResults;
import com.zoho.showtime.viewer.model.poll.PollRuntimeDetail;
import com.zoho.showtime.viewer.model.poll.PollSuccessResult;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.LogMessageBuilder;

public class PollActivity extends BaseActivity {

    public static final String TAG = PollActivity.class.getSimpleName();
    /**
     * Holds all poll UI; its dismissal ends the activity.
     */
    public Dialog dialog;
    public ViewPager questionPager;
    public LinearLayout dotsLayout;
    /**
     * One dot per page, rebuilt by updateDots; pageChangeListener indexes it by page position, so
     * its length must match pageCount.
     */
    public TextView[] dotViews;
    public int pageCount;
    public PollQuestionPagerAdapter pagerAdapter;
    /**
     * Number of conducted polls; the pager adapter's getCount returns it, so it must be current
     * before notifyDataSetChanged is called.
     */
    public int pollCount = 0;
    public String talkId;
    public AllPollsResponse allPollsResponse;
    public ConductedPollsResponse conductedPollResponse;
    /**
     * The viewer's own answers; onPexSuccessHandled appends to it after a first answer.
     */
    public PollResults myPollResponses;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A window feature has to be requested before any content is set, so this comes before the
        // action bar is hidden.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

        getSupportActionBar().hide();

        if (getIntent() != null) {
            getIntent().getStringExtra("current_slide_id_intent");
            talkId = getIntent().getStringExtra("talk_id_intent");
        }

        allPollsResponse = ViewMoteUtil.INSTANCE.getAllPollsResponse();

        conductedPollResponse = ViewMoteUtil.INSTANCE.getConductedPollResponse();

        myPollResponses = ViewMoteUtil.INSTANCE.getMyPollResponses();

        // Each conducted poll becomes one page: three runtime details give three pages and three
        // dots.
        pollCount = conductedPollResponse.pollRuntimeDetails.size();

        // These are inherited fields; runtime poll changes rebuild the pager, while close commands
        // are ignored by the no-op listener.
        runtimeCommand = pollChangeListener;

        closeCommand = pollChangeNoOpListener;

        dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.poll_layout);
        LogMessageBuilder.applyWindow(0, dialog.getWindow());
        // Outside touches do not close the poll, so it closes through the close button or dialog
        // dismissal.
        dialog.setCanceledOnTouchOutside(false);
        // Every dismissal finishes the activity, so the dialog and the activity end together.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {

                finish();
            }
        });

        // Must follow setContentView, since updatePager looks its views up inside the dialog.
        updatePager();
        dialog.show();
    }

    public final void updatePager()

    {
        // Views and adapter are set up on the first call only; later calls reuse them and just
        // refresh.
        if (questionPager == null) {
            dotsLayout = (LinearLayout) dialog.findViewById(R.id.poll_dots_layout);
            questionPager = (ViewPager) dialog.findViewById(R.id.poll_questions_viewpager);
            questionPager.setVisibility(View.VISIBLE);
            questionPager.setOnPageChangeListener(pageChangeListener);
            pagerAdapter = new PollQuestionPagerAdapter(getSupportFragmentManager());
            questionPager.setAdapter(pagerAdapter);

        }

        // Two or more polls show the dots; exactly one hides the strip but still builds its single
        // dot so dotViews stays in step with the pager; with zero polls neither branch runs and
        // nothing is refreshed.
        if (pollCount > 1) {
            pagerAdapter.notifyDataSetChanged();
            dotsLayout.setVisibility(View.VISIBLE);
            updateDots();
        }
        else if (pollCount == 1) {
            pagerAdapter.notifyDataSetChanged();
            dotsLayout.setVisibility(View.GONE);
            updateDots();
        }
    }

    public final void updateDots()

    {
        pageCount = pagerAdapter.getCount();
        dotViews = new TextView[pageCount];

        // Old dots are removed first so repeated calls do not stack extra dots.
        dotsLayout.removeAllViews();

        for (int i = 0; i < pageCount; i++) {
            dotViews[i] = new TextView(PollActivity.this);
            dotViews[i].setText(Html.fromHtml("&#8226;"));
            dotViews[i].setTextSize(40);
            dotViews[i].setTextColor(getResources().getColor(android.R.color.darker_gray));
            dotsLayout.addView(dotViews[i]);
        }

        // Marks the current page; with pageCount of at least one, since updatePager only calls
        // this when pollCount is positive.
        dotViews[questionPager.getCurrentItem()].setTextColor(Color.RED);
    }

    /**
     * Greys every dot, then reds the selected one: moving to page 2 of 4 greys dots 0 to 3 and
     * turns dot 2 red.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {

            for (int i = 0; i < pageCount; i++) {
                dotViews[i].setTextColor(getResources().getColor(android.R.color.darker_gray));
            }
            dotViews[position].setTextColor(Color.RED);
        }

    };

    /**
     * Each page is a poll_item view filled by showPoll from the runtime detail at the same
     * position.
     */
    private class PollQuestionPagerAdapter extends PagerAdapter {

        public PollQuestionPagerAdapter(FragmentManager fm) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View pollView = inflater.inflate(R.layout.poll_item, null);
            showPoll(pollView, conductedPollResponse.pollRuntimeDetails.get(position));
            container.addView(pollView, 0);

            return pollView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pollCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key returned by instantiateItem is the view itself, so identity comparison
            // is enough.
            return view == ((View) object);
        }

        @Override
        public int getItemPosition(Object object) {

            // Makes the pager rebuild every page on notifyDataSetChanged
            return POSITION_NONE;
        }

    }

    /**
     * Inflates poll_item and fills its option list from the sample_poll_options string array.
     */
    public static class PollQuestionFragment extends Fragment {

        public PollQuestionFragment() {
            new HashMap<>();
            VmLog.v(TAG, "PollQuestionFragment created");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View rootView = inflater.inflate(R.layout.poll_item, container, false);

            ListView optionsList = (ListView) rootView.findViewById(R.id.poll_options_list);
            String[] options = getResources().getStringArray(R.array.sample_poll_options);

            ArrayAdapter<String> optionsAdapter = new ArrayAdapter<String>(getContext(), R.layout.poll_options_item,
                    R.id.poll_option_text, options);

            optionsList.setAdapter(optionsAdapter);
            return rootView;
        }

    }

    /**
     * Looks up the poll for a runtime detail, picks its option objects from allPollsResponse,
     * fills the question and option list, and wires the answer tap and the close button.
     */
    public final void showPoll(View pollView, PollRuntimeDetail runtimeDetail)

    {
        List<PollOption> selectedOptions;
        Poll poll = ViewMoteUtil.INSTANCE.getPollFromPollId(runtimeDetail.pollId);

        // The poll holds option ids, while the full option objects come from allPollsResponse.
        List<String> pollOptionsIds = poll.pollOptions;

        selectedOptions = new ArrayList<PollOption>();

        // Without allPollsResponse the option list stays empty and the page shows only the
        // question.
        if (allPollsResponse != null) {

            // Both lists are sorted, and a single pass over all options picks those whose id is
            // one of the poll's option ids. The walk stops once every id has matched.
            Collections.sort(allPollsResponse.pollOptions);
            Collections.sort(pollOptionsIds);

            int idx = 0;
            String optionsId = pollOptionsIds.get(idx);

            for (PollOption option : allPollsResponse.pollOptions) {
                // idx counts matches so the loop breaks after the last id: for ids [a, c] over
                // options a, b, c, a gives idx 1, b is skipped, c gives idx 2 and stops the walk.
                if (pollOptionsIds.contains(option.pollOptionId)) {
                    selectedOptions.add(option);
                    idx++;

                    if (idx >= pollOptionsIds.size()) {
                        break;
                    }
                    optionsId = pollOptionsIds.get(idx);
                }

            }
        }

        // The option texts below are built after this sort, so row positions line up with
        // selectedOptions, which both the adapter and the click handler index by position.
        Collections.sort(selectedOptions);

        final ListView optionsList = (ListView) pollView.findViewById(R.id.poll_options_list);

        TextView tvQuestion = (TextView) pollView.findViewById(R.id.poll_question_text);

        tvQuestion.setText(poll.question);

        List<String> pollOptionsString = new ArrayList<String>();

        for (PollOption option : selectedOptions) {
            pollOptionsString.add(option.optionText);
        }

        VmLog.v(TAG, "pollOptionsString :: " + pollOptionsString);

        final PollOptionsArrayAdapter optionsAdapter = new PollOptionsArrayAdapter(this, R.layout.poll_options_item,
                R.id.poll_option_text, pollOptionsString, selectedOptions);

        optionsList.setAdapter(optionsAdapter);

        optionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row position maps straight to selectedOptions because the text list was built
                // from it in the same order.
                PollOption option = selectedOptions.get(position);

                // No stored result means a first answer, sent with the audience talk mapping id;
                // otherwise the stored result id is updated. The server reply comes back through
                // onPexSuccessHandled.
                PollResult myPollresponse = ViewMoteUtil.INSTANCE.getMyPollResponse(option.pollId);

                if (myPollresponse == null)
                    PEXUtility.getInstance().sendPollAnswer(option.pollId, ViewMoteUtil.INSTANCE.getAudienceTalkMappingId(), option.pollOptionId);
                else
                    PEXUtility.getInstance().updatePollAnswer(myPollresponse.pollResultId, option.pollOptionId);

            }
        });

        View closeView = pollView.findViewById(R.id.close_btn);
        // Each page has its own close button, and all of them dismiss the shared dialog.
        closeView.setOnClickListener(closeClickListener);
    }

    public View.OnClickListener closeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {

            dialog.dismiss();
        }
    };


    /**
     * Renders a poll's options and highlights the one the viewer already chose.
     */
    private class PollOptionsArrayAdapter extends ArrayAdapter<String> {

        public final List<PollOption> options;
        public final String pollId;
        public PollResult myPollResponse ;

        public PollOptionsArrayAdapter(Context context, int resource, int textViewResourceId, List<String> objects,
                List<PollOption> options) {
            super(context, resource, textViewResourceId, objects);
            this.options = options;
            // All options here belong to one poll, so the poll id is taken from the first one; an
            // empty list has no poll id.
            this.pollId = options.isEmpty() ? null : options.get(0).pollId;
            // The viewer's answer is read once here, so the highlight changes only when the pager
            // rebuilds its pages and showPoll makes a new adapter.
            myPollResponse = pollId == null ? null : ViewMoteUtil.INSTANCE.getMyPollResponse(pollId);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row is cast to TextView, so poll_options_item is expected to be a text view at
            // its root.
            View view = super.getView(position, convertView, parent);

            if (view != null) {
                TextView tvOption = (TextView) view;

                PollOption option = options.get(position);

                // The chosen option gets a solid orange background with white text; the others get
                // an outlined background with orange text.
                if (myPollResponse != null && myPollResponse.response.equals(option.pollOptionId)) {
                    tvOption.setBackgroundResource(R.drawable.orange_rect_solid_bg);
                    tvOption.setTextColor(getResources().getColor(R.color.white));

                }
                else {
                    tvOption.setBackgroundResource(R.drawable.orange_rect_cornered_bg);
                    tvOption.setTextColor(getResources().getColor(R.color.vm_orange));
                }

            }

            return view;
        }
    }

    public CommandRunnable pollChangeListener = new CommandRunnable() {

        @Override
        public void run(final PEXMessageChangeResponse response) {

            // This runs off the main thread. The data, count and view work are all posted to the
            // UI thread.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    // Order matters: the shared data is updated first, then pollCount is
                    // recounted, since the adapter's count reads it during updatePager.
                    ViewMoteUtil.INSTANCE.updateConductedPollResponse(response.data.pollRuntimeDetail);
                    pollCount = conductedPollResponse.pollRuntimeDetails.size();
                    updatePager();

                }
            });

        }
    };

    /**
     * Set as closeCommand, so close messages leave the dialog open.
     */
    public CommandRunnable pollChangeNoOpListener = new CommandRunnable() {

        @Override
        public void run(PEXMessageChangeResponse response) {

        }
    };

    /**
     * Parses the server reply into a PollSuccessResult; a first answer is appended to
     * myPollResponses, an update replaces the stored result, and any other kind is ignored.
     */
    @Override
    public void onPexSuccessHandled(String response, PEXUtility.SuccessResult successResult) {

        PollSuccessResult pollSuccessResult = APIUtility.parseResponseWithGson(response, PollSuccessResult.class);

        switch (successResult) {
            case POLL_FIRST_ANSWER:

                myPollResponses.pollResults.add(pollSuccessResult.pollResult);
                break;

            case POLL_UPDATE_ANSWER:

                ViewMoteUtil.INSTANCE.updateMyPollResult(pollSuccessResult.pollResult);
                break;

            default:
                break;
        }

        // Because getItemPosition returns POSITION_NONE, this destroys and re-creates every page,
        // so new option adapters pick up the stored answer and re-highlight.
        pagerAdapter.notifyDataSetChanged();

    }
}
