// Stand-in for the closed accounts sign-in SDK: its account chooser. Added to an activity, it signs in the
// one configured local account (see IAMOAuth2SDK) and reports to the listener, then removes itself.
package unnamed;

import android.app.Fragment;
import android.os.Bundle;

import java.util.HashMap;

public class AccountChooserFragment extends Fragment {
    private TokenFetchListener listener;

    public static Fragment newInstance(TokenFetchListener listener, HashMap<String, String> extras) {
        AccountChooserFragment fragment = new AccountChooserFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IAMOAuth2SDK.signIn(listener);
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
