/*
 * A stateless lambda that returns Gravity.CENTER on every call, so the one shared INSTANCE can
 * serve all callers.
 */
package unnamed;

import android.view.Gravity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Lazy source of CountDownTimer's gravity: its parts are centred. */
public final class ColorSchemeFactory extends Lambda<Integer> implements Function0<Integer> {
    public static final ColorSchemeFactory INSTANCE = new ColorSchemeFactory();

    public ColorSchemeFactory() {
        // 0 is the arity: invoke takes no arguments.
        super(0);
    }

    @Override
    public Integer invoke() {
        return Gravity.CENTER;
    }
}
