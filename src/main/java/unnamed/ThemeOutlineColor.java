/*
 * A no-argument function object that returns the themeOutlineColor resource colour, boxed as an
 * Integer. ThemeUtils wraps the shared INSTANCE in a lazy value, so it runs once.
 */
package unnamed;

import com.zoho.backstage.integration.vsmcamp.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThemeOutlineColor extends Lambda implements Function0 {
    public static final ThemeOutlineColor INSTANCE = new ThemeOutlineColor();

    @Override
    public Object invoke() {
        int themeColor;
        themeColor = ThemeUtils.getThemeColor(R.color.themeOutlineColor);
        return Integer.valueOf(themeColor);
    }

    public ThemeOutlineColor() {
        super(0);
    }
}
