/*
 * Turns a ticket's refund settings into display text built from Android string resources.
 * refundPolicyText checks the refund-enabled flag through ViewMoteUtil.isEnabled and then picks a
 * days, weeks or months format by timing type. retrieveRefundTiming fills that format with the
 * timing, or returns the full-period text when the timing is 0.
 */
package com.zoho.showtime.viewer.model.payment

import com.zoho.showtime.viewer.R

import android.content.Context

import com.zoho.showtime.viewer.util.common.ViewMoteUtil


data class TicketSetting(
    val refundTiming: Int?,
    val ticket: String?,
    val id: String?,
    val isRefundEnabled: String?,
    val refundTimingType: Int?
) {
    // A refund timing of 0 means refunds are allowed for the full period
    private fun retrieveRefundTiming(context: Context, stringResId: Int): String {
        // Only an exact 0 selects the full-period text. A null timing is passed to String.format
        // as it is.
        return if (refundTiming == null || refundTiming != 0) {
            String.format(context.getString(stringResId), refundTiming)
        } else {
            context.getString(R.string.payment_process_refund_policy_full_period)
        }
    }

    fun refundPolicyText(context: Context): String {
        return if (ViewMoteUtil.isEnabled(isRefundEnabled)) {
            // Timing types 0, 1 and 2 map to the days, weeks and months formats. Any other type,
            // or null, gives an empty string.
            when (refundTimingType) {
                REFUND_TIMING_TYPE_DAY -> retrieveRefundTiming(
                    context,
                    R.string.payment_process_refund_policy_limited_period_days
                )
                REFUND_TIMING_TYPE_WEEK -> retrieveRefundTiming(
                    context,
                    R.string.payment_process_refund_policy_limited_period_weeks
                )
                REFUND_TIMING_TYPE_MONTH -> retrieveRefundTiming(
                    context,
                    R.string.payment_process_refund_policy_limited_period_months
                )
                else -> {
                    ""
                }
            }

        } else {
            // Refunds that are not enabled always get the no-refund text, whatever the timing
            // fields hold.
            context.getString(R.string.payment_process_no_refund_policy)
        }
    }

    companion object {
        @JvmField
        val REFUND_TIMING_TYPE_DAY = 0
        @JvmField
        val REFUND_TIMING_TYPE_WEEK = 1
        @JvmField
        val REFUND_TIMING_TYPE_MONTH = 2
    }
}
