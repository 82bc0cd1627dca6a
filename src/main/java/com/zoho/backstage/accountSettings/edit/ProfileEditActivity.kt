/*
 * Lets the user edit their profile: the layout is bound to a view model, the toolbar menu resets
 * or saves the form, and a dialog offers photo options. An image path runs from onActivityResult
 * (camera file or gallery pick) into startCrop, which compresses the image under a loader dialog
 * and launches a square UCropActivity. The crop result comes back to onActivityResult, which
 * uploads it through ImageTask and ApiTransformer. cameraImagePath is shared state: it is cleared
 * before each camera permission request, read when a camera result arrives, and its file is
 * deleted once cropping starts. The binding, root view and view model are lazy, so the first
 * getBinding or getRootView call also creates the view model.
 */
package com.zoho.backstage.accountSettings.edit

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.jakewharton.rxbinding3.view.clicks
import com.zoho.backstage.integration.vsmcamp.R
import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleDoFinally
import io.reactivex.internal.operators.single.SingleDoOnDispose
import io.reactivex.internal.operators.single.SingleTakeUntil
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import java.util.concurrent.CancellationException
import unnamed.ActivityProfileEditBinding
import unnamed.ApiTransformer
import unnamed.AppUtils
import unnamed.AvatarOptions
import unnamed.BaseActivity
import unnamed.BindingUtils
import unnamed.CameraFailure
import unnamed.CameraOption
import unnamed.CameraSuccess
import unnamed.DialogCallback
import unnamed.DialogDismissals
import unnamed.DialogFinalizer
import unnamed.DialogLoaders
import unnamed.ImageCompressor
import unnamed.ImageFailure
import unnamed.ImageSuccess
import unnamed.ImageTask
import unnamed.ImageTaskCallback
import com.google.gson.JsonObject
import unnamed.InflaterUtils
import unnamed.LoaderDialogBinding
import unnamed.PermissionRequest
import unnamed.ProfileEditCameraOptionsDialogBinding
import unnamed.ProfileEditViewModel
import unnamed.ProfileResultMapper
import unnamed.ProfileUpdater
import unnamed.RxUtils
import unnamed.SaveFailure
import unnamed.SaveSuccess
import unnamed.SaveTask
import unnamed.ThemeUtils
import unnamed.Translator

/**
 * Supplies BaseActivity with its root view and toolbar, and adds the image subscriptions to the
 * inherited disposables.
 */
class ProfileEditActivity : BaseActivity() {

    /**
     * Absolute path of the camera photo; while null, a camera result is ignored and no file is
     * deleted after cropping.
     */
    @JvmField
    var cameraImagePath: String? = null
    /**
     * When false, onCreateOptionsMenu inflates nothing, so reset and save are hidden; a change
     * only shows once the menu is rebuilt.
     */
    @JvmField
    var menuEnabled = true
    /**
     * Records whether the last onCreateOptionsMenu call inflated the menu.
     */
    @JvmField
    var optionsMenuShown = false

    @get:JvmName("viewModelLazy")
    private val viewModel: ProfileEditViewModel by lazy { ProfileEditViewModel(this, ProfileEditFlagListener(this)) }
    @get:JvmName("bindingLazy")
    private val binding: ActivityProfileEditBinding by lazy {
        // Inflated with no parent, then the view model is set on both the outer layout and the
        // nested profileForm binding; profileForm is asserted non-null, so the layout must contain
        // it.
        val binding = DataBindingUtil.inflate<ActivityProfileEditBinding>(
            InflaterUtils.fromContext(this), R.layout.activity_profile_edit, null, false, null
        )
        BindingUtils.setViewModel(binding, getViewModel())
        BindingUtils.setViewModel(binding.profileForm!!, getViewModel())
        binding
    }
    @get:JvmName("rootViewLazy")
    private val rootView: View  by lazy { getBinding().root }

    companion object {
        const val DEFAULT_CODE = 0
    }

    fun getBinding(): ActivityProfileEditBinding = binding

    override fun getRootView(): View = rootView

    override fun setupToolbar(savedInstanceState: Bundle?) {
        getBinding().toolbar.also {
            setSupportActionBar(it)
            // The navigation icon calls onBackPressed, so the toolbar arrow acts like the back
            // button.
            it.setNavigationOnClickListener { onBackPressed() }
        }
    }

    fun getViewModel(): ProfileEditViewModel = viewModel

    /**
     * Shows a non-cancelable loader while imageUri is compressed, then opens a 1:1 uCrop on the
     * compressed copy; the close icon is the only way to leave the loader early.
     */
    fun startCrop(imageUri: Uri) {
        Dialog(this, R.style.myDialogTheme).apply {
            val dialogView = LoaderDialogBinding.inflate(LayoutInflater.from(this@ProfileEditActivity))
            setContentView(dialogView.root)
            dialogView.messageView.setText(R.string.preparing)
            setCancelable(false)
            show()
            val compressedImage = ImageCompressor.compress(this@ProfileEditActivity, imageUri)
                .observeOn(AndroidSchedulers.mainThread())
            val withDialogCallback = SingleDoFinally(compressedImage, DialogCallback(this, 0))
            // Tapping the close icon stops the compression
            val closeIcon = findViewById<ImageView>(R.id.close_icon)
            val closeClicks = closeIcon.clicks().toFlowable(BackpressureStrategy.LATEST)
            // Once the close icon emits, takeUntil ends the Single with a CancellationException
            // instead of a URI, so no crop is started and CropErrorHandler stays silent.
            val cancellable = SingleTakeUntil(withDialogCallback, closeClicks)
            // DialogFinalizer is attached to the dispose path, while DialogCallback sits in
            // doFinally.
            val cropSource = RxJavaPlugins.onAssembly(SingleDoOnDispose(cancellable, DialogFinalizer(this, 0)))
            val observer = ConsumerSingleObserver(Consumer<Uri> { compressedImageUri ->
                // Square crop request themed with the app colours
                val primaryColor = ThemeUtils.getColorByName("primaryColor", null)
                // The colour options are merged into the same extras as the input and output URIs,
                // so uCrop reads them together.
                val options = Bundle()
                options.putInt("com.yalantis.ucrop.UcropColorWidgetActive", primaryColor)
                options.putInt("com.yalantis.ucrop.ToolbarColor", primaryColor)
                options.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", ThemeUtils.getColorByName("primaryColorContrast", null))
                options.putInt("com.yalantis.ucrop.StatusBarColor", this@ProfileEditActivity.window.statusBarColor)
                // The output keeps the compressed file's name but sits in cacheDir; e.g. a
                // compressed file named abc.jpg is cropped into cacheDir/abc.jpg.
                val outputUri = Uri.fromFile(File(this@ProfileEditActivity.cacheDir, File(compressedImageUri.path!!).name))
                val cropIntent = Intent()
                val extras = Bundle()
                extras.putParcelable("com.yalantis.ucrop.InputUri", compressedImageUri)
                extras.putParcelable("com.yalantis.ucrop.OutputUri", outputUri)
                extras.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0f)
                extras.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0f)
                extras.putAll(options)
                cropIntent.setClass(this@ProfileEditActivity, UCropActivity::class.java)
                cropIntent.putExtras(extras)
                // REQUEST_CROP is the code onActivityResult matches to upload the cropped image.
                this@ProfileEditActivity.startActivityForResult(cropIntent, UCrop.REQUEST_CROP)
                // The camera photo is deleted only after the crop has been launched on the
                // compressed copy, and the path is cleared either way.
                cameraImagePath?.let {
                    val imageFile = File(cameraImagePath!!)
                    if (imageFile.exists()) {
                        imageFile.delete()
                    }
                }
                cameraImagePath = null
            }, CropErrorHandler<Uri>())
            cropSource.subscribe(observer)
            // The observer goes into disposables so this chain is disposed along with the
            // activity's other subscriptions.
            disposables.add(observer)
        }
    }

    fun requestCameraPermission() {
        // Any earlier photo path is dropped before the permission request; CameraSuccess or
        // CameraFailure receives the outcome on the main thread.
        cameraImagePath = null
        disposables.add(
            Single.create(PermissionRequest(this, Manifest.permission.CAMERA, true))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CameraSuccess(this), CameraFailure(this))
        )
    }

    /**
     * Errors with no root cause, or whose root cause is a CancellationException such as the
     * close-icon cancel, are dropped; any other shows a generic toast and is logged with its root
     * cause.
     */
    class CropErrorHandler<T> : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            val rootCause = RxUtils.findRootCause(error)
            if (rootCause != null && rootCause !is CancellationException) {
                AppUtils.showToast(R.string.something_went_wrong)
                val cause = RxUtils.findCause(error) ?: rootCause
                RxUtils.logError(error, rootCause)
            }
        }
    }

    /**
     * Only RESULT_OK is handled. A camera result needs cameraImagePath but no data; crop and
     * gallery results also need non-null data. Camera and gallery both feed startCrop, and the
     * crop result feeds the upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 123: photo taken with the camera, 12: images picked from the gallery
        if (resultCode == RESULT_OK && requestCode == 123) {
            if (cameraImagePath != null) {
                val photoFile = File(cameraImagePath!!)
                // The photo file is shared as a content URI under this FileProvider authority,
                // which must match the app's declared provider.
                val uri = FileProvider.getUriForFile(this, "com.zoho.backstage.integration.vsmcamp.provider", photoFile)
                startCrop(uri)
            }
        } else if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                UCrop.REQUEST_CROP -> {
                    val resultUri = data.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
                    if (resultUri != null) {
                        // Width and height default to 0 when uCrop leaves them out; both go to
                        // ImageTask with the URI.
                        val width = data.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, 0)
                        val height = data.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, 0)
                        // Builds a non-cancelable loader dialog, then runs ImageTask on this
                        // activity through ApiTransformer with the screen's loader and error
                        // views, ImageTaskCallback on success, and DialogLoaders and
                        // DialogDismissals tied to the dialog; the outcome goes to ImageSuccess or
                        // ImageFailure.
                        Dialog(this@ProfileEditActivity, R.style.myDialogTheme).apply {
                            setCancelable(false)
                            setContentView(InflaterUtils.fromContext(this@ProfileEditActivity).inflate(R.layout.loader_dialog, null))
                            disposables.add(
                                DialogLoaders.showDuring(
                                    this, 1, DialogDismissals.dismissAfter(
                                        this, 1, RxJavaPlugins.onAssembly(
                                            Single.just<Context>(this@ProfileEditActivity).flatMap(ImageTask(
                                                this@ProfileEditActivity, resultUri, width, height, 0, 0
                                            ))
                                                .compose(ApiTransformer.Companion.create<JsonObject>(
                                                    ApiTransformer.defaultConfig, this@ProfileEditActivity,
                                                    getLoaderView(), getErrorView(), false, false, false, 24
                                                ))
                                                .doOnSuccess(ImageTaskCallback(this@ProfileEditActivity, 0))
                                        )
                                    )
                                ).subscribe(ImageSuccess(this@ProfileEditActivity), ImageFailure(this@ProfileEditActivity))
                            )
                        }
                    }
                }
                12 -> {
                    // Only the first selected URI is cropped; a null or empty selection does
                    // nothing.
                    AppUtils.getSelectedUris(data)?.let { it.firstOrNull() }?.run { startCrop(this) }
                }
            }
        }
    }

    fun onCameraClicked(view: View) {
        // The options dialog gets two flags from the current profile, both false while no profile
        // is loaded.
        val vm = getViewModel()
        val profile = vm.profile
        Dialog(this, R.style.myDialogTheme).apply {
            val dialogView = ProfileEditCameraOptionsDialogBinding.inflate(InflaterUtils.fromView(view))
            dialogView.setOptions(AvatarOptions(profile.value?.shouldLoadAvatar() ?: false, profile.value?.hasUserUploadedImage() ?: false))
            // Each of the four buttons gets a CameraOption with this dialog and activity,
            // differing only in its index.
            dialogView.takePhotoButton.setOnClickListener(CameraOption(this, this@ProfileEditActivity, 0))
            dialogView.avatarButton.setOnClickListener(CameraOption(this, this@ProfileEditActivity, 1))
            dialogView.galleryButton.setOnClickListener(CameraOption(this, this@ProfileEditActivity, 2))
            dialogView.removeButton.setOnClickListener(CameraOption(this, this@ProfileEditActivity, 3))
            setContentView(dialogView.root)
            show()
        }
    }

    /**
     * Always returns true, so the menu is displayed even when nothing was inflated.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (menuEnabled) {
            menuInflater.inflate(R.menu.profile_edit, menu)
            ThemeUtils.tintMenuIcons(menu, ThemeUtils.getColorByName("primaryTextColor", null))
            optionsMenuShown = true
        } else {
            optionsMenuShown = false
        }
        super.onCreateOptionsMenu(menu)
        return true
    }

    /**
     * Returns true for every item, handled or not, so no selection reaches the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.reset -> {
                val vm = getViewModel()
                // Reset reverts the view model's edits and then hides the keyboard.
                vm.resetChanges()
                val root = binding.root
                (root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(root.windowToken, 0)
            }
            R.id.save -> {
                // The keyboard is hidden before validation, so it closes even when the save stops
                // early.
                val root = binding.root
                (root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(root.windowToken, 0)
                val vm = getViewModel()
                // Nothing happens until a profile has loaded.
                vm.profile.value?.let { profile ->
                    var valid = true
                    // Only the first name is checked: null or empty posts a translated error
                    // through errorMessages and skips the save.
                    if (vm.firstName.value.isNullOrEmpty()) {
                        valid = false
                        vm.errorMessages.postValue(Translator.translate("msg.error.profile.first.name.empty"))
                    }
                    if (valid) {
                        // The network check runs before any dialog is built, so an offline save
                        // shows only a toast.
                        if (!AppUtils.isNetworkAvailable(null, 1)) {
                            AppUtils.showToast(R.string.no_internet)
                        } else {
                            // SaveTask runs on the view model, its result goes through
                            // ProfileUpdater with the loaded profile and then ProfileResultMapper;
                            // DialogCallback on subscribe and DialogFinalizer in doFinally tie the
                            // dialog to the request, and the subscription lives in the view
                            // model's disposables, not the activity's.
                            Dialog(vm.context, R.style.myDialogTheme).apply {
                                setCancelable(false)
                                setContentView(InflaterUtils.fromContext(context).inflate(R.layout.loader_dialog, null))
                                vm.disposables.add(
                                    RxJavaPlugins.onAssembly(
                                        RxUtils.assembleRequest(
                                            Single.fromCallable(SaveTask(vm))
                                                .flatMap(ProfileUpdater(vm, profile))
                                                .map(ProfileResultMapper.INSTANCE)
                                        )
                                            .doOnSubscribe(DialogCallback(this, 3))
                                            .doFinally(DialogFinalizer(this, 3))
                                    ).subscribe(SaveSuccess(vm), SaveFailure(vm))
                                )
                            }
                        }
                    }
                }
            }
        }
        return true
    }

}
