/*
 * Builds the event started view without DataBindingUtil. Each invoke inflates event_started
 * detached, adds it to the CountDownTimer, and wraps the layout root in EventStartedBinding with
 * no binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.zoho.backstage.home.CountDownTimer;
import com.zoho.backstage.integration.vsmcamp.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Lazy source of CountDownTimer's "event started" view: event_started inflated into the view. */
public final class EventStartedBindingLambda extends Lambda<EventStartedBinding> implements Function0<EventStartedBinding> {
    private final CountDownTimer view;

    public EventStartedBindingLambda(CountDownTimer view) {
        super(0);
        this.view = view;
    }

    @Override
    public EventStartedBinding invoke() {
        // Inflating with attachToRoot false and then calling addView keeps the layout's own root
        // as the binding root. Each invoke adds another copy to the view.
        View root = LayoutInflater.from(view.getContext()).inflate(R.layout.event_started, view, false);
        view.addView(root);
        return new EventStartedBinding(null, root);
    }
}
