/*
 * Builds a session registration form from session details, checks and collects the viewer's
 * answers, and posts them as a registration. onCreate reads the intent extras and loads the
 * details, either by parsing the passed JSON or by fetching them off the main thread. handleForm
 * then adds one item view per field to registrationLayout, in orderIndex order, and gives each
 * item the field's orderIndex as its view id. The submit action maps each child back to its field
 * by that id and runs validateField, which writes answers into fieldAnswerResponse. A valid pass
 * opens the confirmation dialog, whose positive button posts the answers; onRegisterResponse
 * stores the result and rebuilds the form.
 */
package com.zoho.showtime.viewer.activity.join

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zoho.showtime.viewer.R
import com.zoho.showtime.viewer.activity.common.VmBaseActivity
import com.zoho.showtime.viewer.activity.engage.IntentConstants
import com.zoho.showtime.viewer.activity.settings.PrivacyPolicyActivity
import com.zoho.showtime.viewer.activity.settings.TermsOfServiceActivity
import com.zoho.showtime.viewer.model.Audience
import com.zoho.showtime.viewer.model.ErrorResponse
import com.zoho.showtime.viewer.model.registration.Answer
import com.zoho.showtime.viewer.model.registration.Field
import com.zoho.showtime.viewer.model.registration.FieldAnswersJson
import com.zoho.showtime.viewer.model.registration.FieldInterface
import com.zoho.showtime.viewer.model.registration.Types.FormApprovalRestrictionType
import com.zoho.showtime.viewer.model.registration.Types.FormFieldType
import com.zoho.showtime.viewer.model.registration.Types.TextBoxType
import com.zoho.showtime.viewer.model.userinfo.RegisterResponse
import com.zoho.showtime.viewer.model.userinfo.SessionDetailsResponse
import com.zoho.showtime.viewer.util.api.APIUtility
import com.zoho.showtime.viewer.util.common.ThemeUtils
import com.zoho.showtime.viewer.util.common.ViewMoteUtil
import com.zoho.showtime.viewer.util.common.VmLog
import com.zoho.showtime.viewer.util.common.VmToast
import com.zoho.showtime.viewer.util.common.addSpanLink
import com.zoho.showtime.viewer.util.common.clearErrorOnTextChanges
import com.zoho.showtime.viewer.util.common.findViewOfType
import com.zoho.showtime.viewer.util.common.getHtmlFormattedString
import com.zoho.showtime.viewer.util.common.hideKeyboard
import com.zoho.showtime.viewer.util.common.removeSpecialCharacters
import com.zoho.showtime.viewer.util.common.runAsync
import com.zoho.showtime.viewer.util.common.scrollToView
import com.zoho.showtime.viewer.util.common.shakeAnimate
import com.zoho.showtime.viewer.util.common.showKeyboard
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent
import com.zoho.showtime.viewer.view.custom.StarRatingView
import com.zoho.showtime.viewer.view.dialog.DismissInterface
import com.zoho.showtime.viewer.view.dialog.registration.MTimeZonePickerDialogClass
import com.zoho.showtime.viewer.view.dosis.TerminaDosisTextInputLayout

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import kotlin.jvm.internal.Ref
import io.reactivex.schedulers.Schedulers

import java.net.HttpURLConnection

/**
 * Keeps sessionDetails, the collected answers and the chosen time zone as shared state, so
 * validation, confirmation and registration read the same data the form was built from.
 */
class SessionRegistrationActivity : VmBaseActivity() {

    companion object {
        internal val TAG: String = SessionRegistrationActivity::class.java.simpleName
        /**
         * Sent as the registration source when the intent carried no embed source.
         */
        var defaultSource = "Viewer Android App"
        val ERROR_CODE_FIVE = -5
        val ERROR_CODE_SIX = -6
    }

    /**
     * Scrolled to the item whose check failed, so the error is on screen.
     */
    internal lateinit var scrollView: ScrollView
    /**
     * Takes focus on submit, so no text field keeps focus or the keyboard while the form is
     * checked.
     */
    internal lateinit var dummyFocusView: View
    /**
     * Holds one item per shown field. Each item's id is its field's orderIndex, and the submit
     * action relies on that to find the field again.
     */
    private lateinit var registrationLayout: ViewGroup
    private lateinit var formNameTextView: TextView
    private lateinit var timeZoneTextView: TextView
    /**
     * Null until loading finishes. While it is null, handleForm, the add methods and addAnswer do
     * nothing.
     */
    private var sessionDetails: SessionDetailsResponse? = null
    private var sessionId: String? = null
    private var zaid: String? = null
    /**
     * Set only through setTimeZone, which ignores null, and sent with the registration.
     */
    private var timeZone: String? = null
    /**
     * Filled by handleForm from the first ticket's price and currency. For example, a price of 10
     * with currency USD gives "10 USD". While it stays null, the confirmation button keeps its
     * plain label.
     */
    private var paymentPrice: String? = null
    private var talkDetailsJson: String? = null
    private var source: String? = null
    private var email: String? = null
    /**
     * When true, onResume rebuilds the form; refreshForm sets it back to false.
     */
    private var pendingRefresh = false
    /**
     * Collects the answers from one submit pass. It is cleared when each pass starts and read by
     * registerForSession.
     */
    private val fieldAnswerResponse: FieldAnswersJson by lazy { FieldAnswersJson() }
    /**
     * Loaded on first use and then shared by every shake in validateField.
     */
    private val shakeAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.shake)
    }
    /**
     * Kept between buildFullName calls, so a first name and a last name entered separately can be
     * joined.
     */
    private var firstName = ""
    private var lastName = ""

    /**
     * Field labels are compared with these three labels, ignoring case. The match decides how a
     * text box is prefilled and whether a valid name is saved as the first or the last name.
     */
    private val nameLabel: String = "Name"

    private val firstNameLabel: String = "First Name"

    private val lastNameLabel: String = "Last Name"

    /**
     * Orders fields and field options by orderIndex. compareValues sorts a null index before any
     * number.
     */
    private val fieldComparator: Comparator<FieldInterface> = Comparator { first, second ->
        compareValues(first.orderIndex, second.orderIndex)
    }

    /**
     * Only the positive button starts the registration.
     */
    private val positiveClickListener = DialogInterface.OnClickListener { _, which ->
        if (which == DialogInterface.BUTTON_POSITIVE) {
            registerForSession()
        }
    }

    /**
     * Leaves through the normal back handling.
     */
    override fun navigateBack() {
        onBackPressed()
    }

    /**
     * Needs a network connection; without one it only shows a toast. The message may include the
     * refund policy, and the button label may include the price. The terms and privacy phrases in
     * the message open their own screens.
     */
    fun showRegistrationConfirmation() {
        if (ViewMoteUtil.isNetworkConnected()) {
            val builder: AlertDialog.Builder = ViewMoteUtil.getVmAlertDialogBuilder(this, R.style.AlertDialogTheme)
            builder.setTitle(R.string.registration_confirmation_alert_title)
            // The refund policy is only shown for an active ticket
            var refundPolicy: String? = null
            // Only the first ticket and that ticket's first settings are read. A null anywhere
            // along this chain leaves refundPolicy null.
            sessionDetails?.run {
                tickets?.run {
                    firstOrNull()?.takeIf { ticket ->
                        ticket.isTicketActive()
                    }?.run {
                        ticketSettings?.firstOrNull()?.run ticketSettings@ {
                            refundPolicy = this@ticketSettings.refundPolicyText(this@SessionRegistrationActivity)
                        }
                    }
                }
            }
            // Puts two line breaks after the policy so it stands apart from the rest of the
            // message. With no policy, the placeholder is filled with nothing.
            val additionalMessage = refundPolicy?.let { "$it<br/><br/>" } ?: ""
            val message = String.format(
                getString(R.string.registration_confirmation_alert_message),
                additionalMessage
            )
            builder.setMessage(Html.fromHtml(message))
            builder.setCancelable(true)
            VmLog.i(TAG, "getConfirmRegPositiveBtnText :: paymentPrice = $paymentPrice")
            // With a price such as "10 USD" and an active first ticket, the label becomes
            // register_and_pay_action filled with "10 USD". With no price, an inactive ticket, or
            // no details, the label is the plain confirmation.
            val positiveButtonString = sessionDetails?.run {
                if (paymentPrice == null) {
                    getString(R.string.registration_confirmation_yes)
                } else if (tickets?.firstOrNull()?.isTicketActive() == true) {
                    String.format(getString(R.string.register_and_pay_action), paymentPrice)
                } else {
                    getString(R.string.registration_confirmation_yes)
                }
            } ?: getString(R.string.registration_confirmation_yes)
            // The message view exists only once the dialog has been shown, so show() has to come
            // before findViewById.
            val dialog = builder.setPositiveButton(positiveButtonString, positiveClickListener).show()
            val messageTextView = dialog.findViewById<View>(android.R.id.message) as TextView
            // The lambda given to addSpanLink opens the terms of service screen through
            // ThemeUtils.
            messageTextView.addSpanLink(R.string.registration_confirmation_alert_message_terms_of_service) { _, _ ->
                val intent = Intent(this, TermsOfServiceActivity::class.java)
                ThemeUtils.startActivity(this, intent)
            }
            messageTextView.addSpanLink(R.string.registration_confirmation_alert_message_privacy_policy) { _, _ ->
                val intent = Intent(this, PrivacyPolicyActivity::class.java)
                ThemeUtils.startActivity(this, intent)
            }
        } else {
            VmToast.makeText(applicationContext, R.string.no_connection, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Sets the heading from the approval type and tickets, then adds one view per field. It does
     * nothing while sessionDetails is null. refreshForm calls it again after clearing the layout.
     */
    fun handleForm() {
        VmLog.i(TAG, "handleForm")
        sessionDetails?.let { details ->
            if (!Audience.validAudience(details.audience)) {
                val errorResponse = ErrorResponse.getErrorResponse(ErrorResponse.Codes.BLOCKED_BY_PRESENTER_DURING_SESSION)
                handleErrorResponse(errorResponse)
            }
            sessionDetails?.run {
                // Under manual approval the heading is the plain register text and paymentPrice is
                // left unchanged. Otherwise the first ticket, if there is one, sets both the price
                // and a "register and pay" heading.
                if (registrationSettings?.getFormApprovalRestrictionType() == FormApprovalRestrictionType.MANUAL) {
                    formNameTextView.setText(R.string.register_for_the_talk)
                } else {
                    tickets?.run {
                        firstOrNull()?.let { ticket ->
                            paymentPrice = "${ticket.ticketPrice} ${ticket.currencyType}"
                            formNameTextView.text = String.format(
                                getString(R.string.register_and_pay_action),
                                paymentPrice
                            )
                        }
                    }
                }
            }
            // Sorting first makes the views appear in orderIndex order. A field of any other type
            // gets no view, so no child carries its id and validation never sees it.
            Observable.fromIterable(details.fieldList)
                .sorted(fieldComparator)
                .doOnNext { field ->
                    VmLog.i(TAG, "handleForm :: doOnNext $field")
                    when (field.getFormFieldType()) {
                        FormFieldType.MULTIPLE_CHOICE -> addListField(field)
                        FormFieldType.TEXT_BOX -> addTextField(field)
                        FormFieldType.TEXT_AREA -> addTextAreaField(field)
                        FormFieldType.STAR_RATING -> addStarRatingField(field)
                        else -> Unit
                    }
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        }
    }

    /**
     * Sets up the toolbar and views, reads the intent, shows the saved time zone, then loads the
     * session details.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        fullscreen = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.session_registration_form_layout)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayOptions(
            ActionBar.DISPLAY_SHOW_HOME or ActionBar.DISPLAY_HOME_AS_UP or ActionBar.DISPLAY_SHOW_TITLE
        )
        setActionBarTitle(R.string.register_welcome)
        scrollView = findViewById(R.id.session_registration_scroll_view)
        dummyFocusView = findViewById(R.id.dummy_focus_view)
        registrationLayout = findViewById(R.id.form_layout)
        formNameTextView = findViewById(R.id.form_name)
        timeZoneTextView = findViewById(R.id.timezone_text)
        // Any of these extras may be missing and then reads as null.
        zaid = intent.getStringExtra(IntentConstants.zaidIntentKey)
        sessionId = intent.getStringExtra(IntentConstants.sessionEventKeyIntentKey)
        talkDetailsJson = intent.getStringExtra(IntentConstants.talkDetailsIntentKey)
        source = intent.getStringExtra(IntentConstants.embedSourceIntentKey)
        email = intent.getStringExtra(IntentConstants.emailIdIntentKey)
        // If no time zone preference is stored, setTimeZone receives null and leaves timeZone
        // unset.
        setTimeZone(ViewMoteUtil.getPrefTimeZone())
        VmLog.v(TAG, "zaid=$zaid, sessionId=$sessionId, talkDetailsJson :: $talkDetailsJson")

        // Passed JSON wins over a network fetch. The emitted Boolean is not read: handleForm runs
        // either way and does nothing when the details are still null.
        Observable.fromCallable {
            sessionDetails = if (talkDetailsJson.isNullOrBlank()) {
                APIUtility.getFormFields(zaid, sessionId)
            } else {
                ViewMoteUtil.getObjectFromJson(SessionDetailsResponse::class.java, talkDetailsJson)
            }
            sessionDetails != null
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleForm() }
    }

    /**
     * The inflated menu provides the action_submit item handled below.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.submit_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Hiding the keyboard and moving focus to the dummy view happen before the fields are
        // read. all stops at the first false, so only the first failing field shows its error.
        // Answers from fields checked before it stay collected until the next pass clears them.
        // For example, with three fields and the second failing, the first answer is added and the
        // third field is never checked.
        if (item?.itemId == R.id.action_submit) {
            hideKeyboard(dummyFocusView)
            dummyFocusView.requestFocus()
            Observable.fromIterable(0 until registrationLayout.childCount)
                .all { index ->
                    // Each form item carries the order index of its field as view id
                    val formItem = registrationLayout.getChildAt(index) as? ViewGroup
                    // A child whose id matches no field counts as valid.
                    val field = sessionDetails?.fieldList?.firstOrNull { it.orderIndex == formItem?.id }
                    field == null || validateField(field, formItem)
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { fieldAnswerResponse.fieldAnswerInstance()?.answersInstance()?.clear() }
                .doOnSuccess { hideKeyboard(dummyFocusView) }
                .subscribe(
                    { isValid -> if (isValid) showRegistrationConfirmation() },
                    { it.printStackTrace() }
                )
        }
        // The base handling still runs, including for home-as-up.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            refreshForm()
        }
    }

    /**
     * Posts to the UI thread because it is also reached from Rx error callbacks.
     */
    private fun handleErrorResponse(errorResponse: Any?) {
        runOnUiThread {
            ViewMoteUtil.handleErrorResponse(this, errorResponse)
        }
    }

    /**
     * Reapplies the typeface of the text area's input layout and clears its error as soon as its
     * text changes, then returns the same layout.
     */
    internal fun findTextAreaLayout(item: ViewGroup): TextInputLayout =
        (item.findViewById<View>(R.id.text_area_input_layout) as TerminaDosisTextInputLayout).apply {
            reapplyTypeface()
            clearErrorOnTextChanges()
        }

    /**
     * Reads the trimmed text of the item's TextInputLayout (a text box item is one itself). Returns
     * "" when the item has none.
     */
    private fun getFieldText(item: ViewGroup): String =
        item.findTextInputLayout()?.run { editText?.text.toString().trim() } ?: ""

    /**
     * Adds a text area item. Its label, hints and counter come from the textAreaList entries whose
     * field matches this field's id.
     */
    private fun addTextAreaField(field: Field) {
        VmLog.i(TAG, "addTextAreaField $field")
        val item = LayoutInflater.from(this).inflate(R.layout.session_registration_text_area_item_layout, null)
        val itemViewGroup = item as ViewGroup
        registrationLayout.addView(itemViewGroup)
        // Links the item to its field for the submit pass; a null orderIndex throws here.
        itemViewGroup.id = field.orderIndex!!
        VmLog.d(TAG, "assignTextAreaLayoutPropForFieldId $field")
        sessionDetails?.let { details ->
            Observable.fromIterable(details.textAreaList)
                .filter { textArea -> textArea.field == field.id }
                // label, hints, and the counter validateField checks the length against
                .doOnNext(AssignTextAreaLayoutConsumer2(this, field, itemViewGroup))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        }
    }

    /**
     * Adds a text box item with a mandatory-marked hint. It is set up for email input when the
     * text box's restriction is EMAIL, and for name prefilling otherwise.
     */
    private fun addTextField(field: Field) {
        VmLog.i(TAG, "addTextField $field")
        val item = LayoutInflater.from(this).inflate(R.layout.session_registration_item_layout, null)
        val itemViewGroup = item as ViewGroup
        registrationLayout.addView(itemViewGroup)
        itemViewGroup.id = field.orderIndex!!
        VmLog.d(TAG, "assignTextLayoutPropForFieldId $field")
        sessionDetails?.let { details ->
            Observable.fromIterable(details.textBoxList)
                .filter { textBox -> textBox.field == field.id }
                .doOnNext { textBox ->
                    val textInputLayout = itemViewGroup.findTextInputLayout()!!
                    textInputLayout.clearErrorOnTextChanges()
                    textInputLayout.setHintMandatoryLayout(
                        field.label!!,
                        field.isMandatoryEnabled
                    )
                    val textInputEditText = itemViewGroup.findViewById<TextInputEditText>(R.id.text_input_edit_text)
                    when (textBox.getContentRestrictionType()) {
                        TextBoxType.EMAIL -> setupEmailField(textInputEditText)
                        else -> setupTextField(textInputEditText, field)
                    }
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        }
    }

    /**
     * Adds a star rating item configured from the matching starRatingList entry. The label falls
     * back to a generic rating prompt when the field has none.
     */
    private fun addStarRatingField(field: Field) {
        VmLog.i(TAG, "addStarRatingField $field")
        val item = LayoutInflater.from(this).inflate(R.layout.session_evaluation_rating_view, null)
        val itemViewGroup = item as ViewGroup
        registrationLayout.addView(itemViewGroup)
        itemViewGroup.id = field.orderIndex!!
        VmLog.d(TAG, "assignTextLayoutPropForFieldId $field")
        sessionDetails?.let { details ->
            Observable.fromIterable(details.starRatingList)
                .filter { starRating -> starRating.field == field.id }
                .doOnNext { starRating ->
                    val ratingView = itemViewGroup.findViewById<StarRatingView>(R.id.rating_view)
                    // the star count and end labels the form gives (they show from the label's rebuild)
                    ratingView.setNumStars(starRating.noOfStars)
                    ratingView.setMinLabel(starRating.minLabel)
                    ratingView.setMaxLabel(starRating.maxLabel)
                    ratingView.setStarLabel(field.label ?: getString(R.string.rate_our_service_star))
                    ratingView.setStarLabelMandatory(field.isMandatoryEnabled)
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        }
    }

    /**
     * Caps input at 40 characters. A label of Name or First Name, in any case, is prefilled from
     * the email extra or else the stored user name. Last Name is prefilled from the stored last
     * name. Any other label starts empty.
     */
    private fun setupTextField(textInputEditText: TextInputEditText, field: Field) {
        textInputEditText.filters = arrayOf(InputFilter.LengthFilter(40))
        when {
            field.label.equals(nameLabel, true) ||
                field.label.equals(firstNameLabel, true) -> {
                val emailId = email
                if (emailId != null) {
                    // Prefill the name with the part of the email before '@'
                    textInputEditText.setText(emailId.split("@")[0].removeSpecialCharacters())
                } else {
                    textInputEditText.setText(ViewMoteUtil.getVmUserName())
                }
            }
            field.label.equals(lastNameLabel, true) -> {
                textInputEditText.setText(ViewMoteUtil.getVmUserLastName())
            }
            else -> Unit
        }
    }

    /**
     * With no email extra, the stored email is shown and stays editable.
     */
    private fun setupEmailField(textInputEditText: TextInputEditText) {
        val emailId = email
        if (emailId != null) {
            // A given email can't be edited
            textInputEditText.setText(emailId)
            textInputEditText.isEnabled = false
            textInputEditText.alpha = 0.45f
        } else {
            textInputEditText.setText(ViewMoteUtil.getUserEmailId())
        }
    }

    /**
     * Pairs this field's options, sorted by orderIndex, with its first multiple-choice entry. The
     * label and focus listener are set only when both exist. With no matching entry, firstOrError
     * fails and the item keeps its bare layout.
     */
    private fun addListField(field: Field) {
        VmLog.i(TAG, "addListField $field")
        val item = LayoutInflater.from(this).inflate(R.layout.session_evaluation_multiple_choice_item_layout, null)
        val itemViewGroup = item as ViewGroup
        registrationLayout.addView(itemViewGroup)
        itemViewGroup.id = field.orderIndex!!
        VmLog.d(TAG, "assignListLayoutPropForFieldId $field")
        sessionDetails?.let { details ->
            val fieldStream = Observable.fromIterable(details.fieldOptionList)
                .filter { option -> option.fieldId == field.id }
                .toSortedList(fieldComparator)

            val multiChoiceStream = Observable.fromIterable(details.multipleChoiceList)
                .filter { multipleChoice -> multipleChoice.field == field.id }
                .firstOrError()

            Single.zip(fieldStream, multiChoiceStream, BiFunction { options, choice ->
                val textArea = itemViewGroup.findViewById<TextView>(R.id.text_area_label)
                textArea.text = getMandatoryLabel(
                    field.label!!,
                    field.isMandatoryEnabled
                )
                // The field takes no typing: gaining focus opens the choice dialog.
                val layout = itemViewGroup.findTextInputLayout()!!
                layout.editText?.setRawInputType(InputType.TYPE_NULL)
                // The listener also gets an index starting at -1 and an empty set. setListValue is
                // what writes the chosen options into the edit text and its tag, which
                // validateField reads later.
                layout.editText?.onFocusChangeListener = OptionFocusListener(
                    this, choice, textArea, layout, layout.editText as TextInputEditText,
                    Observable.fromIterable(options).map(OptionArrayList1).toList().blockingGet(),
                    Ref.IntRef().apply { element = -1 }, mutableSetOf(), getMandatoryLabel(field.label!!, field.isMandatoryEnabled)
                )
                // The zip's result is not read; the options are returned only to complete the
                // function.
                options
            })
                .doOnError { it.printStackTrace() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        }
    }

    /**
     * Returns false at the first problem found in this field, after showing an error on it.
     * Otherwise it returns true, including when the view is null or has no matching answer view.
     * Valid non-empty answers are added to fieldAnswerResponse, and a changed name or email is
     * saved and tracked.
     */
    private fun validateField(field: Field, view: ViewGroup?): Boolean {
        if (view != null) {
            // TextInputLayout and StarRatingView are both assigned as LinearLayout here, so the
            // answer view covers both kinds of item.
            val answerView: LinearLayout? = when (field.getFormFieldType()) {
                FormFieldType.MULTIPLE_CHOICE,
                FormFieldType.TEXT_BOX,
                FormFieldType.TEXT_AREA -> {
                    view.findTextInputLayout()
                }
                FormFieldType.STAR_RATING -> {
                    view.findViewOfType(StarRatingView::class.java)
                }
                else -> {
                    null
                }
            }
            if (answerView != null) {
                // A multiple-choice answer is the joined text from setListValue. A rating is cut
                // to a whole number: 3.7 becomes "3", and 0 becomes "" so it counts as unanswered.
                val answer: String = when (field.getFormFieldType()) {
                    FormFieldType.MULTIPLE_CHOICE,
                    FormFieldType.TEXT_BOX,
                    FormFieldType.TEXT_AREA -> {
                        getFieldText(view)
                    }
                    FormFieldType.STAR_RATING -> {
                        val ratingView = view.findViewOfType(StarRatingView::class.java)
                        if (ratingView != null && ratingView.getRating() > 0) {
                            ratingView.getRating().toInt().toString()
                        } else {
                            ""
                        }
                    }
                    FormFieldType.UNKNOWN -> {
                        ""
                    }
                }
                VmLog.d(TAG, "validateField :: $answer \n $field")
                // A required field with an empty answer fails. The item is scrolled into view and
                // shaken after its type-specific error is set.
                if (field.isMandatoryEnabled && answer.isEmpty()) {
                    when (field.getFormFieldType()) {
                        // The choice field takes no typing, so the keyboard is hidden instead of
                        // shown.
                        FormFieldType.MULTIPLE_CHOICE -> {
                            val message = fromHtmlText(getString(R.string.selection_field_mandatory_error)).toString()
                            if (answerView is TextInputLayout) {
                                answerView.error = message
                                answerView.hideKeyboard()
                            }
                        }
                        FormFieldType.TEXT_BOX -> showFieldError(answerView, fromHtmlText(getString(R.string.text_field_mandatory_error)).toString())
                        FormFieldType.TEXT_AREA -> showFieldError(answerView, fromHtmlText(getString(R.string.text_field_mandatory_error)).toString())
                        FormFieldType.STAR_RATING -> (answerView as? StarRatingView)?.setErrorText(fromHtmlText(getString(R.string.rating_field_mandatory_error)).toString())
                        FormFieldType.UNKNOWN -> TODO()
                    }
                    scrollView.scrollToView(view)
                    view.shakeAnimate(shakeAnimation)
                    return false
                } else {
                    // An optional field left empty skips all checks and adds no answer.
                    if (answer.isNotEmpty()) {
                        // Only marks that a check failed. Text areas scroll and shake here, while
                        // name and email failures only show their error before the false return.
                        var shouldAnimate = false
                        when (field.getFormFieldType()) {
                            FormFieldType.TEXT_BOX -> {
                                (answerView as? TextInputLayout)?.let { textInputLayout ->
                                    sessionDetails?.textBoxList?.firstOrNull { text ->
                                        text.field == field.id
                                    }?.let { textBox ->
                                        when (textBox.getContentRestrictionType()) {
                                            // Checks the name with validateUserName first, then
                                            // rejects it if validateUserNameNotStartPattern
                                            // matches. A name that passes both and differs from
                                            // getVmUserNameWithPresenter is saved as the first or
                                            // last name according to the label, and the change is
                                            // flagged and tracked.
                                            TextBoxType.NAME -> {
                                                val userNameEntered = textInputLayout.editText?.text.toString().trim()
                                                VmLog.i(TAG, "userNameEntered ::$userNameEntered")
                                                if (!ViewMoteUtil.validateUserName(userNameEntered)) {
                                                    showFieldError(textInputLayout, getString(R.string.join_by_user_name_invalid))
                                                    shouldAnimate = true
                                                } else if (ViewMoteUtil.validateUserNameNotStartPattern(userNameEntered)) {
                                                    showFieldError(textInputLayout, getString(R.string.join_by_user_name_empty))
                                                    shouldAnimate = true
                                                } else {
                                                    if (ViewMoteUtil.getVmUserNameWithPresenter() != userNameEntered) {
                                                        if (field.label.equals(nameLabel, true) ||
                                                            field.label.equals(firstNameLabel, true)
                                                        ) {
                                                            ViewMoteUtil.saveVmUserName(userNameEntered)
                                                        } else {
                                                            ViewMoteUtil.saveVmUserLastName(userNameEntered)
                                                        }
                                                        ViewMoteUtil.annonUserDetailsChanged(true)
                                                        JAnalyticsUtility.trackEvent(JAnalyticsViewerEvent.DISPLAY_NAME_GIVEN)
                                                        JAnalyticsUtility.INSTANCE.registerUserName()
                                                    }
                                                }
                                            }
                                            // A valid email that differs from
                                            // getUserEmailWithPresenter is saved, flagged and
                                            // tracked.
                                            TextBoxType.EMAIL -> {
                                                val userEmailEntered = textInputLayout.editText?.text.toString().trim()
                                                if (!ViewMoteUtil.validateEmail(userEmailEntered)) {
                                                    showFieldError(textInputLayout, getString(R.string.join_by_user_email_invalid))
                                                    shouldAnimate = true
                                                } else if (ViewMoteUtil.getUserEmailWithPresenter() != userEmailEntered) {
                                                    ViewMoteUtil.saveUserEmailId(userEmailEntered)
                                                    ViewMoteUtil.annonUserDetailsChanged(true)
                                                    JAnalyticsUtility.trackEvent(JAnalyticsViewerEvent.EMAIL_ID_GIVEN)
                                                    JAnalyticsUtility.INSTANCE.registerUserEmail()
                                                }
                                            }
                                            else -> Unit
                                        }
                                    }
                                }
                            }
                            FormFieldType.TEXT_AREA -> {
                                // counterMaxLength is the limit the text area's setup gave the
                                // layout. For example, with a limit of 200, a 201-character answer
                                // fails.
                                if (answerView is TextInputLayout && answer.length > answerView.counterMaxLength) {
                                    showFieldError(answerView, fromHtmlText(getString(R.string.text_field_content_exceeded_error)).toString())
                                    scrollView.scrollToView(answerView)
                                    answerView.shakeAnimate(shakeAnimation)
                                    shouldAnimate = true
                                }
                            }
                            else -> Unit
                        }
                        if (shouldAnimate) {
                            return false
                        }
                        // Reached only when every check passed. A multiple-choice field adds one
                        // answer per option in its tag, in list order; the other types add one
                        // answer each.
                        when (field.getFormFieldType()) {
                            FormFieldType.MULTIPLE_CHOICE -> {
                                if (answerView is TextInputLayout) {
                                    // The selected options are kept as the edit text's tag
                                    val selectedOptions = answerView.editText?.tag
                                    Observable.fromIterable(selectedOptions as? MutableList<String>)
                                        .doOnNext { option -> addAnswer(field.id, option) }
                                        .subscribe()
                                }
                            }
                            FormFieldType.TEXT_BOX -> addAnswer(field.id, answer)
                            FormFieldType.TEXT_AREA -> addAnswer(field.id, answer)
                            FormFieldType.STAR_RATING -> addAnswer(field.id, answer)
                            FormFieldType.UNKNOWN -> TODO()
                        }
                    }
                }
            }
        }
        return true
    }

    // a text box item is a TextInputLayout itself
    private fun ViewGroup.findTextInputLayout(): TextInputLayout? = this as? TextInputLayout ?: findViewOfType(TextInputLayout::class.java)

    /**
     * Adds nothing when sessionDetails or the answer is null. Each answer carries the registration
     * form id and the field id.
     */
    private fun addAnswer(id: String?, answer: String?) {
        var newAnswer: Answer
        sessionDetails?.run {
            if (answer != null) {
                newAnswer = Answer()
                newAnswer.formId = registrationSettings?.formId
                newAnswer.fieldId = id
                newAnswer.answer = answer

                VmLog.i(TAG, "$id \n $newAnswer\n\n")

                val fieldAnswer = fieldAnswerResponse.fieldAnswerInstance()
                fieldAnswer?.run {
                    answersInstance()?.add(newAnswer)
                }
            }
        }
    }

    /**
     * Stamps the session id, time zone, audience and source on the collected answers, then posts
     * them on the io scheduler. The wake lock and progress dialog last for the whole request. A
     * response goes to onRegisterResponse, an error to handleErrorResponse, and an empty result to
     * onRegisterResponse with null.
     */
    private fun registerForSession() {
        val fieldAnswer = fieldAnswerResponse.fieldAnswer
        if (fieldAnswer != null) {
            fieldAnswer.sessionId = sessionDetails?.session?.sessionId
            fieldAnswer.timezone = timeZone
            fieldAnswer.audienceId = sessionDetails?.getAudienceId()
            fieldAnswer.source = source ?: defaultSource
        }
        val fullJsonFormat = APIUtility.getFullJsonFormat(fieldAnswerResponse)
        VmLog.i(TAG, "registerForSession :: $fullJsonFormat")
        Maybe.fromCallable {
            APIUtility.postRegisterNewSession(zaid, sessionId, fullJsonFormat)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                acquireWakeLock()
                showBaseProgressDialog()
            }
            .doOnError { it.printStackTrace() }
            .doFinally {
                releaseWakeLock()
                dismissBaseProgressDialog()
            }
            .subscribe(
                { onRegisterResponse(it) },
                { handleErrorResponse(it) },
                { onRegisterResponse(null) }
            )
    }

    /**
     * Null shows a generic error toast. HTTP 200 stores the new member and audience id, marks the
     * talk as registered, hands any pending ticket payment to PaymentActivity, and sets RESULT_OK.
     * HTTP 500 is passed to the error handler. Every non-null response ends by rebuilding the
     * form.
     */
    fun onRegisterResponse(registerResponse: RegisterResponse?) {
        if (registerResponse == null) {
            VmToast.makeActionBarText(this, R.string.pex_error, Toast.LENGTH_SHORT).show()
        } else {
            when (registerResponse.responseCode) {
                HttpURLConnection.HTTP_OK -> {
                    var memberId: String? = null
                    registerResponse.sessionMember?.run {
                        this.sessionMemberId.also { memberId = it }
                    }

                    sessionDetails?.run {
                        sessionMembers = arrayListOf(registerResponse.sessionMember)
                        ViewMoteUtil.saveAudienceId(getAudienceId())
                        ViewMoteUtil.saveRegisteredTalk(this, true)

                        val pendingTicketPayment = registerResponse.ticketPayment
                        val sessionMember = registerResponse.sessionMember
                        PaymentActivity.launchPaymentIfPending(
                            this@SessionRegistrationActivity,
                            pendingTicketPayment,
                            sessionMember,
                            ticketSettings?.firstOrNull()?.refundPolicyText(this@SessionRegistrationActivity)
                        )
                    }
                    setResult(Activity.RESULT_OK)
                }
                HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                    handleErrorResponse(registerResponse)
                }
            }
            refreshForm()
        }
    }

    /**
     * Turning focusability off clears any focus the field holds, and turning it back on lets the
     * next tap focus it again. A focus listener therefore fires again on that tap.
     */
    internal fun TextInputEditText.refocusEditText() {
        val inputEditText = this
        inputEditText.isFocusableInTouchMode = false
        inputEditText.isFocusable = false
        inputEditText.isFocusableInTouchMode = true
        inputEditText.isFocusable = true
    }

    /**
     * Applies only to a TextInputLayout, and shows the keyboard so the field can be corrected.
     */
    private fun showFieldError(view: ViewGroup, text: String) {
        if (view is TextInputLayout) {
            view.error = text
            view.showKeyboard()
        }
    }

    /**
     * A mandatory label is put into the mandatory_hint string and then parsed as HTML; otherwise
     * the plain label is parsed.
     */
    private fun getMandatoryLabel(label: String, isMandatory: Boolean): Spanned {
        val mandatoryText = if (isMandatory) getString(R.string.mandatory_hint, label) else label
        val mandatoryLabel: Spanned = fromHtmlText(mandatoryText)
        VmLog.d(TAG, "TextView LabelMandatoryMark = $mandatoryLabel")
        return mandatoryLabel
    }

    /**
     * Same marking as getMandatoryLabel, written as a TextView's text through
     * getHtmlFormattedString.
     */
    internal fun TextView.setHintMandatory(label: String, isMandatory: Boolean) {
        val mandatoryText = if (isMandatory) {
            getHtmlFormattedString(
                getString(R.string.mandatory_hint, label)
            )
        } else {
            label
        }
        this.text = mandatoryText
        VmLog.e(TAG, "TextView HintMandatoryMark = ${this.text}")
    }

    /**
     * Same marking, set as the layout's hint.
     */
    internal fun TextInputLayout.setHintMandatoryLayout(label: String, isMandatory: Boolean) {
        val mandatoryText = if (isMandatory) {
            fromHtmlText(getString(R.string.mandatory_hint, label))
        } else {
            label
        }
        this.hint = mandatoryText
        VmLog.e(TAG, "TextInputLayout HintMandatoryMark = ${this.hint}")
    }

    /**
     * The list is kept as the tag so validateField can add one answer per option.
     */
    internal fun setListValue(multiLayout: TextInputLayout, tags: List<String>) {
        // Drops the surrounding brackets of the list's string form
        val value = Regex("\\[(.*)]").replace(tags.toString(), "$1")
        multiLayout.editText?.setText(value)
        multiLayout.editText?.tag = tags
    }

    /**
     * Lays the form out again from the held session details.
     */
    private fun refreshForm() {
        // The old views are removed first because handleForm only appends, and the items would
        // otherwise appear twice.
        pendingRefresh = false
        registrationLayout.removeAllViews()
        handleForm()
    }

    private fun setActionBarTitle(string: Int) {
        supportActionBar?.title = ViewMoteUtil.getActionBarTitleWithCustomFont(this, string)
    }

    /**
     * A null subtitle leaves the current one in place.
     */
    protected fun setActionBarSubtitle(string: String?) {
        if (string != null) {
            supportActionBar?.subtitle = ViewMoteUtil.getActionBarSubTitleWithCustomFont(this, string)
        }
    }

    /**
     * Keeps the first name with a trailing space and joins it with the stored last name. For
     * example, "Sam" then "Lee" gives "Sam " + "Lee", trimmed to "Sam Lee". A null entry throws.
     */
    private fun buildFullName(field: Field, entered: String?): String {
        if (field.label.equals(nameLabel, true) || field.label.equals(firstNameLabel, true)) {
            firstName = entered!!.trim() + " "
        } else {
            lastName = entered!!.trim()
        }
        return (firstName + lastName).trim()
    }

    /**
     * Ignores null. Otherwise it stores the zone, shows it, saves it as the preference off the
     * main thread, and makes the zone text open the picker. A pick calls this method again, which
     * refreshes the text and the link.
     */
    fun setTimeZone(timeZone: String?) {
        if (timeZone != null) {
            this.timeZone = timeZone
            timeZoneTextView.text = getString(R.string.registration_timezone, timeZone)
            runAsync { ViewMoteUtil.savePrefTimeZone(timeZone) }
            timeZoneTextView.addSpanLink(timeZone) { _, _ ->
                /* Lets the user pick another time zone */
                MTimeZonePickerDialogClass(this, object : DismissInterface() {
                    override fun setTimeZoneString(timeZoneString: String) {
                        setTimeZone(timeZoneString)
                    }
                }).populateZones(
                    MTimeZonePickerDialogClass.OffsetBase.GMT,
                    MTimeZonePickerDialogClass.LayoutStyle.DOUBLE
                )
            }
        }
    }

    /**
     * Uses the flagged fromHtml with legacy mode on API 24 and above, and the single-argument form
     * below that.
     */
    private fun fromHtmlText(string: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(string)
        }
    }
}
