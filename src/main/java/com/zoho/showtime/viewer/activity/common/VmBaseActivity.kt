/*
 * A base activity that bundles shared screen behavior: a progress dialog built once and reused, an
 * optional app style applied in getTheme, keep-screen-on and keyboard helpers, and an exit path
 * that returns an error message as the activity result. A PEX listener whose callbacks all do
 * nothing is registered in onCreate and removed in onDestroy. Subclasses must set fullscreen,
 * cancelable or setUseVmTheme before the calls that read them.
 */
package com.zoho.showtime.viewer.activity.common

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zoho.showtime.viewer.R
import com.zoho.showtime.viewer.model.TalkDetails
import com.zoho.showtime.viewer.model.pex.Data
import com.zoho.showtime.viewer.model.pex.PEXMessageChangeResponse
import com.zoho.showtime.viewer.model.question.AudienceQuestion
import com.zoho.showtime.viewer.model.question.AudienceQuestionResponse
import com.zoho.showtime.viewer.pex.PEXUtility
import com.zoho.showtime.viewer.util.common.ThemeUtils
import com.zoho.showtime.viewer.util.common.ViewMoteUtil
import com.zoho.showtime.viewer.util.common.VmLog
import com.zoho.showtime.viewer.util.common.VmToast
import unnamed.PexError

open class VmBaseActivity : AppCompatActivity() {

    /**
     * Created on the first showProgressDialog call and kept for reuse; dismissing it does not
     * clear this field.
     */
    var progressDialog: Dialog? = null
    /**
     * Read only when the dialog is first built, so changing it later does not affect a dialog that
     * already exists.
     */
    var cancelable = false
    var fullscreen = false
    private var useVmTheme = false
    private val logTag: String = javaClass.simpleName

    /**
     * The same instance is passed to both the add call and the remove call, so removal can match
     * the registered listener.
     */
    private val pexChangeMsgListener = object : PEXUtility.PEXChangeMsgListener {
        override fun onPexChangedMessage(response: PEXMessageChangeResponse, messageToLookFor: PEXUtility.MessageToLookFor?) = Unit

        override fun onDataRefreshRequired() = Unit

        override fun onConnectionStatusChanged(status: Int, isAutoConnect: Boolean) = Unit

        override fun onQuestionStatusChanged(response: AudienceQuestionResponse?) = Unit

        override fun onNewAudienceQuestion(question: AudienceQuestion?, update: Boolean) = Unit

        override fun onPollsChanged() = Unit

        override fun onAuthenticationFailed() = Unit

        override fun onPexSuccess(operation: String?, successResult: PEXUtility.SuccessResult?) = Unit

        override fun onPexFailure(failResult: PEXUtility.SuccessResult?, pexError: PexError?) = Unit

        override fun onBatteryStatusChanged(isFullyCharged: Boolean) = Unit

        override fun onOAuthTokenFailure() = Unit

        override fun onTalkCompleted() = Unit

        override fun onPrivateMessage(data: Data) = Unit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme id is resolved here but not applied
        getVmThemeResId()
        super.onCreate(savedInstanceState)
        // fullscreen is read after super.onCreate, so a subclass must set it before calling
        // super.onCreate for the flag to apply.
        if (fullscreen) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        VmLog.v(logTag, "${javaClass.simpleName} added!!")
        PEXUtility.addPexChangeMessageListener(pexChangeMsgListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        PEXUtility.removePexChangeMessageListener(pexChangeMsgListener)
    }

    open fun navigateBack() {
        onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home (up) button is routed to navigateBack; the super result is still returned
        // for every item.
        when (item?.itemId) {
            android.R.id.home -> navigateBack()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Zero resource ids for both enter and exit mean no animation; the calls on both sides of
     * finish make sure the closing transition uses them.
     */
    open fun finishWithoutAnimation() {
        overridePendingTransition(0, 0)
        finish()
        overridePendingTransition(0, 0)
    }

    fun setResultIntentWithAlert(message: String, resultCode: Int) {
        VmLog.e(logTag, "setResultIntentWithAlert :: $message")
        // A launch that is not ACTION_VIEW, including a null intent, returns the message at once;
        // an ACTION_VIEW launch first shows an alert.
        if (intent == null || intent.action != Intent.ACTION_VIEW) {
            val intent = Intent()
            intent.putExtra("error_state_intent", message)
            setResult(resultCode, intent)
            finishWithoutAnimation()
        } else {
            // The result is set and the activity finished only from the positive button; because
            // the dialog is not cancelable, that button is the only way out.
            val resultIntentAlertClickListener = DialogInterface.OnClickListener { dialog, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    val intent = Intent()
                    intent.putExtra("error_state_intent", message)
                    setResult(resultCode, intent)
                    finishWithoutAnimation()
                }

            }
            val dialogBuilder = ViewMoteUtil.getVmAlertDialogBuilder(this)
            val session = TalkDetails.INSTANCE.session
            // The title is the session name when a session exists; otherwise the alert has no
            // title.
            if (session != null) dialogBuilder.setTitle(session.sessionName)
            dialogBuilder.setMessage(message).setPositiveButton(R.string.opentok_notif_close_audio, resultIntentAlertClickListener).setCancelable(false).create().show()
        }
    }

    fun showProgressOnUiThread(message: String) {
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise, so background callers can use this.
        runOnUiThread { showProgressDialog(message) }
    }


    fun showProgressDialog(message: String?) {
        VmToast.cancelVmToast()
        if (progressDialog == null) {
            progressDialog = Dialog(this)
            val window = progressDialog?.window
            // requestFeature must run before setContentView on the same window, which is why the
            // window is configured first.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            progressDialog?.setCanceledOnTouchOutside(false)
            progressDialog?.setCancelable(cancelable)
            progressDialog?.setContentView(R.layout.custom_progress)
        }
        val progressMessage = progressDialog?.findViewById<View>(R.id.progress_message) as TextView
        // The text is updated on every call, even when the dialog is already showing; a null
        // message, as from showBaseProgressDialog, sets null text.
        progressMessage.text = message
        // Nothing is shown while the activity is finishing, though the text is still updated.
        if (!isFinishing) {
            if (progressDialog != null && !progressDialog!!.isShowing)
                progressDialog!!.show()
        }
    }

    internal fun showProgressDialogRes(msgResId: Int) {
        // The string is resolved on the calling thread; only the display is moved to the UI
        // thread.
        val message = getString(msgResId)
        showProgressOnUiThread(message)
    }

    fun acquireWakeLock() {
        // Keeps the screen on only while this window is visible; no PowerManager lock is taken, so
        // nothing leaks if release is skipped.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun releaseWakeLock() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun showBaseProgressDialog() {
        showProgressDialog(null)
    }

    fun dismissBaseProgressDialog() {
        dismissProgressDialog()
    }

    fun dismissProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
        }
    }

    fun setUseVmTheme(value: Boolean) {
        useVmTheme = value
    }

    /**
     * Only getTheme calls made after setUseVmTheme(true) get the style, and applyStyle with force
     * true overrides matching attributes already in the theme.
     */
    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        if (useVmTheme) {
            theme.applyStyle(getVmThemeResId(), true)
        }
        return theme
    }

    private fun getVmThemeResId(): Int {
        // Both poll dialog variants reuse the plain light or dark style, and THEME_DEFAULT falls
        // back to the light style.
        return when (ThemeUtils.VmTheme.fromInteger(ViewMoteUtil.getVmTheme(this))) {
            ThemeUtils.VmTheme.THEME_LIGHT -> R.style.VmMaterialBaseTheme
            ThemeUtils.VmTheme.THEME_DARK -> R.style.VmMaterialDarkTheme
            ThemeUtils.VmTheme.THEME_LIGHT_POLL_DIALOG -> R.style.VmMaterialBaseTheme
            ThemeUtils.VmTheme.THEME_DARK_POLL_DIALOG -> R.style.VmMaterialDarkTheme
            ThemeUtils.VmTheme.THEME_DEFAULT -> R.style.VmMaterialBaseTheme
        }
    }

    fun hideKeyboard(view: View?) {
        if (view == null) return

        val inputManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The token comes from the given view's window, so the view must be attached for the
        // keyboard to be hidden.
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

}
