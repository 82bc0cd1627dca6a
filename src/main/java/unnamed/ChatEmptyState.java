package unnamed;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/** Model of the empty-state view: its icon, whether it shows, and its message (Kotlin defaults by mask). */
public final class ChatEmptyState {
    public final Drawable icon;
    public final ObservableBoolean visible;
    public final ObservableField<String> heading;
    public final ObservableField<String> message;
    public final ObservableBoolean isLoading;

    // PanelistActivity, LeadScannerInfoFragment: bit N of defaults set means argument N (from 0) takes its default
    public ChatEmptyState(Drawable icon, ObservableBoolean visible, ObservableField<String> heading,
            ObservableField<String> message, ObservableBoolean isLoading, Object arg5, Object arg6, int defaults) {
        this.icon = icon;
        this.visible = (defaults & 2) != 0 ? new ObservableBoolean(false) : visible;
        this.heading = (defaults & 4) != 0 ? new ObservableField<String>() : heading;
        this.message = (defaults & 8) != 0 ? new ObservableField<String>() : message;
        this.isLoading = (defaults & 16) != 0 ? new ObservableBoolean(false) : isLoading;
    }
}
