package unnamed;

import androidx.fragment.app.Fragment;

/** Base of the portal's fragments: each names its screen. */
public abstract class BaseFragment extends Fragment {
    // LeadScannerInfoFragment
    public abstract String getScreenName();

    // LeadScannerInfoFragment
    public abstract void clearViewCache();
}
