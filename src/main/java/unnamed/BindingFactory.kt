package unnamed

import android.view.View
import com.zoho.backstage.get_in_touch.GetInTouchActivity

/** GetInTouchActivity's content view: the root of its binding. */
class BindingFactory(private val activity: GetInTouchActivity) : () -> View {
    override fun invoke(): View = activity.getInTouchBinding.root
}
