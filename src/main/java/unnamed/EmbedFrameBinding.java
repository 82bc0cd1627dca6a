/*
 * Data binding for a layout whose root FrameLayout holds an IFrameWebView and a loader
 * ProgressBar. It has no bound variables; the only work it does is attaching the loader to the web
 * view. The constructor maps the views, passes the web view and loader to the base binding, and
 * calls invalidateAll. That call sets dirty bit 0x1, and the next executeBindings acts on it and
 * then clears the flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.backstage.customSection.embed.IFrameWebView;
import com.zoho.backstage.integration.vsmcamp.R;

public class EmbedFrameBinding extends BaseDataBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * All bits start set, so hasPendingBindings reports true until executeBindings first runs.
     */
    public long mDirtyFlags = -1L;

    static {
        // mapBindings fills 3 slots: 0 is the root FrameLayout, 1 the web view and 2 the loader.
        sViewsWithIds.put(R.id.loader, 2);
    }


    public EmbedFrameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private EmbedFrameBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Slots 1 and 2 from mapBindings become the base binding's web view and loader. The view
        // tags are cleared, and the root's dataBinding tag is pointed at this binding so the
        // binding can be found from its root view.
        super(bindingComponent, root, 0, (IFrameWebView) views[1], (ProgressBar) views[2]);
        ((IFrameWebView) this.webView).setTag(null);
        ((FrameLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // This schedules the first pass that calls setLoader.
        this.invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as accepted, but nothing is stored, because the layout
        // declares no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object localFieldData, int bitmask) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. An invalidateAll that arrives after
            // the copy therefore survives for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // invalidateAll sets bit 0x1, so each call makes the next executeBindings reattach the loader to the web view.
        if ((dirtyFlags & 0x1L) != 0) {
            ((IFrameWebView) this.webView).setLoader((ProgressBar) loader);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 1 instead of OR-ing, which is enough because bit 0x1 is the only one
            // executeBindings tests.
            this.mDirtyFlags = 1;
        }

        this.requestRebind();
    }
}
