/*
 * Shows an evaluation form for the session named in the launching intent, lets the viewer fill it
 * in, and posts the answers. onCreate loads the form details on an io thread into
 * formDetailsResponse. handleForm then sorts the fields by orderIndex and inflates one item view
 * per supported type into registrationLayout, using the field's orderIndex as the view id. The
 * submit item is shown only after every item is added; it maps each child back to its field by
 * that id and runs validateField in turn, which both checks the input and fills
 * fieldAnswersPayload. If every field passes, registerForSession posts the payload and
 * handleSubmitResponse either finishes or reports an error result.
 */
package com.zoho.showtime.viewer.activity.engage

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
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
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zoho.showtime.viewer.R
import com.zoho.showtime.viewer.activity.common.VmBaseActivity
import com.zoho.showtime.viewer.model.ErrorResponse
import com.zoho.showtime.viewer.model.TalkDetails
import com.zoho.showtime.viewer.model.evaluation.EvaluationFormDetailsResponse
import com.zoho.showtime.viewer.model.evaluation.EvaluationFormSubmitResponse
import com.zoho.showtime.viewer.model.evaluation.FieldAnswersPayload
import com.zoho.showtime.viewer.model.evaluation.Form
import com.zoho.showtime.viewer.model.registration.Answer
import com.zoho.showtime.viewer.model.registration.Field
import com.zoho.showtime.viewer.model.registration.FieldInterface
import com.zoho.showtime.viewer.model.registration.TextBox
import com.zoho.showtime.viewer.model.registration.Types
import com.zoho.showtime.viewer.util.api.APIInterface
import com.zoho.showtime.viewer.util.api.APIUtility
import com.zoho.showtime.viewer.util.api.OAuthLoginUtil
import com.zoho.showtime.viewer.util.common.clearErrorOnTextChanges
import com.zoho.showtime.viewer.util.common.findViewOfType
import com.zoho.showtime.viewer.util.common.getHtmlFormattedString
import com.zoho.showtime.viewer.util.common.hideKeyboard
import com.zoho.showtime.viewer.util.common.removeSpecialCharacters
import com.zoho.showtime.viewer.util.common.scrollToView
import com.zoho.showtime.viewer.util.common.shakeAnimate
import com.zoho.showtime.viewer.util.common.showKeyboard
import com.zoho.showtime.viewer.util.common.ViewMoteUtil
import com.zoho.showtime.viewer.util.common.VmLog
import com.zoho.showtime.viewer.util.common.VmToast
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent
import com.zoho.showtime.viewer.view.custom.StarRatingView
import com.zoho.showtime.viewer.view.dosis.TerminaDosisTextInputLayout
import java.net.HttpURLConnection
import java.util.Comparator
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import unnamed.SessionCleaner

/**
 * Network calls run on Schedulers.io and their results are handled on the main thread. The screen
 * is left either by a plain finish, when it was opened from registration, or through
 * navigateAfterSession.
 */
class SessionEvaluationActivity : VmBaseActivity() {
    /**
     * Goes through finishWithoutAnimation, so where the viewer lands depends on fromRegistration.
     */
    override fun navigateBack() {
        finishWithoutAnimation()
    }

    /**
     * Scrolled to a failing item in validateField so its error is visible.
     */
    internal lateinit var scrollView: ScrollView
    /**
     * Takes focus when submit is pressed, so no input field still holds focus or the keyboard
     * while the form is validated.
     */
    internal lateinit var dummyFocusView: View
    private lateinit var evaluationFormProgressView: View
    /**
     * Holds one child per supported field, in orderIndex order. Each child's id is its field's
     * orderIndex, and submit relies on that id to find the field again.
     */
    private lateinit var registrationLayout: ViewGroup
    internal lateinit var formNameTextView: TextView
    internal lateinit var menu: Menu

    /**
     * Orders fields and field options ascending by orderIndex, e.g. 3 against 5 gives -2, so 3
     * comes first. A null element or a null orderIndex throws from the !! operators.
     */
    private val fieldComparator = object : Comparator<FieldInterface> {
        override fun compare(field1: FieldInterface?, field2: FieldInterface?): Int {
            return (field1?.orderIndex!! - field2?.orderIndex!!)
        }
    }

    /**
     * Written on the io thread in onCreate and read afterwards on the main thread. While it is
     * null, the add*Field methods skip configuration and addAnswer ignores every answer.
     */
    private var formDetailsResponse: EvaluationFormDetailsResponse? = null

    /**
     * The payload is created only on first access through fieldAnswersPayload below, and the same
     * instance is reused for every submit attempt.
     */
    private val fieldAnswersPayloadDelegate = lazy {
        return@lazy FieldAnswersPayload()
    }


    private val fieldAnswersPayload: FieldAnswersPayload by fieldAnswersPayloadDelegate

    /**
     * Loaded once on first use and shared by every item that shakes on a validation error.
     */
    private val shakeAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.shake)
    }

    private var talkId: String? = null
    private var sessionId: String? = null
    private var zaid: String? = null
    private var talkDetailsJson: String? = null
    private var email: String? = null
    /**
     * Kept between buildFullName calls so a full name can be assembled from separate first-name
     * and last-name boxes.
     */
    private var firstName = ""
    private var lastName = ""
    /**
     * Set from navigatePostFeedbackIntentKey. When true, finishWithoutAnimation only closes this
     * screen instead of going to the follow-up screen.
     */
    internal var fromRegistration = false

    /**
     * Field labels are compared to these case-insensitively. Name and First Name count as the
     * first name; anything else is treated as the last name by buildFullName and validateField.
     */
    private val nameLabel = "Name"
    private val firstNameLabel = "First Name"
    private val lastNameLabel = "Last Name"

    companion object {
        val TAG = SessionEvaluationActivity::class.java.simpleName
        const val defaultErrorCode = -5
        const val defaultSuccessCode = -6
        /**
         * Used by showErrorResponse as the result code for the listed session-ending errors. Its
         * getter returns defaultSuccessCode, -6.
         */
        val errorCode: Int
            get() = defaultSuccessCode
        /**
         * Used by showErrorResponse for every other error. Its getter returns defaultErrorCode,
         * -5.
         */
        val cancelCode: Int
            get() = defaultErrorCode

        /**
         * Does nothing for a null, finishing or destroyed activity. Otherwise it opens the next
         * screen, removes the session from TalkDetails and finishes the caller.
         */
        fun navigateAfterSession(activity: Activity?) {
            if (activity == null || activity.isFinishing || activity.isDestroyed()) {
                return
            }
            // AddEmailActivity is chosen only when the talk is not registered and login is not
            // required; every other case goes to ThankYouActivity.
            if (!ViewMoteUtil.isRegisteredTalk() && !OAuthLoginUtil.getLoginRequired()) {
                activity.startActivity(
                    Intent(
                        activity,
                        AddEmailActivity::class.java
                    )
                )
            } else {
                activity.startActivity(Intent(activity, ThankYouActivity::class.java))
            }
            TalkDetails.INSTANCE.removeSessionFromList()
            activity.finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        setUseVmTheme(true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.session_evaluation_form_layout)
        supportActionBar?.let {
            // home-as-up indicator and title
            it.setDisplayOptions(12)
            it.setHomeAsUpIndicator(R.drawable.ic_action_cancel)
            setActionBarTitle("")
        }
        scrollView = findViewById(R.id.session_registration_scroll_view)
        evaluationFormProgressView = findViewById(R.id.evaluation_form_progress_layout)
        dummyFocusView = findViewById(R.id.dummy_focus_view)
        registrationLayout = findViewById(R.id.form_layout)
        formNameTextView = findViewById(R.id.form_name)
        zaid = intent.getStringExtra(IntentConstants.zaidIntentKey)
        sessionId = intent.getStringExtra(IntentConstants.sessionIdIntentKey)
        talkId = intent.getStringExtra(IntentConstants.audienceIdIntentKey)
        fromRegistration =
            intent.getBooleanExtra(IntentConstants.navigatePostFeedbackIntentKey, false)
        talkDetailsJson =
            intent.getStringExtra(IntentConstants.talkDetailsIntentKey)
        intent.getStringExtra(IntentConstants.embedSourceIntentKey)
        email = intent.getStringExtra(IntentConstants.emailIdIntentKey)
        VmLog.v(
            TAG, "zaid=" +
                    zaid + ", sessionId=" + sessionId + ", talkDetailsJson :: " + talkDetailsJson
        )

        // The finish request does not return, so the form load below is still started.
        if (sessionId == null) {
            finishWithoutAnimation()
        }

        // The callable stores the response as a side effect and emits Unit. doOnComplete sits
        // before observeOn, so handleForm is called on the io thread; handleForm moves its own
        // view work to the main thread through subscribeOn.
        Observable.fromCallable {
            formDetailsResponse =
                APIInterface.ASYNC_HANDLER.getEvaluationFormDetails(zaid, talkId, sessionId)
        }
            .doOnComplete {
                handleForm()
            }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                // Runs on the main thread for the emitted Unit and hides the spinner. handleForm
                // also hides it when it finishes adding items.
                evaluationFormProgressView.visibility = View.GONE
            }, { ex ->
                ex.printStackTrace()
                // Any failure while loading, including one thrown by handleForm while it is
                // called, is shown as the general error.
                showErrorResponse(ErrorResponse.getErrorResponse(ErrorResponse.Codes.GENERAL_ERROR))
            })
    }

    /**
     * Submit stays hidden until handleForm finishes adding items. handleForm's completion reads
     * menu, so it relies on this having run first.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.submit_menu, menu)
        menu?.let {
            it.findItem(R.id.action_submit)?.setVisible(false)
            this.menu = it
        }
        return true
    }

    override fun onDestroy() {
        // Clears the stored talk data whichever way the screen closes.
        ViewMoteUtil.resetTalkData()
        super.onDestroy()
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {

    }

    /**
     * Builds the form in orderIndex order. Fields of a type not listed get no view, and the submit
     * mapping never looks for them because it starts from the views.
     */
    private fun handleForm() {
        VmLog.i(TAG, "handleForm")
        formDetailsResponse?.let { response ->
            Observable.fromIterable(response.fieldList)
                .sorted(fieldComparator)
                .doOnNext { field ->
                    VmLog.i(TAG, "handleForm :: doOnNext $field")
                    when (field.getFormFieldType()) {
                        Types.FormFieldType.MULTIPLE_CHOICE -> addListField(field)
                        Types.FormFieldType.TEXT_BOX -> addTextField(field)
                        Types.FormFieldType.TEXT_AREA -> addTextAreaField(field)
                        Types.FormFieldType.STAR_RATING -> addStarRatingField(field)
                        else -> {
                        }
                    }
                }
                .doOnComplete {
                    // Only reached after every field's doOnNext has run, so submit cannot be
                    // pressed on a half-built form.
                    evaluationFormProgressView.visibility = View.GONE
                    scrollView.visibility = View.VISIBLE
                    menu.findItem(R.id.action_submit)?.setVisible(true)
                }
                // the form's name and, from registration, the session's title
                .doOnSubscribe(HandleFormConsumer(response, this))
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, { ex ->
                    ex.printStackTrace()
                })
        }
    }

    /**
     * Appends a text-area item whose id is the field's orderIndex; a null orderIndex throws here.
     * Only textAreaList entries whose field matches this field's id configure it.
     */
    private fun addTextAreaField(field: Field) {
        VmLog.i(TAG, "addTextAreaField ".plus(field))
        val inflater = LayoutInflater.from(this)
        val itemLayout = inflater
            .inflate(R.layout.session_registration_text_area_item_layout, null) as ViewGroup
        registrationLayout.addView(itemLayout)
        itemLayout.id = field.orderIndex!!
        VmLog.i(TAG, "assignTextAreaLayoutPropForFieldId $field")
        formDetailsResponse?.let { response ->
            Observable.fromIterable(response.textAreaList)
                .filter { it.field == field.id }
                .doOnNext { textAreaField ->
                    // label, hints, and the counter validateField checks the length against
                    TextAreaConsumer(this, field, itemLayout).accept(textAreaField)
                    val textAreaLayout = itemLayout.findViewById<TextInputLayout>(R.id.text_area_input_layout)
                    //set placeholder if any
                    if (textAreaField.placeholderText != null) {
                        // This sets the inner EditText's hint, which is separate from the floating
                        // label on the layout.
                        textAreaLayout.editText?.hint = textAreaField.placeholderText
                    }
                }
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                }, { ex ->
                    ex.printStackTrace()
                })
        }
    }

    /**
     * Here the inflated item is the TextInputLayout itself, which is why readFieldText and
     * findInputLayout accept the item directly.
     */
    private fun addTextField(field: Field) {
        VmLog.i(TAG, "addTextField ".plus(field))
        val inflater = LayoutInflater.from(this)
        val itemLayout = inflater.inflate(
            R.layout.session_registration_item_layout,
            null
        ) as TerminaDosisTextInputLayout
        itemLayout.reapplyTypeface()
        registrationLayout.addView(itemLayout)
        itemLayout.id = field.orderIndex!!
        // Registers a listener that clears any validation error once the viewer types again.
        itemLayout.clearErrorOnTextChanges()
        VmLog.i(TAG, "assignTextLayoutPropForFieldId $field")
        formDetailsResponse?.let { response ->
            Observable.fromIterable(response.textBoxList)
                .filter { it.field == field.id }
                // input type, filters and counter by the box's restriction; a name box shows the full name as subtitle
                .doOnNext(TextLayoutPropConsumer(this, field, itemLayout))
                .doOnNext {
                    // textBoxList elements are cast to TextBox, and a different element type
                    // throws ClassCastException into the error callback.
                    val textBox = it as TextBox
                    setLayoutHint(
                        itemLayout,
                        field.label ?: "",
                        field.isMandatoryEnabled
                    )
                    //set prefill values
                    if (textBox.prefillValue != null && textBox.prefillValue!!.equals(
                            "USER_PROFILE",
                            ignoreCase = true
                        )
                    ) {
                        (itemLayout.editText as? TextInputEditText)?.let { editText ->
                            applyTextFilters(editText, field)
                        }
                    }
                    //set placeholder if any
                    if (textBox.placeholderText != null) {
                        itemLayout.editText?.hint = textBox.placeholderText
                    }

                    //prefill email
                    if (textBox.getContentRestrictionType() == Types.TextBoxType.EMAIL) {
                        (itemLayout.editText as? TextInputEditText)?.let { editText ->
                            prefillEmail(editText)
                        }
                    }
                }
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                }, { ex ->
                    ex.printStackTrace()
                })
        }
    }

    private fun addStarRatingField(field: Field) {
        VmLog.i(TAG, "addStarRatingField ".plus(field))
        val inflater = LayoutInflater.from(this)
        val itemLayout: ViewGroup =
            inflater.inflate(R.layout.session_evaluation_rating_view, null) as ViewGroup
        registrationLayout.addView(itemLayout)
        itemLayout.id = field.orderIndex!!
        VmLog.i(TAG, "assignTextLayoutPropForFieldId $field")
        // The label, star count and end labels are set from starRatingList. The rating starts unset, which
        // validateField treats as empty.
        formDetailsResponse?.let { response ->
            Observable.fromIterable(response.starRatingList)
                .filter { it.field == field.id }
                // the label, and the star count and end labels the form gives
                .doOnNext(StarRatingConsumer(this, field, itemLayout))
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                }, { ex ->
                    ex.printStackTrace()
                })
        }
    }

    /**
     * The first/last name state persists across calls. Example: with label "First Name" and "Ana",
     * firstName becomes "Ana " and the result is "Ana"; a later "Last Name" call with "Lee"
     * returns "Ana Lee".
     */
    internal fun buildFullName(field: Field, name: String): String {
        if (!field.label.equals(nameLabel, ignoreCase = true) && !field.label.equals(
                firstNameLabel,
                ignoreCase = true
            )
        ) {
            lastName = name
        } else {
            firstName = name + " "
        }
        return ("$firstName$lastName").trim()
    }

    /**
     * Returns the trimmed text of the item's TextInputLayout (a text box item is one itself), or ""
     * when the item has none.
     */
    private fun readFieldText(itemLayout: ViewGroup): String {
        val inputLayout = findInputLayout(itemLayout)
        if (inputLayout != null) {
            return inputLayout.editText?.text.toString().trim()
        }
        return ""
    }

    /**
     * Expects R.id.text_area_input_layout to be a TerminaDosisTextInputLayout; any other view type
     * throws ClassCastException. Every call re-applies the typeface and adds the error-clearing
     * listener again.
     */
    internal fun findTextAreaLayout(itemLayout: ViewGroup): TextInputLayout {
        return (itemLayout.findViewById<View>(R.id.text_area_input_layout)
                as TerminaDosisTextInputLayout).apply {
            reapplyTypeface()
            this.clearErrorOnTextChanges()
        }
    }

    /**
     * Replaces any existing input filters with a single 40-character limit. The first branch that
     * matches sets the text, and labels other than the three name labels get only the filter.
     */
    internal fun applyTextFilters(itemLayout: TextInputEditText, field: Field) {
        itemLayout.filters = arrayOf(InputFilter.LengthFilter(40))

        //set prefill values
        when {
            ((field.label.equals(nameLabel, ignoreCase = true)
                    || field.label.equals(firstNameLabel, ignoreCase = true))
                    && email != null
            ) -> {

                itemLayout.setText(
                        email!!.split("@").toTypedArray()[0].removeSpecialCharacters()
                )
            }

            (field.label.equals(nameLabel, ignoreCase = true)
                    || field.label.equals(firstNameLabel, ignoreCase = true)) -> {
                itemLayout.setText(ViewMoteUtil.getVmUserName())
            }
            (field.label.equals(lastNameLabel, ignoreCase = true)) -> {
                itemLayout.setText(ViewMoteUtil.getVmUserLastName())
            }
        }
    }

    /**
     * An email passed in the intent is shown locked and dimmed to 45% opacity. Otherwise the
     * stored email is filled in and can still be edited.
     */
    private fun prefillEmail(itemLayout: TextInputEditText) {
        if (email != null) {
            itemLayout.setText(email)
            itemLayout.isEnabled = false
            itemLayout.alpha = .45f
        } else {
            itemLayout.setText(ViewMoteUtil.getUserEmailId())
        }
    }

    /**
     * Appends a multiple-choice item with the field's orderIndex as its id. Both lookups below
     * must succeed before the item is configured.
     */
    private fun addListField(field: Field) {
        VmLog.i(TAG, "addListField ".plus(field))
        val inflater = LayoutInflater.from(this)
        val itemLayout = inflater.inflate(
            R.layout.session_evaluation_multiple_choice_item_layout,
            null
        ) as ViewGroup

        registrationLayout.addView(itemLayout)

        itemLayout.id = field.orderIndex!!
        VmLog.i(TAG, "assignListLayoutPropForFieldId $field")

        formDetailsResponse?.let { response ->
            val fieldOptions = Observable
                .fromIterable(response.fieldOptionList)
                .filter { fieldOption -> fieldOption.fieldId == field.id }
                .toSortedList(fieldComparator)
            val multipleChoice = Observable.fromIterable(response.multipleChoiceList)
                .filter { listItem -> listItem.field == field.id }
                .firstOrError()
            // Once both lookups succeed: the label, and the choice dialog the field opens on focus.
            Single.zip(fieldOptions, multipleChoice, ListLayoutPropFunction(this, field, itemLayout))
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(ListInvokeConsumer, Consumer { ex ->
                    ex.printStackTrace()
                })
        }
    }


    /**
     * Returns false at the first failed check, after showing its error. Returns true otherwise,
     * and as a side effect adds the field's answers to fieldAnswersPayload. A null item, or an
     * item without a matching input view, passes with no answer. An optional field left empty also
     * passes and adds no answer.
     */
    private fun validateField(field: Field, itemLayout: ViewGroup?): Boolean {
        if (itemLayout != null) {
            // UNKNOWN falls into else and gets null here, so the UNKNOWN branches below are never
            // reached.
            val fieldInputLayout: LinearLayout? = when (field.getFormFieldType()) {
                Types.FormFieldType.MULTIPLE_CHOICE -> findInputLayout(itemLayout)
                Types.FormFieldType.TEXT_BOX -> findInputLayout(itemLayout)
                Types.FormFieldType.TEXT_AREA -> findInputLayout(itemLayout)
                Types.FormFieldType.STAR_RATING -> itemLayout.findViewOfType(
                    StarRatingView::class.java
                )
                else -> null
            }
            if (fieldInputLayout != null) {
                val field_value = when (field.getFormFieldType()) {
                    Types.FormFieldType.MULTIPLE_CHOICE -> {
                        readFieldText(itemLayout)
                    }
                    Types.FormFieldType.TEXT_BOX -> {
                        readFieldText(itemLayout)
                    }
                    Types.FormFieldType.TEXT_AREA -> {
                        readFieldText(itemLayout)
                    }
                    Types.FormFieldType.STAR_RATING -> {
                        val starbtn = itemLayout.findViewOfType(
                            StarRatingView::class.java
                        )
                        // A rating of 0 counts as empty. A positive rating is truncated, e.g. 3.5
                        // becomes "3" and 4.0 becomes "4".
                        if (starbtn != null && starbtn.getRating() > 0) {
                            starbtn.getRating().toInt().toString()
                        } else ""
                    }
                    Types.FormFieldType.UNKNOWN -> ""
                }
                VmLog.d(TAG, "validateField :: $field_value \n $field")

                //if field is mandatory but the value is empty then show error
                if (field.isMandatoryEnabled && field_value.isEmpty()) {
                    when (field.getFormFieldType()) {
                        Types.FormFieldType.MULTIPLE_CHOICE -> {

                            val errorMsg =
                                htmlFromString(getString(R.string.selection_field_mandatory_error))
                                    .toString()

                            // Unlike text fields, which open the keyboard through showHintError, a
                            // choice field closes it while showing the error.
                            if (fieldInputLayout is TextInputLayout) {

                                fieldInputLayout.setError(errorMsg)
                                fieldInputLayout.hideKeyboard()
                            }
                        }
                        Types.FormFieldType.TEXT_BOX -> {
                            val errorMsg =
                                htmlFromString(getString(R.string.text_field_mandatory_error))
                                    .toString()
                            showHintError(fieldInputLayout, errorMsg)

                        }
                        Types.FormFieldType.TEXT_AREA -> {
                            val errorMsg =
                                htmlFromString(getString(R.string.text_field_mandatory_error))
                                    .toString()
                            showHintError(fieldInputLayout, errorMsg)

                        }
                        Types.FormFieldType.STAR_RATING -> {
                            val errorMsg =
                                htmlFromString(getString(R.string.rating_field_mandatory_error))
                                    .toString()
                            (fieldInputLayout as? StarRatingView)?.setErrorText(errorMsg)

                        }
                        Types.FormFieldType.UNKNOWN -> TODO()
                    }
                    // Every mandatory-field failure scrolls the item into view and shakes it
                    // before returning false.
                    scrollView.scrollToView(itemLayout)
                    itemLayout.shakeAnimate(shakeAnimation)
                    return false
                } else if (field_value.isNotEmpty()) {


                    when (field.getFormFieldType()) {

                        Types.FormFieldType.TEXT_BOX -> {
                            //check for name and email valid
                            if (fieldInputLayout is TextInputLayout) {
                                // The restriction comes from the first textBoxList entry for this
                                // field. With no entry, the text is accepted unchecked.
                                formDetailsResponse?.textBoxList?.firstOrNull { it.field == field.id }
                                    ?.let {
                                        val textBox = it as TextBox

                                        when (textBox.getContentRestrictionType()) {
                                            Types.TextBoxType.NAME -> {
                                                val userNameEntered =
                                                    fieldInputLayout.editText?.text
                                                        .toString().trim()
                                                VmLog.i(TAG, "userNameEntered ::$userNameEntered")

                                                // Names are rejected in two steps, first by
                                                // validateUserName and then by the start pattern,
                                                // each with its own message. Only a name that passes
                                                // both can be saved.
                                                if (!ViewMoteUtil.validateUserName(userNameEntered)) {
                                                    val errorMsg =
                                                        this.getString(R.string.join_by_user_name_invalid)
                                                    showHintError(
                                                        fieldInputLayout,
                                                        errorMsg
                                                    )
                                                    return false
                                                } else if (ViewMoteUtil.validateUserNameNotStartPattern(
                                                        userNameEntered
                                                    )
                                                ) {
                                                    val errorMsg =
                                                        this.getString(R.string.join_by_user_name_empty)
                                                    showHintError(
                                                        fieldInputLayout,
                                                        errorMsg
                                                    )
                                                    return false
                                                } else if (ViewMoteUtil.getVmUserNameWithPresenter() != userNameEntered
                                                ) {
                                                    if (field.label.equals(
                                                            nameLabel,
                                                            ignoreCase = true
                                                        ) || field.label.equals(
                                                            firstNameLabel,
                                                            ignoreCase = true
                                                        )
                                                    ) {
                                                        ViewMoteUtil.saveVmUserName(
                                                            userNameEntered
                                                        )
                                                    } else {
                                                        ViewMoteUtil.saveVmUserLastName(
                                                            userNameEntered
                                                        )
                                                    }
                                                    ViewMoteUtil.annonUserDetailsChanged(true)
                                                    JAnalyticsUtility.trackEvent(
                                                        JAnalyticsViewerEvent.DISPLAY_NAME_GIVEN
                                                    )
                                                    JAnalyticsUtility.INSTANCE.registerUserName()
                                                }
                                            }
                                            Types.TextBoxType.EMAIL -> {
                                                val emailIdEntered =
                                                    fieldInputLayout.editText?.text
                                                        .toString().trim()

                                                if (!ViewMoteUtil.validateEmail(emailIdEntered)) {
                                                    val errorMsg =
                                                        this.getString(R.string.join_by_user_email_invalid)
                                                    showHintError(
                                                        fieldInputLayout,
                                                        errorMsg
                                                    )
                                                    return false
                                                } else if (ViewMoteUtil.getUserEmailWithPresenter() != emailIdEntered
                                                ) {
                                                    ViewMoteUtil.saveUserEmailId(
                                                        emailIdEntered
                                                    )
                                                    ViewMoteUtil.annonUserDetailsChanged(true)
                                                    JAnalyticsUtility.trackEvent(JAnalyticsViewerEvent.EMAIL_ID_GIVEN)
                                                    JAnalyticsUtility.INSTANCE.registerUserEmail()
                                                }
                                            }
                                            else -> {
                                            }
                                        }
                                    }
                            }
                        }
                        Types.FormFieldType.TEXT_AREA -> {
                            if (fieldInputLayout is TextInputLayout) {
                                val errorMsg =
                                    htmlFromString(getString(R.string.text_field_content_exceeded_error))
                                        .toString()

                                // field_value is already trimmed, so surrounding spaces do not
                                // count. Example: with a counter maximum of 500, 501 characters
                                // fail and 500 pass.
                                if (field_value.length > fieldInputLayout.counterMaxLength) {
                                    showHintError(fieldInputLayout, errorMsg)
                                    scrollView.scrollToView(fieldInputLayout)
                                    fieldInputLayout.shakeAnimate(shakeAnimation)
                                    return false
                                }
                            }
                        }
                        else -> {
                        }
                    }

                    // Answers are added only after every check above has passed, so a field that
                    // fails adds none.
                    when (field.getFormFieldType()) {
                        Types.FormFieldType.MULTIPLE_CHOICE -> {
                            if (fieldInputLayout is TextInputLayout) {
                                @Suppress("UNCHECKED_CAST")
                                val mArraylistOfChecked =
                                    fieldInputLayout.editText?.tag as? MutableList<String>

                                Observable.fromIterable(mArraylistOfChecked)
                                    .doOnNext {
                                        addAnswer(field.id, it)
                                    }
                                    .subscribe({
                                    }, { ex ->
                                        ex.printStackTrace()
                                    })
                            }
                        }

                        Types.FormFieldType.STAR_RATING -> {
                            addAnswer(field.id, field_value)
                        }
                        Types.FormFieldType.TEXT_BOX -> {
                            addAnswer(field.id, field_value)
                        }
                        Types.FormFieldType.TEXT_AREA -> {
                            addAnswer(field.id, field_value)
                        }
                        Types.FormFieldType.UNKNOWN -> TODO()

                    }
                }
            }
        }



        return true
    }

    /**
     * Accepts the item itself when it is a TextInputLayout, as text-box items are; otherwise it
     * returns the first TextInputLayout found inside it.
     */
    internal fun findInputLayout(itemLayout: ViewGroup): TextInputLayout? {
        return itemLayout as? TextInputLayout ?: itemLayout.findViewOfType(TextInputLayout::class.java)
    }

    /**
     * Ignores the answer while the form is not loaded or when the value is null, and keeps
     * duplicates as separate entries.
     */
    private fun addAnswer(fieldId: String?, step: String?) {
        if (formDetailsResponse != null && step != null) {
            Answer().let {
                it.fieldId = fieldId
                it.answer = step

                VmLog.i(TAG, fieldId.plus(" \n ").plus(it).plus("\n\n"))
                fieldAnswersPayload.formAnswerInstance()?.answersInstance()?.add(it)
            }
        }
    }


    /**
     * Only called after every field has passed validateField, so the payload holds exactly that
     * attempt's answers.
     */
    private fun registerForSession() {
        // Tags the form as an evaluation and links it to the current audience-talk mapping before
        // the payload is serialized.
        fieldAnswersPayload.form?.apply {
            this.type = Form.FORM_TYPE_EVALUATION
            audienceId = ViewMoteUtil.getAudienceTalkMappingId()
        }
        val errorString = getString(R.string.pex_error)
        // The whole payload is serialized once, before the request runs, so later changes do not
        // reach this request.
        val postDataJson = APIUtility.getFullJsonFormat(fieldAnswersPayload)
        VmLog.i(TAG, "registerForSession :: $postDataJson")

        Observable.fromCallable {
            APIInterface.ASYNC_HANDLER.submitRegistration(
                zaid,
                talkDetailsJson ?: "",
                talkId,
                sessionId,
                postDataJson
            )
        }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(AddEmailProgressConsumer(this))
            .doOnComplete {
                // The progress dialog is dismissed on both completion and error, so a failed
                // request does not leave it showing.
                dismissProgressDialog()
            }
            .doOnNext {
                VmLog.i(TAG, "registerForSession :: response $it")
            }
            .doOnError {
                dismissProgressDialog()
            }
            .subscribe({
                handleSubmitResponse(it)
            }, { exception ->
                exception.printStackTrace()
                // Network or parsing failures show the prepared pex_error text as a cancel result.
                showErrorResponse(null, errorString)
            })


    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item?.itemId) {
            R.id.action_submit -> {
                // Moving focus to the dummy view ends editing in any field before the values are
                // read.
                hideKeyboard(dummyFocusView)
                dummyFocusView.requestFocus()
                // Each submit collects the answers afresh, so a refused attempt leaves none behind.
                fieldAnswersPayload.form?.answers?.clear()

                // Each child view is matched to the fieldList entry whose orderIndex is the view's
                // id. A child with no such entry makes first() throw inside map; the error callback
                // only prints it and nothing is submitted.
                Observable.fromIterable(0 until registrationLayout.childCount)
                    .map { index ->
                        val child = registrationLayout.getChildAt(index) as ViewGroup
                        Pair<ViewGroup, Field>(
                            child,
                            formDetailsResponse?.fieldList?.first { f -> f?.orderIndex == child.id } as Field
                        )
                    }
                    .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                    .all { (child, field) ->
                        validateField(field, child)
                    }
                    .doOnSuccess { formFieldsValid ->
                        VmLog.i(TAG, formFieldsValid.toString())
                    }
                    .subscribe({ formFieldsValid ->
                        if (formFieldsValid) {

                            registerForSession()

                        }
                    }, { exception ->
                        exception.printStackTrace()
                    })
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * When not opened from registration this leads to AddEmailActivity or ThankYouActivity through
     * navigateAfterSession. Passing 0, 0 both before and after finish suppresses the transition
     * animation on either side.
     */
    override fun finishWithoutAnimation() {
        if (fromRegistration) {
            overridePendingTransition(0, 0)
            finish()
            overridePendingTransition(0, 0)
        } else {
            navigateAfterSession(this)
        }
    }

    /**
     * A null response shows pex_error and leaves the screen as if it were done.
     */
    private fun handleSubmitResponse(submitResponse: EvaluationFormSubmitResponse?) {
        if (submitResponse == null) {
            val msg = getString(R.string.pex_error)
            VmToast.normalToast(this, msg, Toast.LENGTH_LONG).show()
            finishWithoutAnimation()
            return
        }
        when (submitResponse.responseCode) {
            HttpURLConnection.HTTP_OK -> {
                // Only a 200 code reports RESULT_OK before leaving.
                setResult(Activity.RESULT_OK)
                val message = getString(R.string.evaluation_form_submitted_succesfully)
                VmToast.normalToast(this, message, Toast.LENGTH_LONG).show()
                finishWithoutAnimation()
            }
            // A 500 code carries the server's own error, which showErrorResponse reads. Any other
            // code is replaced by the general error.
            HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                showErrorResponse(submitResponse)
            }
            else -> {
                showErrorResponse(
                    ErrorResponse
                        .getErrorResponse(ErrorResponse.Codes.GENERAL_ERROR)
                )
            }
        }
    }

    /**
     * Posts its work to the UI thread because it can be reached from background callbacks. It
     * always dismisses the progress dialog first. With no error body it uses defaultMsg with
     * cancelCode.
     */
    private fun showErrorResponse(
        error: ErrorResponse?,
        defaultMsg: String = getString(R.string.pex_error)
    ) {
        runOnUiThread {
            var msg = defaultMsg
            dismissProgressDialog()
            if (error != null && error.error != null) {
                // From here on the server's message replaces defaultMsg, including for codes that
                // are not listed and fall through to cancelCode.
                msg = error.error!!.message
                when (error.error!!.errorCode) {
                    // Each listed code ends the session: it cleans the session locally, reports
                    // errorCode with the server message, and returns without reaching the
                    // cancelCode path. Example: INVALID_TALK reports -6.
                    ErrorResponse.Codes.SESSION_REGISTRATION_CANCELED_BY_ATTENDEE -> {
                        SessionCleaner.cleanSession(sessionId, false)
                        setResultIntentWithAlert(msg, errorCode)
                        return@runOnUiThread
                    }
                    ErrorResponse.Codes.SESSION_INVITATION_CANCELED_BY_PRESENTER -> {
                        SessionCleaner.cleanSession(sessionId, false)
                        setResultIntentWithAlert(msg, errorCode)
                        return@runOnUiThread
                    }
                    ErrorResponse.Codes.KICK_OUT_BY_PRESENTER -> {
                        SessionCleaner.cleanSession(
                            sessionId, false
                        )
                        setResultIntentWithAlert(msg, errorCode)
                        return@runOnUiThread
                    }
                    ErrorResponse.Codes.BLOCKED_BY_PRESENTER_DURING_SESSION -> {
                        SessionCleaner.cleanSession(
                            sessionId, false
                        )
                        setResultIntentWithAlert(msg, errorCode)
                        return@runOnUiThread
                    }
                    ErrorResponse.Codes.INVALID_SESSION -> {
                        SessionCleaner.cleanSession(
                            sessionId, false
                        )
                        setResultIntentWithAlert(msg, errorCode)
                        return@runOnUiThread
                    }
                    ErrorResponse.Codes.SESSION_COMPLETED -> {
                        SessionCleaner.cleanSession(
                            sessionId, false
                        )
                        setResultIntentWithAlert(msg, errorCode)
                        return@runOnUiThread
                    }
                    ErrorResponse.Codes.TALK_COMPLETED -> {
                        SessionCleaner.cleanSession(
                            sessionId, false
                        )
                        setResultIntentWithAlert(msg, errorCode)
                        return@runOnUiThread
                    }
                    ErrorResponse.Codes.INVALID_TALK -> {
                        SessionCleaner.cleanSession(
                            sessionId, false
                        )
                        setResultIntentWithAlert(msg, errorCode)
                        return@runOnUiThread
                    }
                    ErrorResponse.Codes.SESSION_DELETED -> {
                        SessionCleaner.cleanSession(
                            sessionId, false
                        )
                        msg = error.error!!.message
                        setResultIntentWithAlert(msg, errorCode)
                        return@runOnUiThread
                    }
                    else -> {
                    }
                }
            }
            setResultIntentWithAlert(msg, cancelCode)
        }
    }

    /**
     * Making the field unfocusable drops any focus it holds; restoring both flags lets it be
     * focused by touch again.
     */
    internal fun refreshFocus(itemLayout: TextInputEditText) {
        itemLayout.setFocusableInTouchMode(false)
        itemLayout.setFocusable(false)
        itemLayout.setFocusableInTouchMode(true)
        itemLayout.setFocusable(true)
    }


    /**
     * Only a TextInputLayout shows the message, with the keyboard opened for correction. Other
     * views, such as the star rating, are left unchanged.
     */
    private fun showHintError(itemLayout: ViewGroup?, error: String) {
        if (itemLayout is TextInputLayout) {
            itemLayout.setError(error)
            itemLayout.showKeyboard()

        }
    }


    /**
     * Both cases are parsed as HTML, so markup in an optional title is also interpreted. A
     * mandatory title is wrapped by the mandatory_hint template.
     */
    internal fun toMandatorySpanned(title: String, isMandatory: Boolean): Spanned {
        val mandatoryMark = htmlFromString(
            if (isMandatory) {
                getString(R.string.mandatory_hint, title)
            } else {
                title
            }
        )
        VmLog.e(TAG, "TextView LabelMandatoryMark = $mandatoryMark")
        return mandatoryMark
    }


    /**
     * Unlike setLayoutHint, an optional title is set as plain text, and the mandatory template is
     * formatted through the view's extension.
     */
    internal fun setTextViewHint(textView: TextView, title: String, isMandatory: Boolean) {
        textView.text = if (isMandatory) {
            textView.getHtmlFormattedString(
                getString(
                    R.string.mandatory_hint,
                    title
                )
            )
        } else {
            title
        }

        VmLog.e(TAG, "TextView HintMandatoryMark = ${textView.text}")

    }

    /**
     * The hint is the floating label of the TextInputLayout. A mandatory title gets the
     * mandatory_hint template parsed as HTML, while an optional title stays plain.
     */
    internal fun setLayoutHint(
        textViewField: TextInputLayout,
        title: String,
        isMandatory: Boolean
    ) {

        textViewField.hint = if (isMandatory) {
            htmlFromString(
                getString(
                    R.string.mandatory_hint,
                    title
                )
            )
        } else {
            title
        }

        VmLog.e(
            TAG,
            "TextInputLayout HintMandatoryMark = ${textViewField.hint}"
        )
    }


    /**
     * Shows the choices without list brackets: ["Yes", "No"] prints as "[Yes, No]" and becomes
     * "Yes, No", and an empty list becomes "". The list itself is kept in the tag, where
     * validateField reads it.
     */
    internal fun setListValue(layout: TextInputLayout, value: List<String>) {
        val re = "\\[(.*)]".toRegex()
        val items = re.replace(value.toString(), "$1")
        layout.editText?.setText(items)
        layout.editText?.tag = value
    }

    @Suppress("DEPRECATION")
    internal fun htmlFromString(text: String): Spanned {
        // API 24 and above use the flagged overload in legacy mode; older versions fall back to
        // the deprecated single-argument form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(text)
        }
    }

    /**
     * A null subtitle leaves the current one. The subtitle uses the regular typeface, unlike the
     * title.
     */
    fun setActionBarSubtitle(subtitle: String?) {
        if (subtitle != null) {
            supportActionBar?.subtitle = ViewMoteUtil.getActionBarSubTitleWithCustomFont(
                this,
                subtitle,
                ViewMoteUtil.getRegularTypeFace(this)
            )
        }
    }

    /**
     * A null title leaves the current one, while onCreate passes "" to show an empty title in the
     * custom font.
     */
    fun setActionBarTitle(title: String?) {
        if (title != null) {
            supportActionBar?.title = ViewMoteUtil.getActionBarTitleWithCustomFont(
                this,
                title,
                ViewMoteUtil.getTypeFace(this)
            )
        }
    }
}
