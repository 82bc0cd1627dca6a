/*
 * Maps an integer style id to a Single that emits a Typeface by passing the id to
 * ColorResolver.resolveColor. Its shared INSTANCE serves as a form's default font provider.
 */
package unnamed;

import android.graphics.Typeface;

import io.reactivex.Single;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DefaultFontProvider extends Lambda<Single<Typeface>> implements Function1<Integer, Single<Typeface>> {

    public static final DefaultFontProvider INSTANCE = new DefaultFontProvider();

    public DefaultFontProvider() {
        super(1);
    }

    @Override
    public Single<Typeface> invoke(Integer style) {
        int styleId = style;
        ColorResolver fonts = ColorResolver.INSTANCE;
        return ColorResolver.resolveColor(styleId);
    }
}
