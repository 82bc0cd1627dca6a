/*
 * Shows a bottom sheet for editing the user's first name, last name, designation, company and
 * profile photo. Text changes are saved by updateProfile through the network API. Photo changes go
 * through a chain: requestCameraPermission, then onActivityResult with code 123 or 121, then
 * startImageCrop, then the crop screen, then onActivityResult with code 69 for the upload. Every
 * network or compression subscription is added to the hosting activity's disposables. baseBinding,
 * userProfile, eventId and portalId are filled in onViewCreated, and most methods assume it has
 * run.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding3.view.clicks
import com.yalantis.ucrop.UCropActivity
import com.zoho.backstage.integration.vsmcamp.R
import com.zoho.backstage.model.EventData
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity
import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleDoFinally
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleTakeUntil
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Registered as ActiveChatHolder.profileUpdateListener in onViewCreated, so profiles passed to
 * onProfileUpdated are saved and redrawn here.
 */
class EditProfileFragment : BottomSheetDialogFragment(),
        ProfileUpdateListener {
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflates through the data binding entry point with no binding component; onViewCreated
        // gets the same binding object back from the returned root with getBinding.
        return (ViewDataBinding.inflateInternal(
                inflater,
                R.layout.activity_edit_profile,
                container,
                false,
                null
        ) as ActivityEditProfileBinding).root
    }

    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var baseBinding: ActivityEditProfileBinding
    /**
     * Loaded in onViewCreated and replaced by onProfileUpdated. onViewCreated and
     * updateImageButtons dereference it with !!, so a null load fails at the first of them.
     */
    var userProfile: UserProfileEntity? = null
    /**
     * Copied from EventData in onViewCreated and sent with every profile update and sync.
     */
    lateinit var eventId: String
    lateinit var portalId: String
    /**
     * Path of the camera capture file. onActivityResult with code 123 crops it, the crop success
     * handler deletes it, and requestCameraPermission clears it before a new capture.
     */
    var cameraImagePath: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the view carries no binding, the method returns here and nothing is loaded or wired.
        baseBinding = ViewDataBinding.getBinding(view) as ActivityEditProfileBinding? ?: return
        eventId = EventData.instance!!.eventId!!
        portalId = EventData.instance!!.portalId!!
        userProfile = UserProfileLoader.load(eventId, portalId, BackstageDatabase.getInstance().userProfileDao())
        ActiveChatHolder.profileUpdateListener = this@EditProfileFragment
        baseBinding.apply {
            val firstNameStr = Translator.translate("lbl.first.name")
            val lastNameStr = Translator.translate("lbl.last.name")
            val desigStr = Translator.translate("lbl.designation")
            val companyStr = Translator.translate("lbl.organization")

            firstNameLabel.text = firstNameStr
            lastNameLabel.text =lastNameStr
            designationLabel.text = desigStr
            organizationLabel.text = companyStr

            avatarView.setUserProfile(this@EditProfileFragment.userProfile)

            // Must come after userProfile is loaded, because updateImageButtons dereferences it.
            updateImageButtons()

            // One listener serves the camera text, edit image and camera buttons, so all three
            // open the same options dialog.
            val openCamera = View.OnClickListener {
                onCameraClicked(it)
            }

            activityEditProfileDeleteTv.setOnClickListener { showDeleteConfirmation() }
            textButtonCamera.setOnClickListener(openCamera)
            editImageButton.setOnClickListener(openCamera)
            cameraButton.setOnClickListener(openCamera)

            // Fields start from the stored profile; updateProfile later reads them back as the
            // values to save.
            firstNameInput.setText(this@EditProfileFragment.userProfile!!.name)
            lastNameInput.setText(this@EditProfileFragment.userProfile!!.lastName)
            designationInput.setText(this@EditProfileFragment.userProfile!!.designation)
            companyInput.setText(this@EditProfileFragment.userProfile!!.company)

            // Pressing back saves the current field text; the sheet has no separate save button.
            backButton.setOnClickListener {
                updateProfile()
            }

        }
    }

    /**
     * Saves the current field text, and only then refreshes the avatar and image buttons for the
     * new profile.
     */
    override fun onProfileUpdated(userProfile: UserProfileEntity) {
        this.userProfile = userProfile
        updateProfile()
        // Only the view refresh is posted to the main thread. If activity is null, the refresh is
        // skipped, but updateProfile has already run.
        activity?.runOnUiThread {
            baseBinding.avatarView.setUserProfile(this.userProfile)
            updateImageButtons()
        }
    }

    private fun onCameraClicked(view: View) {
        // Built on ActiveChatHolder.currentActivity rather than the fragment's context, so the
        // holder must have an activity set.
        val alertDialog = Dialog(ActiveChatHolder.currentActivity!!, R.style.myDialogTheme)
        val bind2 =
                ProfileEditCameraOptionsDialogBinding.inflate(InflaterUtils.fromView(view))
        val hasImage = userProfile?.shouldLoadAvatar() ?: false
        val hasUploaded = userProfile?.hasUserUploadedImage() ?: false
        // setOptions receives whether an avatar exists and whether the user uploaded one, yet the
        // remove and avatar buttons are hidden right after in every case.
        bind2.setOptions(AvatarOptions(hasImage, hasUploaded))
        alertDialog.setContentView(bind2.root)
        bind2.removeButton.setGone()
        bind2.avatarButton.setGone()
        bind2.avatarButton.setOnClickListener { alertDialog.dismiss() }
        bind2.galleryButton.setOnClickListener { alertDialog.dismiss() }
        bind2.takePhotoButton.setOnClickListener {
            alertDialog.dismiss()
            requestCameraPermission()
        }
        bind2.removeButton.setOnClickListener {
            alertDialog.dismiss()
            showDeleteConfirmation()
        }
        alertDialog.show()
    }

    /**
     * Shows a loader that cannot be cancelled and compresses the image at uri. It then opens the
     * crop screen on the compressed copy with a 1:1 aspect ratio and theme colors.
     */
    fun startImageCrop(uri: Uri) {
        val currentActivity = ContextUtils.findActivity(requireContext()) as BaseActivity
        val alertDialog = Dialog(currentActivity, R.style.myDialogTheme)
        val bind2 =
                LoaderDialogBinding.inflate(LayoutInflater.from(currentActivity))
        alertDialog.setContentView(bind2.root)
        bind2.messageView.setText(R.string.preparing)
        alertDialog.setCancelable(false)
        alertDialog.show()

        val disposables = currentActivity.disposables
        val compressed = ImageCompressor.compress(currentActivity, uri).observeOn(AndroidSchedulers.mainThread())
        // The wrappers apply in this order: dismiss on success, cancel on a close-icon click, then
        // dismiss in doFinally. This closes the loader on success, error or close alike.
        val dismissOnSuccess = SingleDoOnSuccess(compressed, Consumer { alertDialog.dismiss() })
        val closeIcon = alertDialog.findViewById<ImageView>(R.id.close_icon)
        // The compression is abandoned as soon as the close icon is clicked
        val closeClicks = closeIcon.clicks().toFlowable(BackpressureStrategy.LATEST)
        // If closeClicks emits first, SingleTakeUntil fails the chain with a
        // CancellationException, which the error handler below passes over without a toast.
        val untilClosed = SingleTakeUntil(dismissOnSuccess, closeClicks)
        // onAssembly applies any registered RxJava assembly hook to the finished chain.
        val cropSource = RxJavaPlugins.onAssembly(SingleDoFinally(untilClosed, Action { alertDialog.dismiss() }))

        val observer = ConsumerSingleObserver(Consumer<Uri> { savedFileUri ->
            val primaryColor = ThemeUtils.getColorByName("primaryColor", null)
            val cropOptions = Bundle()
            cropOptions.putInt("com.yalantis.ucrop.UcropColorWidgetActive", primaryColor)
            cropOptions.putInt("com.yalantis.ucrop.ToolbarColor", primaryColor)
            cropOptions.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", ThemeUtils.getColorByName("primaryColorContrast", null))
            // The crop screen's status bar takes the color of the current window's status bar.
            cropOptions.putInt("com.yalantis.ucrop.StatusBarColor", requireActivity().window.statusBarColor)

            // The crop output gets the compressed file's name inside ImageCompressor.getOutputDir().
            val localFile = File(ImageCompressor.getOutputDir(), File(savedFileUri.path!!).name)
            val outputUri = Uri.fromFile(localFile)
            val cropIntent = Intent()
            val cropExtras = Bundle()
            cropExtras.putParcelable("com.yalantis.ucrop.InputUri", savedFileUri)
            cropExtras.putParcelable("com.yalantis.ucrop.OutputUri", outputUri)
            cropExtras.putFloat("com.yalantis.ucrop.AspectRatioX", 1f)
            cropExtras.putFloat("com.yalantis.ucrop.AspectRatioY", 1f)
            cropExtras.putAll(cropOptions)
            val activity = requireActivity()
            cropIntent.setClass(activity, UCropActivity::class.java)
            cropIntent.putExtras(cropExtras)
            // Started from the sheet, so the result comes to its onActivityResult (69 below).
            startActivityForResult(cropIntent, 69)
            // The camera file is deleted only after the crop activity starts. The crop reads
            // savedFileUri, the compressed copy, so the camera original is no longer needed.
            cameraImagePath?.also {
                val file = File(it)
                if (file.exists()) {
                    file.delete()
                }
            }
            cameraImagePath = null
        }, Consumer<Throwable> { error ->
            val cause = FlowCollector.unwrap(error)
            if (cause != null && cause !is CancellationException) {
                StringNormalizer.showToast(R.string.something_went_wrong)
                FlowCollector.getRootCause(error)
                FlowCollector.attach(error, cause)
            }
        })
        cropSource.subscribe(observer)
        // The observer is kept in the activity's disposables, so disposing that collection stops a
        // compression that is still running.
        disposables.add(observer)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, imageData: Intent?) {
        super.onActivityResult(requestCode, resultCode, imageData)
        // Photo taken by the camera into cameraImagePath
        if (resultCode == Activity.RESULT_OK && requestCode == 123) {
            // This branch never reads imageData, so it proceeds even when the camera returns no
            // intent. If cameraImagePath is null nothing is cropped, but the method still returns.
            cameraImagePath?.let {
                // FileProvider turns the file path into a content URI under the app's provider
                // authority.
                val uri = FileProvider.getUriForFile(requireActivity(), "com.zoho.backstage.integration.vsmcamp.provider", File(it))
                startImageCrop(uri)
            }
            return
        }
        if (imageData != null && resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                121 -> {
                    // For code 121 only the first selected URI is cropped; a null or empty
                    // selection does nothing.
                    AppUtils.getSelectedUris(imageData)?.firstOrNull()?.let {
                        startImageCrop(it)
                    }
                }
                // Result of the crop screen
                69 -> {
                    val outputUri = imageData.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
                    if (outputUri != null) {
                        // Width and height default to 0 when the crop result omits them.
                        val uploadingImageWidth = imageData.getIntExtra("com.yalantis.ucrop.ImageWidth", 0)
                        val uploadingImageHeight = imageData.getIntExtra("com.yalantis.ucrop.ImageHeight", 0)
                        val currentActivity = ContextUtils.findActivity(requireContext()) as BaseActivity
                        val alertLoader = Dialog(currentActivity, R.style.myDialogTheme)
                        alertLoader.setCancelable(false)
                        alertLoader.setContentView(InflaterUtils.fromContext(currentActivity).inflate(R.layout.loader_dialog, null))
                        val disposables = currentActivity.disposables
                        // Runs ImageTask on the activity and discards its value, then syncs the
                        // profile, then emits the value of ProfileSyncCallable in mode 0.
                        val upload = RxUtils.assembleRequest(
                                Single.just<Context>(currentActivity)
                                        .flatMap(ImageTask(currentActivity, outputUri, this, uploadingImageWidth, uploadingImageHeight, 0, 0)).ignoreElement()
                                        .andThen(ChatRepository.syncProfile(currentActivity, eventId, portalId))
                                        .toSingle(ProfileSyncCallable(this, 0))
                        )
                        // The loader dialog wraps the upload through DialogLoaders.showDuring and
                        // DialogDismissals.dismissAfter. Success goes to
                        // ProfileImageSuccessConsumer and errors go to ImageFailure.
                        val disposable = DialogDismissals.dismissAfter(alertLoader, 14,
                                DialogLoaders.showDuring(alertLoader, 14, upload))
                                .subscribe(ProfileImageSuccessConsumer(this), ImageFailure(currentActivity))
                        disposables.add(disposable)
                    }
                }
            }
        }
    }

    /**
     * Sends the four text fields as they are now, then resyncs the profile. It is called from the
     * back button and from onProfileUpdated.
     */
    fun updateProfile() {
        // For example, fields A, B, C and D give
        // {"minimalProfileData":{"name":"A","lastName":"B","designation":"C","company":"D"}}.
        val profilesData = StringNormalizer.jsonObjectOf(arrayOf(
                "minimalProfileData" to StringNormalizer.jsonObjectOf(arrayOf(
                        "name" to baseBinding.firstNameInput.text.toString(),
                        "lastName" to baseBinding.lastNameInput.text.toString(),
                        "designation" to baseBinding.designationInput.text.toString(),
                        "company" to baseBinding.companyInput.text.toString()
                ))
        ))

        val profileUpdate = NetworkClient.getApi().updateProfile(portalId, eventId, profilesData, LocaleProvider.getLanguageCode()).ignoreElement()
        val profileSync = ChatRepository.syncProfile(requireContext(), eventId, portalId)
        // The sync starts only after the update completes. A failure in either step skips the rest
        // and reaches the toast.
        val result = profileUpdate.andThen(profileSync).toSingle(ProfileSyncCallable(this, 1))
        val currentActivity = ContextUtils.findActivity(requireContext()) as BaseActivity
        // SingleDoOnSuccess sits before observeOn, so EditProfileConsumer runs on the thread that
        // result emits on. Only the empty success handler and the toast run on the main thread.
        currentActivity.disposables.add(SingleDoOnSuccess(result, EditProfileConsumer(this, 0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { StringNormalizer.showToast(R.string.something_went_wrong) }))
    }

    /**
     * The delete text and its dot are shown only when the user has uploaded an image.
     */
    fun updateImageButtons() {
        if (!userProfile!!.hasUserUploadedImage()) {
            baseBinding.activityEditProfileDotTv.setGone()
            baseBinding.activityEditProfileDeleteTv.setGone()
        } else {
            baseBinding.activityEditProfileDotTv.setVisible()
            baseBinding.activityEditProfileDeleteTv.setVisible()
        }
    }

    /**
     * DeletePhotoClickListener handles the positive button. styleDialogButtons receives the dialog
     * returned by show, after its buttons exist.
     */
    fun showDeleteConfirmation() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(Translator.translate("msg.profile.photo.delete.confirm"))
        builder.setPositiveButton(Translator.translate("lbl.delete"), DeletePhotoClickListener(this))
        builder.setNegativeButton(Translator.translate("lbl.cancel")) { dialog, _ -> dialog.dismiss() }
        ThemeUtils.styleDialogButtons(builder.show())
    }

    fun requestCameraPermission() {
        // Both are cleared before the request, so onActivityResult cannot pick up a path left from
        // an earlier capture unless it is set again.
        cameraImagePath = null
        LocaleProvider.capturedImage = null
        val currentActivity = ActiveChatHolder.currentActivity!!
        val disposables = currentActivity.disposables
        val permissionRequest = PermissionRequest(currentActivity, "android.permission.CAMERA", true)
        // The permission Single is created on the main thread. A result goes to
        // CameraPermissionConsumer and an error goes to EditProfileConsumer in mode 1.
        disposables.add(Single.create(permissionRequest).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(CameraPermissionConsumer(currentActivity, this), EditProfileConsumer(this, 1)))
    }
}
