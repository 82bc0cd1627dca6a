/*
 * Binding for count_down_timer. The constructor looks up eight text views once: four for the day,
 * hour, minute and second values and four for their labels. The 0 passed up means it observes no
 * data fields.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.backstage.integration.vsmcamp.R;

/** Binding of layout count_down_timer: the running countdown's numbers and their labels. */
public class CountDownTimerBinding extends ViewDataBinding {
    public final TextView days;
    public final TextView hours;
    public final TextView minutes;
    public final TextView seconds;
    public final TextView daysLabel;
    public final TextView hoursLabel;
    public final TextView minutesLabel;
    public final TextView secondsLabel;

    public CountDownTimerBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // findViewById returns null for an id the layout lacks, so a missing view shows up later
        // as a null field, not as an error here.
        days = root.findViewById(R.id.days);
        hours = root.findViewById(R.id.hours);
        minutes = root.findViewById(R.id.minutes);
        seconds = root.findViewById(R.id.seconds);
        daysLabel = root.findViewById(R.id.days_label);
        hoursLabel = root.findViewById(R.id.hours_label);
        minutesLabel = root.findViewById(R.id.minutes_label);
        secondsLabel = root.findViewById(R.id.seconds_label);
    }
}
