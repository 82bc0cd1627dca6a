// Stand-in for AndroidX data binding's ViewDataBinding (the runtime AAR is not served): the base of the generated
// *Binding classes. It keeps the layout's root view and the binding on it (getBinding), maps a layout's views
// into slots, and runs pending bindings. A binding with no variables or observed fields, as most here are,
// keeps the defaults below; inflateInternal and getBinding are public because the app's screens call them.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.backstage.integration.vsmcamp.R;

public abstract class ViewDataBinding {
    protected final DataBindingComponent mBindingComponent;
    public final View mRoot;
    private boolean rebindPosted;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
        root.setTag(R.id.dataBinding, this);
    }

    public static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    public static ViewDataBinding getBinding(View view) {
        return view == null ? null : (ViewDataBinding) view.getTag(R.id.dataBinding);
    }

    /**
     * Slot 0 is the root; a view whose id viewsWithIds names goes to that slot, a view tagged "binding_N" to slot N.
     * This app's layouts include no bound layouts, so includes is always null.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            Object includes, SparseIntArray viewsWithIds) {
        Object[] views = new Object[numBindings];
        views[0] = root;
        if (root instanceof ViewGroup) {
            mapChildren((ViewGroup) root, views, viewsWithIds);
        }
        return views;
    }

    private static void mapChildren(ViewGroup group, Object[] views, SparseIntArray viewsWithIds) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Object tag = child.getTag();
            int slot = viewsWithIds == null ? 0 : viewsWithIds.get(child.getId());
            if (tag instanceof String && ((String) tag).startsWith("binding_")) {
                slot = Integer.parseInt(((String) tag).substring("binding_".length()));
            }
            if (slot > 0 && slot < views.length) {
                views[slot] = child;
            }
            if (child instanceof ViewGroup) {
                mapChildren((ViewGroup) child, views, viewsWithIds);
            }
        }
    }

    public View getRoot() {
        return mRoot;
    }

    public boolean hasPendingBindings() {
        return false;
    }

    public void invalidateAll() {
    }

    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
    }

    public void executePendingBindings() {
        synchronized (this) {
            rebindPosted = false;
        }
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Runs the pending bindings once on the main thread, when the root is attached (View.post waits for that). */
    protected void requestRebind() {
        synchronized (this) {
            if (rebindPosted) {
                return;
            }
            rebindPosted = true;
        }
        mRoot.post(this::executePendingBindings);
    }
}
