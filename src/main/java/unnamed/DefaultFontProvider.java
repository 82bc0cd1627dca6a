package unnamed;

import android.graphics.Typeface;

public final class DefaultFontProvider extends LambdaBase implements OneArgFunction<Integer, ApiObservable<Typeface>> {

    public static final DefaultFontProvider INSTANCE = new DefaultFontProvider();

    public DefaultFontProvider() {
        super(1);
    }

    @Override
    public ApiObservable<Typeface> invoke(Integer style) {
        int styleId = style;
        FontCache fonts = FontCache.INSTANCE;
        return FontCache.loadFont(styleId);
    }
}
