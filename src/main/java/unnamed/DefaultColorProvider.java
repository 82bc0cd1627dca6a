package unnamed;

import com.zoho.backstage.integration.vsmcamp.R;

/**
 * Supplies the form's accent colour, the theme colour for cornflower_blue.
 */
public final class DefaultColorProvider extends LambdaBase implements NoArgFunction<Integer> {

    public static final DefaultColorProvider INSTANCE = new DefaultColorProvider();

    public DefaultColorProvider() {
        super(0);
    }

    @Override
    public Integer invoke() {
        return ThemeUtils.getThemeColor(R.color.cornflower_blue);
    }
}
