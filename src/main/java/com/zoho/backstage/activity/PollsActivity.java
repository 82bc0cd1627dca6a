/*
 * Shows the on-air room's polls in a list under two tabs and handles taps on them. The binding is
 * inflated lazily on the first getBinding call, and the root view is derived from it.
 * onCreateContent wires the tabs, the cancel button and PollsAdapter, then calls refreshPolls.
 * onRefresh, tab selection and an OK result from PollSubmitActivity also call refreshPolls, and
 * each call rebuilds filteredPolls from the shared OnAirStore.polls. The activity puts itself in
 * the static ActiveChatHolder.pollUpdateListener and removes itself in onDestroy, and tapping a
 * poll either submits it over the network or opens PollSubmitActivity.
 */
package com.zoho.backstage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.model.onAir.OnAirRoomPollResults;
import com.zoho.backstage.model.onAir.OnAirRoomPolls;
import com.zoho.backstage.view.CustomTablayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.ActiveChatHolder;
import unnamed.ActivityExtensions;
import unnamed.ActivityPollsBinding;
import unnamed.BaseActivity;
import unnamed.CancelClickListener;
import unnamed.ChatEmptyState;
import unnamed.Constants;
import unnamed.ContentHost;
import unnamed.ErrorHandlers;
import unnamed.GsonProvider;
import unnamed.LocaleProvider;
import unnamed.NetworkClient;
import unnamed.OnAirStore;
import unnamed.PollActionListener;
import unnamed.PollResponseHandler;
import unnamed.PollsAdapter;
import unnamed.RefreshTask;
import unnamed.ThemeUtils;

public final class PollsActivity extends BaseActivity implements ContentHost, TabLayout.OnTabSelectedListener, PollActionListener {

    /**
     * The layout is inflated on first access, and at that point the empty state also gets the
     * polls icon.
     */
    public final Lazy binding;
    public PollsAdapter pollsAdapter;
    /**
     * Reading this value forces the binding to inflate first, because the root comes from
     * getBinding.
     */
    public final Lazy rootView;
    /**
     * Cleared and refilled on every refreshPolls call, while the adapter is given the separate
     * polls list.
     */
    public final ArrayList<OnAirRoomPolls> filteredPolls;
    public final ArrayList<OnAirRoomPolls> polls;
    public final ArrayList<OnAirRoomPollResults> pollResults;
    /**
     * Read once when the activity is constructed and sent with every poll submission.
     */
    public final String roomKey;

    public List<String> tabList;
    /**
     * Holds an entry of Constants.TAB_NAMES chosen by the tab's position.
     */
    public String selectedTab;

    public static final int NO_FLAG = 0;

    public PollsActivity() {
        super();

        final class BindingInitializer extends Lambda<Object> implements Function0<Object> {
            BindingInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                LayoutInflater inflater = ActivityExtensions.getInflater(PollsActivity.this);
                // The parent is null and attachToParent is false, so the layout is not added to
                // any view here.
                ActivityPollsBinding pollsBinding = (ActivityPollsBinding) ViewDataBinding.inflateInternal(
                        inflater, R.layout.activity_polls, null, false, null);
                PollsActivity pollsActivity = PollsActivity.this;
                pollsBinding.emptyStateBinding.setState(new ChatEmptyState(
                        ThemeUtils.getContextDrawable(pollsActivity, R.drawable.ic_polls),
                        null, null, null, null, null, null, 126));
                return pollsBinding;
            }
        }
        binding = LazyKt.lazy(new BindingInitializer());

        final class RootViewInitializer extends Lambda<Object> implements Function0<Object> {
            RootViewInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                View view = PollsActivity.this.getBinding().getRoot();
                Intrinsics.checkNotNullExpressionValue(view, "baseBinding.root");
                return view;
            }
        }
        rootView = LazyKt.lazy(new RootViewInitializer());

        filteredPolls = new ArrayList<>();
        polls = new ArrayList<>();
        pollResults = new ArrayList<>();
        roomKey = LocaleProvider.INSTANCE.getRoomKey();
    }

    @Override
    public void onRefresh() {
        refreshPolls();
    }

    @Override
    public View getRootView() {
        // A cast is needed because the Lazy is untyped, and the first call also inflates the
        // binding.
        return (View) rootView.getValue();
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "baseBinding.root");
        ActivityExtensions.applyInsets(this, root);

        // Registers this instance as the global poll listener, and onDestroy clears it only if it
        // still points here.
        ActiveChatHolder.pollUpdateListener = this;

        List<String> listOf = CollectionsKt.listOf(
                getString(R.string.unanswered),
                getString(R.string.answered));
        tabList = listOf;
        // The first tab's name is used until a tab is selected. Later values come from
        // Constants.TAB_NAMES, while the visible labels come from localized strings.
        selectedTab = "Unanswered";

        CustomTablayout customTablayout = getBinding().tabLayout;
        customTablayout.setTabText(listOf);
        TabLayout tabController = getBinding().tabLayout;
        // Prevents adding this listener twice if content is created again, which would deliver
        // each tab event twice (addOnTabSelectedListener skips a listener already added).
        tabController.addOnTabSelectedListener(this);

        getBinding().cancelButton.setOnClickListener(new CancelClickListener(this));
        pollsAdapter = new PollsAdapter(this, polls, this);

        RecyclerView recyclerView = getBinding().pollsList;
        PollsAdapter pollsAdapter = this.pollsAdapter;
        // The field is copied to a local and checked, so an unset adapter fails with a
        // named-property error rather than a NullPointerException.
        if (pollsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pollsAdapter");
            throw null;
        }
        recyclerView.setAdapter(pollsAdapter);
        refreshPolls();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tabItem) {
        List<String> list = Constants.TAB_NAMES;
        // A null tab makes checkNotNull throw. The position indexes Constants.TAB_NAMES, so
        // position 1 picks its second entry.
        Integer valueOf = tabItem == null ? null : Integer.valueOf(tabItem.getPosition());
        Intrinsics.checkNotNull(valueOf);

        String tabName = list.get(valueOf.intValue());
        Intrinsics.checkNotNullParameter(tabName, "<set-?>");
        selectedTab = tabName;
        refreshPolls();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tabItem) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tabItem) {
    }

    public final ActivityPollsBinding getBinding() {
        return (ActivityPollsBinding) binding.getValue();
    }

    // Collects every poll whose state is not 0, then updates the list on the UI thread.
    public final void refreshPolls() {
        filteredPolls.clear();
        for (OnAirRoomPolls onAirRoomPolls : OnAirStore.polls) {
            int state = onAirRoomPolls.getState();
            if (state != 0) {
                filteredPolls.add(onAirRoomPolls);
            }
        }
        // Filtering runs on the calling thread, and only RefreshTask is posted to the UI thread.
        runOnUiThread(new RefreshTask(this, 0));
    }

    @Override
    public void onPollClicked(OnAirRoomPolls onAirRoomPoll) {
        Intrinsics.checkNotNullParameter(onAirRoomPoll, "onAirRoomPoll");
        // A poll in the open state is submitted immediately, and a poll in any other state opens
        // PollSubmitActivity.
        if (onAirRoomPoll.getState() == Constants.STATE_OPEN) {
            LocaleProvider localeProvider = LocaleProvider.INSTANCE;
            // Session type "SESSIONS" submits with the session token; any other type uses the poll
            // token. A null token throws before any request is made. Both requests are bound to
            // this.disposables.
            if (Intrinsics.areEqual(localeProvider.sessionType(), "SESSIONS")) {
                String pollId = onAirRoomPoll.getId();
                Intrinsics.checkNotNull(pollId);

                CompositeDisposable scope = this.disposables;
                NetworkClient api = NetworkClient.getApi();
                String token = getAuthToken();
                String sessionToken = localeProvider.getSessionToken();
                Intrinsics.checkNotNull(sessionToken);

                scope.add(api.submitSessionPoll(token, sessionToken, pollId, roomKey)
                        .subscribe(new PollResponseHandler(this, pollId, 0), ErrorHandlers.DEFAULT));
            } else {
                String pollId = onAirRoomPoll.getId();
                Intrinsics.checkNotNull(pollId);

                CompositeDisposable scope = this.disposables;
                NetworkClient api = NetworkClient.getApi();
                String token = getAuthToken();
                String pollToken = localeProvider.getPollToken();
                Intrinsics.checkNotNull(pollToken);

                scope.add(api.submitPoll(token, pollToken, pollId, roomKey)
                        .subscribe(new PollResponseHandler(this, pollId, 1), ErrorHandlers.DEFAULT));
            }
        } else {
            Intent intent = new Intent(this, PollSubmitActivity.class);
            // The poll is sent to PollSubmitActivity as JSON under the "poll" extra, and the
            // outcome returns through onActivityResult.
            String json = GsonProvider.getInstance().toJson(onAirRoomPoll);
            intent.putExtra("poll", json);
            startActivityForResult(intent, Constants.REQUEST_POLL_SUBMIT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Because requestCode is not checked, any OK result re-registers
        // the listener and refreshes the list.
        if (resultCode == -1) {
            Intrinsics.checkNotNullParameter(this, "pollUpdateListener");
            ActiveChatHolder.pollUpdateListener = this;
            refreshPolls();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // The activity closes with no enter animation and slide_out_down as its exit animation.
        overridePendingTransition(0, R.anim.slide_out_down);
    }

    @Override
    public void onDestroy() {
        // The check leaves the listener alone if a newer instance registered after this one.
        if (ActiveChatHolder.pollUpdateListener == this) {
            ActiveChatHolder.pollUpdateListener = null;
        }
        super.onDestroy();
    }
}
