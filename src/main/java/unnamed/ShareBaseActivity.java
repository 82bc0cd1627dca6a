package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the portal's share screens; subclasses set their own layout. */
public class ShareBaseActivity extends AppCompatActivity {
}
