/*
 * Builds GetInTouchActivity's binding by inflating its layout with no parent, and attaches a new
 * GetInTouchViewModel to it.
 */
package unnamed

import android.view.View
import com.zoho.backstage.get_in_touch.GetInTouchActivity
import com.zoho.backstage.get_in_touch.GetInTouchViewModel
import com.zoho.backstage.integration.vsmcamp.R

/** GetInTouchActivity's binding, with the view model its form sends through. */
class BindingFactory2(private val activity: GetInTouchActivity) : () -> ActivityGetInTouchBinding {
    override fun invoke(): ActivityGetInTouchBinding =
            ActivityGetInTouchBinding(null, View.inflate(activity, R.layout.activity_get_in_touch, null)).apply {
                // Each invoke creates its own view model, so two bindings never share form state.
                viewModel = GetInTouchViewModel()
            }
}
