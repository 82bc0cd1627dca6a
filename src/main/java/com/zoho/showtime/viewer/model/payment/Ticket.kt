/*
 * Holds one ticket's nullable fields and decides whether it is active from its integer status.
 * Each check writes the current status to the log.
 */
package com.zoho.showtime.viewer.model.payment

import com.zoho.showtime.viewer.util.common.VmLog

data class Ticket(
    val currencyType: String?,
    val ticketPrice: String?,
    val isTicketSettingEditable: String?,
    val session: String?,
    val paymentOrgId: String?,
    val ticketType: String?,
    val ticketSetting: String?,
    val id: String?,
    val sessionId: String?,
    val orgId: String?,
    val ticketName: String?,
    val status: Int?
) {
    fun isTicketActive(): Boolean {
        VmLog.i(Ticket::class.java.simpleName, "status :: $status")
        // A null status gives false, so a ticket with no status counts as inactive. Only the value
        // 1 counts as active.
        return status != null && status == TICKET_STATUS_ACTIVE

    }

    companion object {
        val TICKET_STATUS_INACTIVE = 0
        val TICKET_STATUS_ACTIVE = 1
    }
}
