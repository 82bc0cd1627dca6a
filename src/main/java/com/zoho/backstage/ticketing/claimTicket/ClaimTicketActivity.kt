/*
 * Hosts the ticket-claim screen. Its binding and root view come from lazy initializer objects, and
 * initView places a ClaimTicketFragment in the fragment container. launch finds the activity
 * behind any context and asks it to start this one.
 */
package com.zoho.backstage.ticketing.claimTicket

import android.content.Context
import android.os.Bundle
import android.view.View

import com.zoho.backstage.integration.vsmcamp.R

import unnamed.ActivityClaimTicketsBinding
import unnamed.ActivityViewModelContract
import unnamed.BaseActivity
import unnamed.ClaimTicketBindingInitializer
import unnamed.ClaimTicketContentViewInitializer
import unnamed.ClaimTicketFragment
import unnamed.ContextUtils
import unnamed.launchActivity

class ClaimTicketActivity : BaseActivity() {
    val binding: ActivityClaimTicketsBinding by lazy(ClaimTicketBindingInitializer(this))
    private val contentView: View by lazy(ClaimTicketContentViewInitializer(this))

    companion object {

        fun launch(context: Context) {
            // A hard cast, so a context whose activity is not an ActivityViewModelContract throws
            // ClassCastException.
            val activity = ContextUtils.findActivity(context) as ActivityViewModelContract
            activity.launchActivity(ClaimTicketActivity::class.java)
        }
    }

    override fun provideContentView(): View {
        return contentView
    }

    override fun initView(bundle: Bundle?) {
        // The tag check stops a second fragment being stacked when one already exists, for example
        // after a configuration change.
        if (supportFragmentManager.findFragmentByTag("tag_id_enter_frag") == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, ClaimTicketFragment(), "tag_id_enter_frag").commit()
        }
    }
}
