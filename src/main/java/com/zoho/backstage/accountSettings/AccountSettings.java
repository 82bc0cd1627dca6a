package com.zoho.backstage.accountSettings;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zoho.backstage.accountSettings.edit.ProfileEditActivity;
import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.view.AppBarLayout;

import java.util.LinkedHashMap;

import unnamed.AccountSettingsPagerAdapter;
import unnamed.ActivityAccountSettingsBinding;
import unnamed.ActivityLauncher;
import unnamed.AppBarOffsetListener;
import unnamed.AppSchedulers;
import unnamed.BaseActivity;
import unnamed.BindingConfigurator;
import unnamed.CancelClickListener;
import unnamed.ChatRepository;
import unnamed.ContextUtils;
import unnamed.DeepLinkHelperKt;
import unnamed.DismissClickListener;
import unnamed.DisposableHelper;
import unnamed.ErrorConsumer;
import unnamed.FlowCollector;
import unnamed.Function0;
import unnamed.LambdaBase;
import unnamed.Lazy;
import unnamed.LazyFactory;
import unnamed.MenuRefreshRunnable;
import unnamed.NullChecks;
import unnamed.SignOutClickListener;
import unnamed.StringNormalizer;
import unnamed.ThemeUtils;
import unnamed.Translator;

/**
 * Account settings screen: a tabbed pager, a background chat fetch, and an edit/sign-out menu.
 */
public final class AccountSettings extends BaseActivity {
    public static final int ZERO = 0;

    /**
     * Inflated on the first getBinding() call; rootView and setupToolbar both resolve through it.
     */
    public final Lazy binding = LazyFactory.lazy(new BindingInitializer());
    public final Lazy rootView;

    public AccountSettings() {
        new LinkedHashMap();
        this.rootView = LazyFactory.lazy(new RootViewProvider());
    }

    @Override
    public View getRootView() {
        return (View) this.rootView.getValue();
    }

    @Override
    public void setupToolbar(Bundle bundle) {
        // The fetch runs in the background, is bound to the lifecycle and is held in disposables;
        // completion is ignored and errors go to ErrorConsumer.
        DisposableHelper.add(this.disposables,
                FlowCollector.observeCompletableOnMain(FlowCollector.bindToLifecycle(ChatRepository.ChatRepositoryCompanion.fetch(ChatRepository.companion, this, H(), J(), false, false, false, 24), this).subscribeOn(AppSchedulers.BACKGROUND))
                .subscribe(new NoOpRunnable(), new ErrorConsumer<>(true)));
        W0(getBinding().toolbar);
        getBinding().toolbar.setNavigationOnClickListener(new CancelClickListener(this));
        ActivityAccountSettingsBinding binding = getBinding();
        binding.viewPager.setAdapter(new AccountSettingsPagerAdapter(H(), J()));
        AppBarLayout appBarLayout = binding.appBar;
        AppBarOffsetListener offsetListener = new AppBarOffsetListener(binding, this);
        // The offset listener is added only if an equal one isn't already in the list.
        if (!appBarLayout.v.contains(offsetListener)) {
            appBarLayout.v.add(offsetListener);
        }
    }

    public final ActivityAccountSettingsBinding getBinding() {
        return (ActivityAccountSettingsBinding) this.binding.getValue();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        NullChecks.checkParameterNotNull(menu, "menu");
        getMenuInflater().inflate(R.menu.account_settings_menu, menu);
        DeepLinkHelperKt.styleMenu(menu, null, 1);
        // One second after inflation, MenuRefreshRunnable runs on this menu through a Handler on
        // the calling thread's looper.
        new Handler().postDelayed(new MenuRefreshRunnable(menu), 1000L);
        // Super runs after inflation, and true is returned regardless of its result, so the menu
        // is always shown.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        NullChecks.checkParameterNotNull(menuItem, "item");
        int itemId = menuItem.getItemId();
        if (itemId == R.id.edit) {
            ActivityLauncher.Companion.start(this, ProfileEditActivity.class, null, null, null, false, 30, null);
            return true;
        } else if (itemId != R.id.sign_out) {
            return true;
        } else {
            // When offline only a toast appears; the sign-out confirmation is offered only online.
            if (!StringNormalizer.isOnline(null, 1)) {
                StringNormalizer.showToast(R.string.no_internet);
            } else {
                // Sign-out happens only through the dialog's positive button; cancel just
                // dismisses it.
                androidx.appcompat.app.b.a builder = new androidx.appcompat.app.b.a(this);
                builder.a.f = Translator.translate("msg.want.to.sign.out");
                builder.c(Translator.translate("lbl.sign.out"), new SignOutClickListener(this));
                builder.b(Translator.translate("lbl.cancel"), DismissClickListener.INSTANCE);
                ThemeUtils.applyTheme(builder.d());
            }
            return true;
        }
    }

    final class BindingInitializer extends LambdaBase implements Function0 {
        BindingInitializer() {
            super(0);
        }

        @Override
        public final ActivityAccountSettingsBinding invoke() {
            LayoutInflater inflater = ContextUtils.layoutInflater(AccountSettings.this);
            int i = ActivityAccountSettingsBinding.STABILITY;
            // Inflated with no parent and not attached; the activity places the root view itself.
            ActivityAccountSettingsBinding accountSettingsBinding = (ActivityAccountSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_settings, null, false, null);
            LazyFactory.configure(accountSettingsBinding, new BindingConfigurator(AccountSettings.this));
            return accountSettingsBinding;
        }
    }

    final class RootViewProvider extends LambdaBase implements Function0 {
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
