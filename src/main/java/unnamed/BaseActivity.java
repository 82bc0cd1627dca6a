package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the portal's screens: shows the screen's root view, then lets the screen set up its content. */
public abstract class BaseActivity extends AppCompatActivity {
    // PanelistActivity
    public abstract View getRootView();

    // PanelistActivity
    public abstract void onCreateContent(Bundle bundle);

    // PanelistActivity
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getRootView());
        onCreateContent(bundle);
    }

    // LeadsScanActivity: the event the screen was opened for
    public String getEventId() {
        return getIntent().getStringExtra("eventId");
    }
}
