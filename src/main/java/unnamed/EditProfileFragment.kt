package unnamed

import android.app.Activity
import android.app.Dialog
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
import com.yalantis.ucrop.UCropActivity
import com.zoho.backstage.integration.vsmcamp.R
import com.zoho.backstage.model.EventData
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Bottom sheet editing the profile's name, designation, company and photo. It registers itself as
 * ActiveChatHolder.profileUpdateListener.
 */
class EditProfileFragment : BottomSheetDialogFragment(),
        ProfileUpdateListener {
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return (ViewDataBinding.inflateInternal(
                inflater,
                R.layout.activity_edit_profile,
                container,
                false,
                null
        ) as ActivityEditProfileBinding).i
    }

    lateinit var baseBinding: ActivityEditProfileBinding
    var userProfile: UserProfileEntity? = null
    lateinit var eventId: String
    lateinit var portalId: String
    var cameraImagePath: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns early when the view carries no such binding, leaving baseBinding and the ids
        // unset.
        baseBinding = ViewDataBinding.getBinding(view) as ActivityEditProfileBinding? ?: return
        eventId = EventData.getInstance().eventId
        portalId = EventData.getInstance().portalId
        // userProfile is later dereferenced with !!, so a profile must exist for this event and
        // portal.
        userProfile = UserProfileFinder.findProfile(eventId, portalId, BackstageDatabase.getInstance().userProfileDao())
        ActiveChatHolder.profileUpdateListener = this@EditProfileFragment
        baseBinding.apply {
            val firstNameStr = StringNormalizer.localize("lbl.first.name")
            val lastNameStr = StringNormalizer.localize("lbl.last.name")
            val desigStr = StringNormalizer.localize("lbl.designation")
            val companyStr = StringNormalizer.localize("lbl.organization")

            firstNameTv.text = firstNameStr
            lastNameTv.text =lastNameStr
            designationTv.text = desigStr
            companyTv.text = companyStr

            textMenuProfile.setUserProfile(this@EditProfileFragment.userProfile)

            updateImageButtons()

            val openCamera = View.OnClickListener {
                onCameraClicked(it)
            }

            activityEditProfileDeleteTv.setOnClickListener { showDeleteConfirmation() }
            textButtonCamera.setOnClickListener(openCamera)
            updateCamera.setOnClickListener(openCamera)
            imageButtonCameraProfile.setOnClickListener(openCamera)

            editTxtFname.setText(this@EditProfileFragment.userProfile!!.name)
            editTxtLname.setText(this@EditProfileFragment.userProfile!!.lastName)
            editTxtDesignation.setText(this@EditProfileFragment.userProfile!!.designation)
            editTxtCompany.setText(this@EditProfileFragment.userProfile!!.company)

            // Closing the sheet sends the edited fields.
            imageButtonClose.setOnClickListener {
                updateProfile()
            }

        }
    }

    /**
     * Also sends the current text fields. View updates go through runOnUiThread, so this may be
     * called from another thread.
     */
    override fun onProfileUpdated(userProfile: UserProfileEntity) {
        this.userProfile = userProfile
        updateProfile()
        V()?.runOnUiThread {
            baseBinding.textMenuProfile.setUserProfile(this.userProfile)
            updateImageButtons()
        }
    }

    private fun onCameraClicked(view: View) {
        val alertDialog = Dialog(ActiveChatHolder.currentActivity!!, R.style.myDialogTheme)
        val bind2 =
                ProfilePhotoOptionsBinding.inflate(view.inflater)
        // Both flags are false when no profile is loaded.
        val hasImage = userProfile?.shouldLoadAvatar() ?: false
        val hasUploaded = userProfile?.hasUserUploadedImage() ?: false
        bind2.setOptions(AvatarOptions(hasImage, hasUploaded))
        alertDialog.setContentView(bind2.root)
        bind2.delete.setGone()
        bind2.view.setGone()
        bind2.view.setOnClickListener { alertDialog.dismiss() }
        bind2.edit.setOnClickListener { alertDialog.dismiss() }
        bind2.camera.setOnClickListener {
            alertDialog.dismiss()
            requestCameraPermission()
        }
        bind2.delete.setOnClickListener {
            alertDialog.dismiss()
            showDeleteConfirmation()
        }
        alertDialog.show()
    }

    /**
     * Shows a non-cancelable preparing loader while the image is compressed, then opens UCrop with
     * a 1:1 ratio under request code 69.
     */
    fun startImageCrop(uri: Uri) {
        val currentActivity = findActivity(Y()) as BaseEventActivity
        val alertDialog = Dialog(currentActivity, R.style.myDialogTheme)
        val bind2 =
                LoaderDialogBinding.inflate(LayoutInflater.from(currentActivity))
        alertDialog.setContentView(bind2.root)
        bind2.progressMsg.setText(R.string.preparing)
        alertDialog.setCancelable(false)
        alertDialog.show()

        val disposables = currentActivity.disposables
        val compressed = ImageCompressor.compress(currentActivity, uri).l(c6.a())
        val dismissOnSuccess = ei2(compressed) { alertDialog.dismiss() }
        val closeIcon = alertDialog.findViewById<ImageView>(R.id.close_icon)
        // The compression is abandoned as soon as the close icon is clicked
        val closeClicks = um1(l43(closeIcon), j63.e).F(5)
        val untilClosed = ti2(dismissOnSuccess, closeClicks)
        val cropSource = ia2.d(bi2(untilClosed) { alertDialog.dismiss() })

        val observer = ww(uw<Uri> { savedFileUri ->
            val primaryColor = ThemeUtils.getColor("primaryColor")
            val cropOptions = Bundle()
            cropOptions.putInt("com.yalantis.ucrop.UcropColorWidgetActive", primaryColor)
            cropOptions.putInt("com.yalantis.ucrop.ToolbarColor", primaryColor)
            cropOptions.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", ThemeUtils.getColor("primaryColorContrast"))
            cropOptions.putInt("com.yalantis.ucrop.StatusBarColor", V0().window.statusBarColor)

            // The crop output gets the compressed file's name inside ImageCompressor.outputDir.
            val localFile = File(ImageCompressor.outputDir, k12.x(savedFileUri).name)
            val outputUri = Uri.fromFile(localFile)
            val cropIntent = Intent()
            val cropExtras = Bundle()
            cropExtras.putParcelable("com.yalantis.ucrop.InputUri", savedFileUri)
            cropExtras.putParcelable("com.yalantis.ucrop.OutputUri", outputUri)
            cropExtras.putFloat("com.yalantis.ucrop.AspectRatioX", 1f)
            cropExtras.putFloat("com.yalantis.ucrop.AspectRatioY", 1f)
            cropExtras.putAll(cropOptions)
            val activity = V0()
            cropIntent.setClass(activity, UCropActivity::class.java)
            cropIntent.putExtras(cropExtras)
            activity.startActivityForResult(cropIntent, 69)
            // The camera's file is deleted once the crop screen is launched, because the crop
            // reads the compressed copy.
            cameraImagePath?.also {
                val file = File(it)
                if (file.exists()) {
                    file.delete()
                }
            }
            cameraImagePath = null
        }, uw<Throwable> { error ->
            val cause = ia2.g(error)
            // A cancellation, such as closing the loader, shows no toast.
            if (cause != null && cause !is CancellationException) {
                StringMatcher.showToast(R.string.something_went_wrong)
                ia2.h(error)
                ia2.r(error, cause)
            }
        })
        cropSource.a(observer)
        wp1.b(disposables, observer)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, imageData: Intent?) {
        super.onActivityResult(requestCode, resultCode, imageData)
        // Photo taken by the camera into cameraImagePath
        if (resultCode == Activity.RESULT_OK && requestCode == 123) {
            cameraImagePath?.let {
                // The authority must match the app's declared FileProvider; a file outside its
                // paths makes getUriForFile throw.
                val uri = FileProvider.getUriForFile(V0(), "com.zoho.backstage.integration.vsmcamp.provider", File(it))
                startImageCrop(uri)
            }
            return
        }
        if (imageData != null && resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Only the first picked image is cropped.
                121 -> {
                    StringMatcher.getImageUris(imageData)?.firstOrNull()?.let {
                        startImageCrop(it)
                    }
                }
                // Result of the crop screen
                69 -> {
                    val outputUri = imageData.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
                    if (outputUri != null) {
                        // Dimensions default to 0 when UCrop omits them.
                        val uploadingImageWidth = imageData.getIntExtra("com.yalantis.ucrop.ImageWidth", 0)
                        val uploadingImageHeight = imageData.getIntExtra("com.yalantis.ucrop.ImageHeight", 0)
                        val currentActivity = findActivity(Y()) as BaseEventActivity
                        val alertLoader = Dialog(currentActivity, R.style.myDialogTheme)
                        alertLoader.setCancelable(false)
                        alertLoader.setContentView(inflaterOf(currentActivity).inflate(R.layout.loader_dialog, null))
                        val disposables = currentActivity.disposables
                        // Uploads the cropped image, then syncs the profile for this event and
                        // portal.
                        val upload = ia2.l(
                                StringNormalizer.singleOf(currentActivity)
                                        .j(ProfileImageUploadFunction(currentActivity, outputUri, this, uploadingImageWidth, uploadingImageHeight, 0, 0))
                                        .b(ChatRepository.syncProfile(currentActivity, eventId, portalId))
                                        .o(ProfileSyncCallable(this, 0))
                        )
                        // The loader is shown on subscribe and dismissed when the chain ends. The
                        // disposable lives with the activity's disposables.
                        val disposable = DismissDialogOnFinish.wrap(alertLoader, 14,
                                ShowDialogOnSubscribe.wrap(alertLoader, 14, upload))
                                .p(ProfileImageSuccessConsumer(this), ProfileImageErrorConsumer(this))
                        wp1.b(disposables, disposable)
                    }
                }
            }
        }
    }

    /**
     * All four fields are always sent, an empty field as an empty string, followed by a profile
     * sync.
     */
    fun updateProfile() {
        val profilesData = toRequestBody(StringMatcher.jsonObjectOf(
                "minimalProfileData" to StringMatcher.jsonObjectOf(
                        "name" to baseBinding.editTxtFname.text.toString(),
                        "lastName" to baseBinding.editTxtLname.text.toString(),
                        "designation" to baseBinding.editTxtDesignation.text.toString(),
                        "company" to baseBinding.editTxtCompany.text.toString()
                )
        ))

        val profileUpdate = apiURL().updateMinimalProfile(portalId, eventId, profilesData, LocaleProvider.getLocale())
        val profileSync = ChatRepository.syncProfile(W0(), eventId, portalId)
        val result = ot(profileUpdate, profileSync).o(ProfileSyncCallable(this, 1))
        ei2(result, EditProfileConsumer(this, 0)).o()
    }

    fun updateImageButtons() {
        // The dot and delete controls appear only for an uploaded image. Requires a loaded
        // userProfile.
        if (!userProfile!!.hasUserUploadedImage()) {
            baseBinding.activityEditProfileDotTv.setGone()
            baseBinding.activityEditProfileDeleteTv.setGone()
        } else {
            baseBinding.activityEditProfileDotTv.setVisible()
            baseBinding.activityEditProfileDeleteTv.setVisible()
        }
    }

    fun showDeleteConfirmation() {
        val builder = AlertDialog.Builder(V0())
        builder.a.f = StringNormalizer.localize("msg.profile.photo.delete.confirm")
        builder.c(StringNormalizer.localize("lbl.delete"), DeletePhotoClickListener(this))
        builder.b(StringNormalizer.localize("lbl.cancel")) { dialog, _ -> dialog.dismiss() }
        ThemeUtils.applyTheme(builder.d())
    }

    /**
     * Clears the previous capture path so a stale photo is never cropped.
     */
    fun requestCameraPermission() {
        cameraImagePath = null
        LocaleProvider.setCapturedImage(null)
        val currentActivity = ActiveChatHolder.currentActivity!!
        val disposables = currentActivity.disposables
        val permissionRequest = PermissionRequest(currentActivity, "android.permission.CAMERA", true)
        wp1.b(disposables, pt(permissionRequest).n(c6.a())
                .l(CameraPermissionConsumer(currentActivity, this), EditProfileConsumer(this, 1)))
    }
}
