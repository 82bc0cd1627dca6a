/*
 * Builds one of CountDownTimer's start-time labels when invoked. It takes the start from
 * DateLambda(1, view) and formats its time as hh:mm. It then prefixes a localized "today" or
 * "yesterday" label, or the full date, depending on which.
 */
package unnamed;

import com.zoho.backstage.home.CountDownTimer;

import java.util.Locale;

import hirondelle.date4j.DateTime;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Lazy source of CountDownTimer's start-time labels: the start (0), started today (1), started yesterday (2). */
public final class LabelLambda extends Lambda<String> implements Function0<String> {
    private final int which;
    private final CountDownTimer view;

    public LabelLambda(int which, CountDownTimer view) {
        super(0);
        this.which = which;
        this.view = view;
    }

    @Override
    public String invoke() {
        DateTime start = new DateLambda(1, view).invoke();
        String time = start.format("hh:mm", Locale.getDefault());
        switch (which) {
            case 1:
                return label("lbl.today") + " " + time;
            case 2:
                return label("lbl.yesterday") + " " + time;
            // Any value other than 1 or 2, including 0, gives the day, short month name and year
            // before the time.
            default:
                return start.format("DD MMM YYYY", Locale.getDefault()) + " " + time;
        }
    }

    private static String label(String key) {
        StringBuilder label = VisualBuilderKt.visualBuilder(key);
        // When visualBuilder has no text for the key, the raw key is shown instead.
        return label == null ? key : StringUtils.build(label);
    }
}
