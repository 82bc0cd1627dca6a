package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the portal's screens (PrivacyPolicyActivity uses only what AppCompatActivity gives). */
public abstract class BaseActivity extends AppCompatActivity {
}
