/*
 * A no-argument function object that returns the themeBorderColor resource colour, boxed as an
 * Integer. ThemeUtils wraps the shared INSTANCE in a lazy value, so it runs once.
 */
package unnamed;

import com.zoho.backstage.integration.vsmcamp.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThemeBorderColor extends Lambda implements Function0 {
    public static final ThemeBorderColor INSTANCE = new ThemeBorderColor();

    @Override
    public Object invoke() {
        int themeColor;
        themeColor = ThemeUtils.getThemeColor(R.color.themeBorderColor);
        return Integer.valueOf(themeColor);
    }

    public ThemeBorderColor() {
        super(0);
    }
}
