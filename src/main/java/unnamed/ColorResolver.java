package unnamed;

import android.graphics.Typeface;

import io.reactivex.Single;

/** Loads the typeface of an app font style (0 regular, 1 medium, 2 semi-bold and up bold) for FontProvider and ThemeUtils.applyFont. */
public final class ColorResolver {
    public static final ColorResolver INSTANCE = new ColorResolver();

    public static Single<Typeface> resolveColor(int styleId) {
        return Single.fromCallable(() -> Typeface.create(styleId == 1 ? "sans-serif-medium" : "sans-serif", styleId >= 2 ? Typeface.BOLD : Typeface.NORMAL));
    }
}
