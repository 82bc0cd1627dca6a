/*
 * Turns a view into a no-argument Kotlin function. Each call resolves the view's activity from its
 * context and returns it in a new WeakReference, so holding the result does not keep the activity
 * alive.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Lazy source of a view's activity, held weakly. */
public final class ActivityLambda extends Lambda<WeakReference<Activity>> implements Function0<WeakReference<Activity>> {
    private final View view;

    public ActivityLambda(View view) {
        // 0 is the arity passed to Kotlin's Lambda, matching Function0.
        super(0);
        this.view = view;
    }

    @Override
    public WeakReference<Activity> invoke() {
        return new WeakReference<>(AppContextHolder.getActivity(view.getContext()));
    }
}
