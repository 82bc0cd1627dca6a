/*
 * A hand-written binding that finds the two text views of the event_started layout by id under the
 * given root. It observes no variables.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.backstage.integration.vsmcamp.R;

/** Binding of layout event_started: the "event started" label and when it started. */
public class EventStartedBinding extends ViewDataBinding {
    public final TextView eventStarted;
    public final TextView eventStartTime;

    public EventStartedBinding(DataBindingComponent component, View root) {
        // The 0 is the number of observable fields the binding tracks, none here.
        super(component, root, 0);
        // findViewById returns null when the root lacks the id, so the root must be the
        // event_started layout.
        eventStarted = root.findViewById(R.id.event_started);
        eventStartTime = root.findViewById(R.id.event_start_time);
    }
}
