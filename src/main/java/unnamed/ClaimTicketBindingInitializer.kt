/*
 * Lazily builds ClaimTicketActivity's binding: it inflates activity_claim_tickets with no parent
 * and wraps the root with no data-binding component.
 */
package unnamed

import android.view.View
import com.zoho.backstage.integration.vsmcamp.R
import com.zoho.backstage.ticketing.claimTicket.ClaimTicketActivity

/** ClaimTicketActivity's binding. */
class ClaimTicketBindingInitializer(private val activity: ClaimTicketActivity) : () -> ActivityClaimTicketsBinding {
    override fun invoke() = ActivityClaimTicketsBinding(null, View.inflate(activity, R.layout.activity_claim_tickets, null))
}
