/*
 * Each invoke inflates the event_over layout with data binding as a child of the given
 * CountDownTimer and returns the generated binding.
 */
package unnamed;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.zoho.backstage.home.CountDownTimer;
import com.zoho.backstage.integration.vsmcamp.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Lazy source of CountDownTimer's "event over" view: event_over inflated into the view. */
public final class EventOverBindingLambda extends Lambda<EventOverBinding> implements Function0<EventOverBinding> {
    private final CountDownTimer view;

    public EventOverBindingLambda(CountDownTimer view) {
        super(0);
        this.view = view;
    }

    @Override
    public EventOverBinding invoke() {
        // Passing true as the last argument attaches the inflated layout to the view at once, so a
        // second invoke would add a second copy.
        return DataBindingUtil.inflate(LayoutInflater.from(view.getContext()), R.layout.event_over, view, true);
    }
}
