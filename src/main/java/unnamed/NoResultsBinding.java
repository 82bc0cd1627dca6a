/*
 * Data binding for a layout whose root ConstraintLayout holds a no-results text, a Lottie
 * animation, a RecyclerView and a ProgressBar. The constructor maps five view slots, hands the
 * four child views to the base binding, and calls invalidateAll. With no variables or observed
 * fields, each bind pass only clears the dirty flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zoho.backstage.integration.vsmcamp.R;

public class NoResultsBinding extends BaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * All bits start set, so hasPendingBindings reports true until executeBindings first runs.
     */
    public long mDirtyFlags = -1L;

    static {
        // mapBindings fills 5 slots: 0 is the root ConstraintLayout, and 1 to 4 are the views mapped here.
        sViewsWithIds.put(R.id.no_results_animation, 1);
        sViewsWithIds.put(R.id.no_results, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.view_more, 4);
    }


    public NoResultsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private NoResultsBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The mapBindings slots are passed out of order: slot 2, the TextView, comes first, then
        // 1, 3 and 4.
        super(bindingComponent, root, 0, (TextView) views[2], (LottieAnimationView) views[1], (RecyclerView) views[3], (ProgressBar) views[4]);
        ((ConstraintLayout) views[0]).setTag(null);
        // The root's dataBinding tag is pointed at this binding so the binding can be found from
        // its root view.
        root.setTag(R.id.dataBinding, this);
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
        // Nothing is bound here; executeBindings only marks the bindings as done.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flags to a nonzero value under the lock so hasPendingBindings is true until
            // the rebind clears them.
            this.mDirtyFlags = 1;
        }

        this.requestRebind();
    }
}
