package unnamed;

import android.os.Bundle;
import android.view.View;

import com.zoho.backstage.activity.BaseEventActivity;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the portal's screens: sets the screen's root view, then lets it set up its toolbar and content. The
 * event and portal it shows come with its intent (extras eventId, portalId); its Rx work is held in disposables
 * and disposed with it.
 */
public abstract class BaseActivity extends BaseEventActivity {
    // AccountSettings
    public final CompositeDisposable disposables = new CompositeDisposable();

    // AccountSettings
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getRootView());
        setupToolbar(savedInstanceState);
        onCreateContent(savedInstanceState);
    }

    // AccountSettings
    public abstract View getRootView();

    // AccountSettings
    public void setupToolbar(Bundle savedInstanceState) {
    }

    // EditProfileActivity
    public void onCreateContent(Bundle savedInstanceState) {
    }

    // AccountSettings
    public String getEventId() {
        return getIntent().getStringExtra("eventId");
    }

    // AccountSettings
    public String getPortalId() {
        return getIntent().getStringExtra("portalId");
    }

    // AccountSettings
    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    // ProfileEditActivity: the screen's loader view shown during server calls (none unless a screen has one)
    public View getLoaderView() {
        return null;
    }

    // ProfileEditActivity: the screen's error view shown when a server call fails (none unless a screen has one)
    public View getErrorView() {
        return null;
    }
}
