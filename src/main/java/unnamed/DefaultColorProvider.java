/*
 * Zero-argument function that returns the theme color ThemeUtils resolves for the cornflower_blue
 * resource. Its shared INSTANCE serves as a form's default color provider.
 */
package unnamed;

import com.zoho.backstage.integration.vsmcamp.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultColorProvider extends Lambda<Integer> implements Function0<Integer> {

    public static final DefaultColorProvider INSTANCE = new DefaultColorProvider();

    public DefaultColorProvider() {
        super(0);
    }

    @Override
    public Integer invoke() {
        return ThemeUtils.getThemeColor(R.color.cornflower_blue);
    }
}
