/*
 * Hosts the lead-scanning screen: a lazily inflated layout with a fragment container, a title,
 * close and scan icons, and a bottom navigation bar. onCreateContent fills the title with the
 * event name from the database, registers this activity as both the navigation listener and the
 * click listener, and adds the leads fragment. Navigation taps swap the leads and info fragments
 * in one container or open LeadScannerActivity. The scan icon opens the scanner with request code
 * 4, and the close icon finishes the screen.
 */
package com.zoho.backstage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.room.BackstageDatabase;

import java.util.LinkedHashMap;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ActivityExtensions;
import unnamed.ActivityLeadScanBinding;
import unnamed.ActivityNavigator;
import unnamed.BaseActivity;
import unnamed.LeadScannerInfoFragment;
import unnamed.LeadsFragment;

public final class LeadsScanActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    public static final int ZERO = 0;

    {
        new LinkedHashMap<>();
    }

    /**
     * The binding is built on the first getBinding call. The layout is inflated with no parent, so
     * nothing is attached here, and getRootView exposes its root.
     */
    public final Lazy binding = LazyKt.lazy(new Function0<ActivityLeadScanBinding>() {
        @Override
        public ActivityLeadScanBinding invoke() {
            LayoutInflater inflater = ActivityExtensions.getInflater(LeadsScanActivity.this);
            int i = ActivityLeadScanBinding.LAYOUT_ID;
            ViewDataBinding inflate = ViewDataBinding.inflateInternal(inflater, R.layout.activity_leads_scan, null, false, null);
            return (ActivityLeadScanBinding) inflate;
        }
    });

    public final BackstageDatabase database;

    {
        // Fetched once, when the activity is constructed, before onCreateContent reads the event
        // name through it.
        database = BackstageDatabase.getDb();
    }

    public final Lazy rootView = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            int i = LeadsScanActivity.ZERO;
            View view = LeadsScanActivity.this.getBinding().getRoot();
            return view;
        }
    });

    /**
     * Both fragments are created once per activity and reused, so switching tabs with replace puts
     * back the same instances rather than new ones.
     */
    public final LeadsFragment leadsFragment = new LeadsFragment();
    public final LeadScannerInfoFragment leadsScanInfoFragment = new LeadScannerInfoFragment();

    @Override
    public View getRootView() {
        return (View) this.rootView.getValue();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_info) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // replace removes whatever fragment is in activityLeadScanFl before adding this one
            // under its tag.
            transaction.replace(R.id.activityLeadScanFl, this.leadsScanInfoFragment, "LeadsScanInfoFragment");
            transaction.commit();
            return true;
        } else if (itemId == R.id.menu_leads) {
            FragmentManager supportFragmentManager2 = getSupportFragmentManager();
            FragmentTransaction transaction2 = supportFragmentManager2.beginTransaction();
            transaction2.replace(R.id.activityLeadScanFl, this.leadsFragment, "LeadsFragment");
            transaction2.commit();
            return true;
        } else if (itemId != R.id.menu_scan_leads) {
            return false;
        } else {
            // The scan tab opens the scanner with no request code, unlike the scan icon in
            // onClick, which passes 4.
            ActivityNavigator.INSTANCE.navigate(this, LeadScannerActivity.class, null, null, null, false);
            return true;
        }
    }

    @Override
    public void onCreateContent(Bundle bundle) {
        ConstraintLayout constraintLayout = getBinding().activityLeadScannerCL;
        ActivityExtensions.applyEdgeToEdge(this, constraintLayout, false, false);
        getBinding().activityLeadScannerTitleTv.setText(this.database.eventDao().getEventName(getEventId()));
        getBinding().bottomNavigationView.setOnNavigationItemSelectedListener(this);
        getBinding().activityLeadScanCloseIv.setOnClickListener(this);
        getBinding().activityLeadsScanIv.setOnClickListener(this);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // The leads fragment is added rather than replaced because the container starts empty. The
        // Leads item is then marked selected so the bar matches the fragment on screen.
        transaction.add(R.id.activityLeadScanFl, this.leadsFragment, "LeadsFragment");
        transaction.commit();
        getBinding().bottomNavigationView.setSelectedItemId(R.id.menu_leads);
    }

    /**
     * The first call triggers inflation, and every later call returns the same binding.
     */
    public final ActivityLeadScanBinding getBinding() {
        return (ActivityLeadScanBinding) this.binding.getValue();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // request code 4 is used when the scanner is opened from the scan icon
        if (requestCode == 4) {
            Objects.requireNonNull(this.leadsFragment);
        }
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNull(view);
        int id = view.getId();
        // The close icon finishes the activity, and the scan icon launches LeadScannerActivity
        // with request code 4, the value onActivityResult checks. Other views are ignored.
        if (id != R.id.activityLeadScanCloseIv) {
            if (id == R.id.activityLeadsScanIv) {
                ActivityNavigator.INSTANCE.navigate(this, LeadScannerActivity.class, null, null, 4, false);
            }
        } else {
            finish();
        }
    }
}
