/*
 * Account settings screen that sets up the toolbar, a pager adapter for the current event and
 * portal, and an app-bar offset listener, and starts a background chat fetch when the toolbar is
 * set up. The options menu offers edit, which opens ProfileEditActivity, and sign out, which asks
 * for confirmation only when the network is available. The binding is inflated on first
 * getBinding, and rootView resolves through getBinding, so both share one inflated layout.
 */
package com.zoho.backstage.accountSettings;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import com.zoho.backstage.accountSettings.edit.ProfileEditActivity;
import com.zoho.backstage.integration.vsmcamp.R;

import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.AccountSettingsPagerAdapter;
import unnamed.ActivityAccountSettingsBinding;
import unnamed.ActivityLauncher;
import unnamed.AppBarOffsetListener;
import unnamed.AppUtils;
import unnamed.AppSchedulers;
import unnamed.BaseActivity;
import unnamed.BindingConfigurator;
import unnamed.CancelClickListener;
import unnamed.ChatRepository;
import unnamed.DismissClickListener;
import unnamed.ErrorConsumer;
import unnamed.FlowCollector;
import unnamed.InflaterUtils;
import unnamed.MenuRefreshRunnable;
import unnamed.SignOutClickListener;
import unnamed.ThemeUtils;
import unnamed.Translator;

public final class AccountSettings extends BaseActivity {
    public static final int ZERO = 0;

    /**
     * Inflated on first access; BindingConfigurator runs once on the new binding before it is
     * returned.
     */
    public final Lazy binding = LazyKt.lazy(new BindingInitializer());
    /**
     * Resolves to the binding's root and forces inflation if it has not happened yet.
     */
    public final Lazy rootView;

    public AccountSettings() {
        new LinkedHashMap();
        this.rootView = LazyKt.lazy(new RootViewProvider());
    }

    @Override
    public View getRootView() {
        return (View) this.rootView.getValue();
    }

    @Override
    public void setupToolbar(Bundle bundle) {
        // A successful fetch gets the do-nothing NoOpRunnable and a failure goes to ErrorConsumer
        // with flag true. The subscription is added to disposables so that it is disposed together
        // with the others.
        this.disposables.add(
                FlowCollector.observeCompletableOnMain(FlowCollector.bindToLifecycle(ChatRepository.ChatRepositoryCompanion.fetch(ChatRepository.companion, this, getEventId(), getPortalId(), false, false, false, 24), this).subscribeOn(AppSchedulers.BACKGROUND))
                .subscribe(new NoOpRunnable(), new ErrorConsumer<>(true)));
        // The toolbar must be the action bar before the menu is built, or onCreateOptionsMenu
        // would inflate into something else.
        setSupportActionBar(getBinding().toolbar);
        getBinding().toolbar.setNavigationOnClickListener(new CancelClickListener(this));
        ActivityAccountSettingsBinding binding = getBinding();
        binding.viewPager.setAdapter(new AccountSettingsPagerAdapter(getEventId(), getPortalId()));
        AppBarLayout appBarLayout = binding.appBar;
        AppBarOffsetListener offsetListener = new AppBarOffsetListener(binding, this);
        appBarLayout.addOnOffsetChangedListener(offsetListener);
    }

    public final ActivityAccountSettingsBinding getBinding() {
        return (ActivityAccountSettingsBinding) this.binding.getValue();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.account_settings_menu, menu);
        ThemeUtils.tintMenuIcons(menu, ThemeUtils.getColorByName("primaryTextColor", null));
        // MenuRefreshRunnable for this menu runs about one second later; new Handler() needs a
        // Looper on the calling thread, which the main thread has.
        new Handler().postDelayed(new MenuRefreshRunnable(menu), 1000L);
        super.onCreateOptionsMenu(menu);
        // Returns true whatever the base class returns, so the menu is always shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        // Any item other than edit and sign_out is reported as handled (true) without any action.
        if (itemId == R.id.edit) {
            ActivityLauncher.Companion.start(this, ProfileEditActivity.class, null, null, null, false, 30, null);
            return true;
        } else if (itemId != R.id.sign_out) {
            return true;
        } else {
            // Offline, only the no_internet toast appears and no confirmation dialog opens.
            if (!AppUtils.isNetworkAvailable(null, 1)) {
                AppUtils.showToast(R.string.no_internet);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(Translator.translate("msg.want.to.sign.out"));
                builder.setPositiveButton(Translator.translate("lbl.sign.out"), new SignOutClickListener(this));
                builder.setNegativeButton(Translator.translate("lbl.cancel"), DismissClickListener.INSTANCE);
                // Styling is applied to the dialog returned by show(), because an AlertDialog's
                // buttons exist only after it is shown.
                ThemeUtils.styleDialogButtons(builder.show());
            }
            return true;
        }
    }

    final class BindingInitializer extends Lambda implements Function0 {
        BindingInitializer() {
            super(0);
        }

        @Override
        public final ActivityAccountSettingsBinding invoke() {
            LayoutInflater inflater = InflaterUtils.fromContext(AccountSettings.this);
            // Inflated with no parent and attachToRoot false, so the root is not attached to any
            // parent here.
            ActivityAccountSettingsBinding accountSettingsBinding = (ActivityAccountSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_settings, null, false, null);
            new BindingConfigurator(AccountSettings.this).invoke(accountSettingsBinding);
            return accountSettingsBinding;
        }
    }

    final class RootViewProvider extends Lambda implements Function0 {
        RootViewProvider() {
            super(0);
        }

        @Override
        public final View invoke() {
            int i = AccountSettings.ZERO;
            return AccountSettings.this.getBinding().getRoot();
        }
    }
}
