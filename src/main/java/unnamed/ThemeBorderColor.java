package unnamed;

import com.zoho.backstage.integration.vsmcamp.R;

/**
 * Lazy initializer for borderColor$delegate; reads the color resource once, on first use.
 */
public final class ThemeBorderColor extends FunctionBase implements Function0 {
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
