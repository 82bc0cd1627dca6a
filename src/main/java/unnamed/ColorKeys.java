package unnamed;

import android.graphics.Color;

/**
 * The current event theme's colours (ThemeUtils.getColorByName, the drawer, the OTP hint). Until a site
 * theme is loaded (currentTheme null) they hold the app's defaults.
 */
public final class ColorKeys {
    public static final ColorKeys INSTANCE = new ColorKeys();
    public static Object currentTheme;
    public static int primaryColor = Color.parseColor("#1565C0");
    public static int primaryColorContrast = Color.WHITE;
    public static int primaryTextColor = Color.BLACK;
    public static int secondaryLightColor = Color.parseColor("#E3F2FD");
    public static int selectedTextColor = primaryColor;
    public static int defaultTextColor = Color.BLACK;
}
