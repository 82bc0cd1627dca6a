/*
 * Shows the panelist screen, with a speakers list, a hosts list and an empty-state view inside a
 * lazily inflated binding. onCreateContent chooses the title and the loading path from
 * LocaleProvider's event type. NETWORKING runs PanelistLoadTask in mode 1. Every other type goes
 * through loadPanelists, which runs mode 0 or shows the empty state depending on the stored
 * profile's role. Back closes the screen with a slide-down exit.
 */
package com.zoho.backstage.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.room.BackstageDatabase;

import java.util.LinkedHashMap;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import unnamed.ActivityExtensions;
import unnamed.ActivityPanelistBinding;
import unnamed.AppConstants;
import unnamed.BaseActivity;
import unnamed.CancelClickListener;
import unnamed.ChatEmptyState;
import unnamed.LocaleProvider;
import unnamed.PanelistLoadTask;
import unnamed.ThemeUtils;
import unnamed.ViewExtensionsKt;

public final class PanelistActivity extends BaseActivity {
    public static final int ZERO = 0;

    {
        new LinkedHashMap<>();
    }

    public final Lazy binding = LazyKt.lazy(new Function0<ActivityPanelistBinding>() {
        @Override
        public ActivityPanelistBinding invoke() {
            LayoutInflater inflater = ActivityExtensions.getInflater(PanelistActivity.this);
            int i = ActivityPanelistBinding.LAYOUT_ID;
            ViewDataBinding inflate = ViewDataBinding.inflateInternal(inflater, R.layout.activity_panelist, null, false, null);
            ActivityPanelistBinding activityPanelistBinding = (ActivityPanelistBinding) inflate;
            // The empty state is seeded with only the panelist drawable; showEmptyState fills in
            // its visibility and message later.
            activityPanelistBinding.emptyStateBinding.setState(new ChatEmptyState(ThemeUtils.getContextDrawable(PanelistActivity.this, R.drawable.ic_panelist), null, null, null, null, null, null, 126));
            return activityPanelistBinding;
        }
    });
    public final Lazy rootView = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            int i = PanelistActivity.ZERO;
            View view = PanelistActivity.this.getBinding().getRoot();
            return view;
        }
    });

    @Override
    public View getRootView() {
        return (View) this.rootView.getValue();
    }

    @Override
    public void onCreateContent(Bundle bundle) {
        View view = getBinding().getRoot();
        ActivityExtensions.applyInsets(this, view);
        getBinding().backBtn.setOnClickListener(new CancelClickListener(this));
        LocaleProvider localeProvider = LocaleProvider.INSTANCE;
        // Intrinsics.areEqual accepts a null event type. A null matches neither named type and
        // falls through to the plain loadPanelists path.
        if (Intrinsics.areEqual((Object) localeProvider.getEventType(), (Object) "NETWORKING")) {
            getBinding().titleTv.setText(getString(R.string.participants));
            // runOnUiThread runs the task at once when called on the UI thread, and otherwise
            // posts it there.
            runOnUiThread(new PanelistLoadTask(this, 1));
        } else if (Intrinsics.areEqual((Object) localeProvider.getEventType(), (Object) "EXHIBITORS")) {
            getBinding().titleTv.setText(getString(R.string.booth_members));
            // EXHIBITORS differs from the default case only in the title it sets.
            loadPanelists();
        } else {
            loadPanelists();
        }
    }

    public final ActivityPanelistBinding getBinding() {
        return (ActivityPanelistBinding) this.binding.getValue();
    }

    public final void loadPanelists() {
        // the second "&"-separated part of the role details is compared with the host role
        if (!Intrinsics.areEqual((Object) StringsKt.split(BackstageDatabase.getDb().profileDao().getProfile().getRDet(), new String[]{"&"}, false, 0).get(1), (Object) AppConstants.HOST_ROLE)) {
            runOnUiThread(new PanelistLoadTask(this, 0));
        } else {
            showEmptyState();
        }
    }

    /**
     * Hides both lists, then turns the empty state on and sets its message. Each step is skipped
     * when the state or that field is null.
     */
    public final void showEmptyState() {
        RecyclerView recyclerView = getBinding().activityPanelistSpeakersRv;
        ViewExtensionsKt.setGone(recyclerView);
        RecyclerView recyclerView2 = getBinding().activityPanelistHostRv;
        ViewExtensionsKt.setGone(recyclerView2);
        ChatEmptyState state = getBinding().emptyStateBinding.state;
        if (state != null) {
            ObservableBoolean visible = state.visible;
            if (visible != null) {
                visible.set(true);
            }
        }
        ChatEmptyState state2 = getBinding().emptyStateBinding.state;
        if (state2 != null) {
            ObservableField<String> message = state2.message;
            if (message != null) {
                message.set(getString(R.string.panelist_empty));
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called after finish so the closing screen slides down; 0 means the screen shown beneath
        // gets no enter animation.
        overridePendingTransition(0, R.anim.slide_out_down);
    }
}
