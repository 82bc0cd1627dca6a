/*
 * Holds two fixed label keys as Function0 values, so the label text is built only when a caller
 * invokes one.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Lazy sources of fixed labels. */
public final class Defaults {
    // CountDownTimer
    public static final Function0<String> EVENT_OVER_LABEL = new Label("lbl.event.over");
    // CountDownTimer
    public static final Function0<String> EVENT_STARTED_LABEL = new Label("lbl.event.started");

    static final class Label extends Lambda<String> implements Function0<String> {
        private final String key;

        Label(String key) {
            super(0);
            this.key = key;
        }

        @Override
        public String invoke() {
            // visualBuilder turns the key into a StringBuilder; a null from it passes through as a
            // null label instead of being built.
            StringBuilder label = VisualBuilderKt.visualBuilder(key);
            return label == null ? null : StringUtils.build(label);
        }
    }
}
