package unnamed

import android.view.View
import com.zoho.backstage.ticketing.claimTicket.ClaimTicketActivity

/** ClaimTicketActivity's content view: its binding's root. */
class ClaimTicketContentViewInitializer(private val activity: ClaimTicketActivity) : () -> View {
    override fun invoke(): View = activity.binding.root
}
