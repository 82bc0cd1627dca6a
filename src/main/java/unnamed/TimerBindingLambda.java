/*
 * Builds the countdown's view binding on first use: it inflates count_down_timer with the timer
 * view as parent only for layout params, attaches the returned root itself, and wraps that root in
 * a new binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.zoho.backstage.home.CountDownTimer;
import com.zoho.backstage.integration.vsmcamp.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Lazy source of CountDownTimer's running countdown: count_down_timer inflated into the view. */
public final class TimerBindingLambda extends Lambda<CountDownTimerBinding> implements Function0<CountDownTimerBinding> {
    private final CountDownTimer view;

    public TimerBindingLambda(CountDownTimer view) {
        super(0);
        this.view = view;
    }

    @Override
    public CountDownTimerBinding invoke() {
        View root = LayoutInflater.from(view.getContext()).inflate(R.layout.count_down_timer, view, false);
        view.addView(root);
        return new CountDownTimerBinding(null, root);
    }
}
