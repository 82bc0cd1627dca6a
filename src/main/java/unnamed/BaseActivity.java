package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.zoho.backstage.activity.BaseEventActivity;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the portal's screens: sets the screen's root view, then lets it set up its toolbar and content. The
 * event and portal it shows come with its intent (extras eventId, portalId); its Rx work is held in disposables
 * and disposed with it.
 */
public class BaseActivity extends BaseEventActivity implements ActivityViewModelContract {
    // AccountSettings
    public final CompositeDisposable disposables = new CompositeDisposable();

    // AccountSettings
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getRootView();
        if (root == null) {
            root = provideContentView();
        }
        if (root != null) {
            setContentView(root);
        }
        setupToolbar(savedInstanceState);
        onCreateContent(savedInstanceState);
        initView(savedInstanceState);
    }

    // ClaimTicketActivity: the screen's content, where it names it so
    public View provideContentView() {
        return null;
    }

    // ClaimTicketActivity
    public void initView(Bundle savedInstanceState) {
    }

    // AccountSettings: the screen's content; none for a screen whose binding sets its content itself (PrivacyPolicyActivity)
    public View getRootView() {
        return null;
    }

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

    // AccountSettings (through ActivityLauncher): an intent to another portal screen of the same event
    public Intent createIntent(Class<? extends Activity> activityClass) {
        return new Intent(this, activityClass).putExtra("eventId", getEventId()).putExtra("portalId", getPortalId());
    }

    // AccountSettings (through ActivityLauncher): starts another portal screen of the same event
    @SuppressWarnings("unchecked")
    public void launchActivity(Class<? extends Activity> activityClass, Pair<View, String>[] sharedViews, Bundle bundle, Integer requestCode) {
        Intent intent = createIntent(activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        Bundle options = sharedViews == null ? null : ActivityOptionsCompat.makeSceneTransitionAnimation(this, sharedViews).toBundle();
        if (requestCode != null) {
            startActivityForResult(intent, requestCode, options);
        } else {
            startActivity(intent, options);
        }
    }

    // EditProfileFragment: the screen in front is the one its dialogs and permission requests use
    @Override
    protected void onResume() {
        super.onResume();
        ActiveChatHolder.currentActivity = this;
    }

    // PollsActivity: the signed-in account's token
    public String getAuthToken() {
        return IAMOAuth2SDK.getInstance(this).getToken().accessToken;
    }
}
