package unnamed;

import android.view.Menu;

/** Re-tints a menu's icons once the theme colours have loaded. */
public final class MenuRefreshRunnable implements Runnable {
    private final Menu menu;

    // AccountSettings
    public MenuRefreshRunnable(Menu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        ThemeUtils.tintMenuIcons(menu, ThemeUtils.getColorByName("primaryTextColor", null));
    }
}
