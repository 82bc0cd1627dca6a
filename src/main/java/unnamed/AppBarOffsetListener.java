package unnamed;

import android.app.Activity;

import com.google.android.material.appbar.AppBarLayout;

/** Shows the screen's title in the toolbar once the app bar is fully collapsed. */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private final ActivityAccountSettingsBinding binding;
    private final Activity activity;

    // AccountSettings
    public AppBarOffsetListener(ActivityAccountSettingsBinding binding, Activity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        boolean collapsed = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
        binding.toolbar.setTitle(collapsed ? activity.getTitle() : "");
    }
}
