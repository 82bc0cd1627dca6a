package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zoho.backstage.integration.vsmcamp.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class LeadScannerInfoFragment extends BaseFragment {
    public FragmentLeadsScanInfoBinding baseBinding;
    public final String screenName = "LEAD_SCANNER_INFO_PAGE";
    public Map<Integer, View> fragmentViewCache = new LinkedHashMap<>();

    @Override
    public String getScreenName() {
        return screenName;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentLeadsScanInfoBinding componentBinding = (FragmentLeadsScanInfoBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_leads_scan_info, viewGroup, false, null);
        View view = componentBinding.getRoot();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.fragmentViewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentLeadsScanInfoBinding binding = (FragmentLeadsScanInfoBinding) ViewDataBinding.getBinding(view);
        if (binding == null) {
            return;
        }
        this.baseBinding = binding;
        binding.emptyStateLayout.setEmptyState(new ChatEmptyState(ThemeUtils.getThemeDrawable(R.drawable.about_page_image), null, new ObservableField<>(getString(R.string.lead_scanner)), new ObservableField<>(getString(R.string.lead_scanner_info)), null, null, null, 114));
        FragmentLeadsScanInfoBinding baseBinding = this.baseBinding;
        if (baseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("baseBinding");
            throw null;
        }
        ChatEmptyState chatEmptyState = baseBinding.emptyStateLayout.emptyState;
        ObservableBoolean isLoadingEmpty = chatEmptyState == null ? null : chatEmptyState.isLoading;
        if (isLoadingEmpty != null) {
            isLoadingEmpty.set(true);
        }
    }

    @Override
    public void clearViewCache() {
        this.fragmentViewCache.clear();
    }
}
