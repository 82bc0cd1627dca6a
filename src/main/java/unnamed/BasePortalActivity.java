package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the portal's plain screens. */
public class BasePortalActivity extends AppCompatActivity {
}
