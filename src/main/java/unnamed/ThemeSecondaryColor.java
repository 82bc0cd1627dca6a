/*
 * A no-argument function object that returns the themeColorSecondary resource colour, boxed as an
 * Integer. ThemeUtils wraps the shared INSTANCE in a lazy value, so it runs once.
 */
package unnamed;

import com.zoho.backstage.integration.vsmcamp.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThemeSecondaryColor extends Lambda implements Function0 {
    public static final ThemeSecondaryColor INSTANCE = new ThemeSecondaryColor();

    @Override
    public Object invoke() {
        int themeColor;
        themeColor = ThemeUtils.getThemeColor(R.color.themeColorSecondary);
        return Integer.valueOf(themeColor);
    }

    public ThemeSecondaryColor() {
        super(0);
    }
}
