/*
 * Inflates the fragment_leads layout through data binding with attachToRoot false, because the
 * fragment manager adds the returned root to the container itself; no data is bound here.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.zoho.backstage.integration.vsmcamp.R;

/** The leads tab of LeadsScanActivity: the exhibitor's scanned leads. */
public final class LeadsFragment extends Fragment {
    // LeadsScanActivity
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        FragmentLeadsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_leads, container, false);
        return binding.getRoot();
    }
}
