/*
 * Holds the views of the claim tickets layout, each looked up once by id from the root: the
 * toolbar, and the frame that receives the claim fragment. The 0 passed to super means the binding
 * tracks no observable fields.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.backstage.integration.vsmcamp.R;

/** Binding of layout activity_claim_tickets: a toolbar over the claim fragment's container. */
public class ActivityClaimTicketsBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final FrameLayout fragmentContainer;

    public ActivityClaimTicketsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        fragmentContainer = root.findViewById(R.id.fragment_container);
    }
}
