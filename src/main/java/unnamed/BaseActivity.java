package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the portal's screens: shows the content view a screen provides, then lets it set its views up. */
public abstract class BaseActivity extends AppCompatActivity {

    // ClaimTicketActivity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = provideContentView();
        if (contentView != null) {
            setContentView(contentView);
        }
        initView(savedInstanceState);
    }

    // ClaimTicketActivity: a screen that binds its own layout (PrivacyPolicyActivity) provides none
    public View provideContentView() {
        return null;
    }

    // ClaimTicketActivity
    public void initView(Bundle savedInstanceState) {
    }
}
