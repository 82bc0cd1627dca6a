/*
 * Shows a contact form whose fields come from a data binding, and focuses the field the user
 * tapped before opening it. start packs the tapped view's id into the launch bundle, and initViews
 * reads it back to focus the matching field and raise the soft keyboard. The send menu item hands
 * the form to the binding's view model together with a SendObserver. hideKeyboardAndFinish closes
 * the keyboard attached to the message field's window before finishing the screen.
 */
package com.zoho.backstage.get_in_touch

import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.zoho.backstage.integration.vsmcamp.R

import unnamed.ActivityViewModelContract
import unnamed.BaseActivity2
import unnamed.BindingFactory
import unnamed.BindingFactory2
import unnamed.ContextUtils
import unnamed.NavigationClickListener
import unnamed.SendObserver
import unnamed.applyTheme
import unnamed.isEmailHidden
import unnamed.launchActivity
import unnamed.visualBuilder

class GetInTouchActivity : BaseActivity2() {
    companion object {
        fun start(context: Context, isAlternateSection: Boolean, clickedViewId: Int) {
            // The cast throws if the context does not resolve to an activity implementing
            // ActivityViewModelContract, so start must be called from such an activity.
            val activity = ContextUtils.findActivity(context) as ActivityViewModelContract
            val bundle = Bundle()
            bundle.putBoolean("extra_is_alternate_section", isAlternateSection)
            // This key must match the one read in initViews, or no field will get focus on open.
            bundle.putInt("extra_clicked_view_id", clickedViewId)
            activity.launchActivity(GetInTouchActivity::class.java, bundle = bundle)
        }
    }

    val getInTouchBinding by lazy(BindingFactory2(this))

    override val contentView: View by lazy(BindingFactory(this))

    override fun initViews(savedInstanceState: Bundle?) {

        getInTouchBinding.toolbar.apply {
            setTitle("msg.get.in.touch".visualBuilder())
            setupToolbar(this)

            setNavigationOnClickListener(NavigationClickListener(this@GetInTouchActivity))

        }

        getInTouchBinding.apply {

            // A missing intent gives null and a missing extra gives -1; neither matches a field
            // id, so both fall to the else branch and nothing is focused.
            val clickedViewId = intent?.getIntExtra("extra_clicked_view_id", -1)

            when (clickedViewId) {
                R.id.first_name -> firstName
                R.id.last_name -> lastName
                // When the email is hidden, tapping its view still opens the screen but focuses
                // nothing.
                R.id.email_id -> if (!isEmailHidden()) emailId else null
                R.id.phone_number -> phoneNumber
                R.id.message -> message
                else -> null
            }?.apply {
                requestFocus()
                val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                /* Opens the keyboard through the hidden showSoftInputUnchecked method */
                try {
                    // The method is looked up by name at runtime and invoked with flags 0 and no
                    // result receiver; if lookup or invocation throws, the field keeps its focus
                    // but the keyboard is not forced open.
                    val method = InputMethodManager::class.java.getMethod("showSoftInputUnchecked",
                            Integer.TYPE, ResultReceiver::class.java)
                    method.isAccessible = true
                    method.invoke(inputMethodManager, 0, null)
                } catch (exception: Exception) {
                    // simply ignore it
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.get_in_touch, menu)
        menu.applyTheme()
        // The menu is always shown because true is returned regardless of what the superclass
        // returns.
        super.onCreateOptionsMenu(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.send -> {
                // With no view model bound, nothing is sent, yet the click still counts as
                // handled.
                getInTouchBinding.viewModel?.send(this, SendObserver(this))
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Hides the keyboard opened for the message field and closes the screen.
     */
    fun hideKeyboardAndFinish() {
        val view = getInTouchBinding.message
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The window token of the message field identifies the window whose keyboard is hidden;
        // finish runs afterwards so the keyboard is not left open over the previous screen.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        finish()
    }

    fun onAlternateSectionChanged(isAlternateSection: Boolean) {
    }
}
