// Stand-in for AndroidX data binding's DataBindingUtil (the runtime AAR is not served): inflates a layout and asks
// the app's mappers (androidx.databinding.DataBinderMapperImpl) for its binding by layout id and root tag.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapper mapper = new DataBinderMapperImpl();

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, null);
    }

    /** When attached to the parent, the layout's root is the parent's newest child. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (parent != null && attachToParent) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return (T) mapper.getDataBinder(bindingComponent, view, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }

    // PrivacyPolicyActivity: the activity's content is the layout; its binding comes from the mappers
    public static <T extends ViewDataBinding> T setContentView(android.app.Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return inflateBound(content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    // PrivacyPolicyActivity
    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T inflateBound(View root, int layoutId) {
        return (T) mapper.getDataBinder(null, root, layoutId);
    }

    // PollSubmitActivity: the component bindings get when none is given (none is set here)
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }
}
