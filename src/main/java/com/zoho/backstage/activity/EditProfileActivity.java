/*
 * Lets the user edit their profile for the current event and portal: the profile entity is read
 * from the local database, and its name, last name, designation and company fill the inputs under
 * translated labels. One click-listener class handles each button, chosen by an integer code.
 * Changing the photo runs through onActivityResult: a picked or stored image goes to startCrop,
 * which compresses it behind a loader dialog and launches a square UCrop crop with request code
 * 69. The crop result is then sent through ImageTask, ProfileUpdateMapper and a ChatRepository
 * fetch behind a second loader dialog. tempImagePath is shared along this path, and the Rx
 * subscriptions go into the base class's disposables.
 */
package com.zoho.backstage.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.ViewDataBinding;

import com.jakewharton.rxbinding3.view.RxView;
import com.yalantis.ucrop.UCropActivity;
import com.zoho.backstage.accountSettings.edit.ProfileEditActivity;
import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.room.BackstageDatabase;
import com.zoho.backstage.room.dao.UserProfileDao;
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleDoFinally;
import io.reactivex.internal.operators.single.SingleDoOnDispose;
import io.reactivex.internal.operators.single.SingleTakeUntil;
import io.reactivex.plugins.RxJavaPlugins;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ActivityEditProfileBinding;
import unnamed.ActivityRunnable;
import unnamed.AppUtils;
import unnamed.AvatarOptions;
import unnamed.BaseActivity;
import unnamed.CameraFailure;
import unnamed.CancelClickListener;
import unnamed.ChatRepository;
import unnamed.DialogCallback;
import unnamed.DialogDismissals;
import unnamed.DialogFinalizer;
import unnamed.DialogLoaders;
import unnamed.EditProfileClickListener;
import unnamed.ImageCompressor;
import unnamed.ImageFailure;
import unnamed.ImageOptionClickListener;
import unnamed.ImageSuccess;
import unnamed.ImageTask;
import unnamed.InflaterUtils;
import unnamed.LoaderDialogBinding;
import unnamed.PermissionRationaleListener;
import unnamed.PermissionRequest;
import unnamed.ProfileEditCameraOptionsDialogBinding;
import unnamed.ProfileUpdateMapper;
import unnamed.RxUtils;
import unnamed.ThemeUtils;
import unnamed.Translator;
import unnamed.UserProfileLoader;
import unnamed.ViewExtensionsKt;

public final class EditProfileActivity extends BaseActivity {
    public final Lazy baseBinding;

    public static final int DEFAULT_FLAG = 0;

    /**
     * May be null from the loader; onCreate's non-null checks then throw, while onCameraClicked
     * treats null as having no avatar.
     */
    public UserProfileEntity userProfile;

    public final Lazy rootView;

    @Override
    public View getRootView() {
        return (View) this.rootView.getValue();
    }

    /**
     * Read by the request-123 result to build a FileProvider uri; it is cleared before a camera
     * permission request and again once the crop is launched.
     */
    public String tempImagePath;

    public EditProfileActivity() {
        new LinkedHashMap<>();
        final class BaseBindingFactory extends Lambda implements Function0 {
            public BaseBindingFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                LayoutInflater inflater = InflaterUtils.fromContext(EditProfileActivity.this);
                // Null parent and attach=false leave the view detached; getRootView hands the root
                // out.
                ActivityEditProfileBinding binding = (ActivityEditProfileBinding) ViewDataBinding.inflateInternal(inflater,
                        R.layout.activity_edit_profile, null, false, null);
                return binding;
            }
        }
        this.baseBinding = LazyKt.lazy(new BaseBindingFactory());
        final class RootViewFactory extends Lambda implements Function0 {
            public RootViewFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                View root = EditProfileActivity.this.getBinding().mRoot;
                return root;
            }
        }
        this.rootView = LazyKt.lazy(new RootViewFactory());
    }

    public final ActivityEditProfileBinding getBinding() {
        return (ActivityEditProfileBinding) this.baseBinding.getValue();
    }

    @Override
    public void onCreateContent(Bundle bundle) {
    }

    /**
     * All screen setup happens here after super.onCreate, and onCreateContent is left empty.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        UserProfileDao userProfileDao = BackstageDatabase.getInstance().userProfileDao();
        // Looked up by the event and portal ids from the base activity.
        this.userProfile = UserProfileLoader.load(getEventId(), getPortalId(), userProfileDao);
        String firstNameHint = Translator.translate("lbl.first.name");
        String lastNameHint = Translator.translate("lbl.last.name");
        String designationHint = Translator.translate("lbl.designation");
        String companyHint = Translator.translate("lbl.organization");
        // Label texts come from translation keys, not from the layout.
        getBinding().firstNameLabel.setText(firstNameHint);
        getBinding().lastNameLabel.setText(lastNameHint);
        getBinding().designationLabel.setText(designationHint);
        getBinding().organizationLabel.setText(companyHint);
        getBinding().avatarView.setUserProfile(this.userProfile);
        View decorView = getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        // The solid status bar colour only shows once the translucent status flag is cleared on
        // the next line.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.port_gore));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // -8193 is ~8192 in two's complement, so the AND clears that single bit and keeps every
        // other visibility flag.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & -8193);
        // onCreate runs on the UI thread, so runOnUiThread runs the task at once instead of
        // queueing it.
        runOnUiThread(new ActivityRunnable(this));
        // The integer picks which action the shared listener runs for each button: 2 leaves, 4
        // updates the profile (as updateButton below), 1 opens the photo options, 5 (its default)
        // asks for the camera.
        getBinding().backButton.setOnClickListener(new EditProfileClickListener(this, 2));
        getBinding().saveButton.setOnClickListener(new EditProfileClickListener(this, 4));
        getBinding().editImageButton.setOnClickListener(new EditProfileClickListener(this, 1));
        getBinding().cameraButton.setOnClickListener(new EditProfileClickListener(this, 5));
        // Each of these four checks throws if the loader returned null, so a missing profile ends
        // onCreate here.
        EditText editText = getBinding().firstNameInput;
        UserProfileEntity it = this.userProfile;
        Intrinsics.checkNotNull(it);
        editText.setText(it.getName());
        EditText editText2 = getBinding().lastNameInput;
        UserProfileEntity it2 = this.userProfile;
        Intrinsics.checkNotNull(it2);
        editText2.setText(it2.getLastName());
        EditText editText3 = getBinding().designationInput;
        UserProfileEntity it3 = this.userProfile;
        Intrinsics.checkNotNull(it3);
        editText3.setText(it3.getDesignation());
        EditText editText4 = getBinding().companyInput;
        UserProfileEntity it4 = this.userProfile;
        Intrinsics.checkNotNull(it4);
        editText4.setText(it4.getCompany());
        // updateButton gets the same code 4 as saveButton, so both start the same action.
        getBinding().updateButton.setOnClickListener(new EditProfileClickListener(this, 4));
    }

    /**
     * Static bridge that gives listener code outside this class access to the private
     * onCameraClicked; both arguments must be non-null.
     */
    public static void handleCameraClick(EditProfileActivity editProfileActivity, View it) {
        Intrinsics.checkNotNullParameter(editProfileActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        editProfileActivity.onCameraClicked(it);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 123 does not read data: the image is taken from tempImagePath and turned into a
        // content uri through this app's FileProvider authority; if the path is null nothing
        // happens.
        if (resultCode == RESULT_OK && requestCode == 123) {
            String imagePath = this.tempImagePath;
            if (imagePath != null) {
                File createImageFile = new File(imagePath);
                Uri uri = FileProvider.getUriForFile(this, "com.zoho.backstage.integration.vsmcamp.provider", createImageFile);
                Intrinsics.checkNotNullExpressionValue(uri, "uri");
                startCrop(uri);
            }
        } else if (data != null && resultCode == RESULT_OK) {
            if (requestCode == 12) {
                // Only the first selected uri is cropped; a null or empty selection does nothing.
                List<Uri> onImageFetched = AppUtils.getSelectedUris(data);
                if (onImageFetched != null) {
                    Uri uri2 = CollectionsKt.firstOrNull(onImageFetched);
                    if (uri2 != null) {
                        startCrop(uri2);
                        return;
                    }
                    return;
                }
                return;
            }
            boolean isCropResult = false;
            // 69 is the request code startCrop launches UCrop with.
            if (requestCode == 69) {
                isCropResult = true;
            }
            if (isCropResult) {
                // Output uri under UCrop's extra key; if it is missing nothing is uploaded. Width
                // and height fall back to 0 when absent.
                Parcelable parcelableExtra = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                Uri uri3 = parcelableExtra == null ? null : (Uri) parcelableExtra;
                if (uri3 != null) {
                    int imageWidth = data.getIntExtra("com.yalantis.ucrop.ImageWidth", 0);
                    int imageHeight = data.getIntExtra("com.yalantis.ucrop.ImageHeight", 0);
                    Dialog uploadDialog = new Dialog(this, R.style.myDialogTheme);
                    // Not cancellable, so back cannot close it; only the wrappers around the
                    // request dismiss it.
                    uploadDialog.setCancelable(false);
                    LayoutInflater inflater = InflaterUtils.fromContext(this);
                    View uploadView = inflater.inflate(R.layout.loader_dialog, null);
                    uploadDialog.setContentView(uploadView);
                    CompositeDisposable scopeHolder = this.disposables;
                    // Steps run in order: ImageTask turns this context and the cropped uri with
                    // its size into a Single, ProfileUpdateMapper maps that result, then the
                    // ChatRepository fetch built in this expression is subscribed and, through
                    // toSingleDefault, re-emits the mapper's value when it completes. The loader
                    // is shown and dismissed around the request, and ImageSuccess or ImageFailure
                    // receives the outcome.
                    scopeHolder.add(DialogLoaders.showDuring(uploadDialog, 4,
                            DialogDismissals.dismissAfter(uploadDialog, 4,
                                    RxUtils.assembleRequest(Single.just((Context) this)
                                            .flatMap(new ImageTask(this, uri3, imageWidth, imageHeight, 0, 0))
                                            .map(new ProfileUpdateMapper(this, 0))
                                            .flatMap(ChatRepository.ChatRepositoryCompanion.fetch(ChatRepository.companion, this, getEventId(), getPortalId(), false, false, false, 24)::toSingleDefault))))
                            .subscribe(new ImageSuccess(this), new ImageFailure(this)));
                }
            }
        }
    }

    private final void onCameraClicked(View view) {
        // Options dialog offering the ways to change the photo.
        Dialog openImageOptionsDialog = new Dialog(this, R.style.myDialogTheme);
        ProfileEditCameraOptionsDialogBinding binding = ProfileEditCameraOptionsDialogBinding.inflate(InflaterUtils.fromView(view));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(view.inflater)");
        UserProfileEntity userProfileEntity = this.userProfile;
        UserProfileEntity userProfileEntity2;
        // Both flags are false when userProfile is null.
        binding.setOptions(new AvatarOptions(userProfileEntity != null && userProfileEntity.shouldLoadAvatar(),
                (userProfileEntity2 = this.userProfile) != null && userProfileEntity2.hasUserUploadedImage()));
        TextView deleteView = binding.removeButton;
        Intrinsics.checkNotNullExpressionValue(deleteView, "binding.delete");
        // The remove and avatar entries are hidden whatever the flags say, which leaves the
        // take-photo and gallery entries.
        ViewExtensionsKt.setGone(deleteView);
        TextView viewOption = binding.avatarButton;
        Intrinsics.checkNotNullExpressionValue(viewOption, "binding.view");
        ViewExtensionsKt.setGone(viewOption);
        // Both entries share one listener class: code 0 for takePhotoButton and 1 for
        // galleryButton, each able to close the dialog it is given.
        binding.takePhotoButton.setOnClickListener(new ImageOptionClickListener(openImageOptionsDialog, this, 0));
        binding.galleryButton.setOnClickListener(new ImageOptionClickListener(openImageOptionsDialog, this, 1));
        binding.removeButton.setOnClickListener(new CancelClickListener(openImageOptionsDialog));
        openImageOptionsDialog.setContentView(binding.mRoot);
        openImageOptionsDialog.show();
    }

    public final void startCrop(Uri it) {
        // Non-cancellable loader showing the preparing message; only its close icon or the end of
        // compression removes it.
        Dialog dialog = new Dialog(this, R.style.myDialogTheme);
        LoaderDialogBinding loaderDialogBinding = LoaderDialogBinding.inflate(LayoutInflater.from(this));
        dialog.setContentView(loaderDialogBinding.getRoot());
        loaderDialogBinding.messageView.setText(R.string.preparing);
        dialog.setCancelable(false);
        dialog.show();
        CompositeDisposable scopeHolder = this.disposables;
        // The compressed uri is delivered on the main thread so the consumer below can touch the
        // window and start an activity.
        Single<Uri> compressed = ImageCompressor.compress(this, it).observeOn(AndroidSchedulers.mainThread());
        DialogCallback progressAction = new DialogCallback(dialog, 5);
        // doFinally runs the DialogCallback once, on success, error or dispose.
        Single<Uri> withProgress = new SingleDoFinally<>(compressed, progressAction);
        ImageView closeIcon = (ImageView) dialog.findViewById(R.id.close_icon);
        // takeUntil needs a Publisher, so close-icon clicks become a Flowable that keeps only the
        // latest click.
        Flowable<?> closeEvents = RxView.clicks(closeIcon).toFlowable(BackpressureStrategy.LATEST);
        // A click on the close icon ends the stream early with a CancellationException, which goes
        // to the error handler instead of starting the crop.
        Single<Uri> cancellable = new SingleTakeUntil<>(withProgress, closeEvents);
        DialogFinalizer dismissListener = new DialogFinalizer(dialog, 5);
        // DialogFinalizer runs only if the subscription is disposed, for example when disposables
        // is cleared during compression.
        Single<Uri> observable = RxJavaPlugins.onAssembly(new SingleDoOnDispose<>(cancellable, dismissListener));
        Consumer<Uri> cropStarter = new Consumer<Uri>() {
            @Override
            public final void accept(Uri uri) {
                EditProfileActivity editProfileActivity = EditProfileActivity.this;
                Intrinsics.checkNotNullExpressionValue(uri, "compressedUri");
                // UCrop's widgets and toolbar take the theme's primary colour, and its status bar
                // matches this window's.
                int intValue = ThemeUtils.getColorByName("primaryColor", null);
                Bundle bundle = new Bundle();
                bundle.putInt("com.yalantis.ucrop.UcropColorWidgetActive", intValue);
                bundle.putInt("com.yalantis.ucrop.ToolbarColor", intValue);
                bundle.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", ThemeUtils.getColorByName("primaryColorContrast", null));
                bundle.putInt("com.yalantis.ucrop.StatusBarColor", editProfileActivity.getWindow().getStatusBarColor());
                // The crop writes to the cache dir under the compressed file's name; for example,
                // a compressed path ending in img_1.jpg gives cacheDir/img_1.jpg.
                Uri destinationUri = Uri.fromFile(new File(editProfileActivity.getCacheDir(), new File(uri.getPath()).getName()));
                Intrinsics.checkNotNullExpressionValue(destinationUri, "fromFile(this)");
                Intent starter = new Intent();
                Bundle options = new Bundle();
                options.putParcelable("com.yalantis.ucrop.InputUri", uri);
                options.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
                // A 1:1 ratio forces a square crop.
                options.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0f);
                options.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0f);
                options.putAll(bundle);
                starter.setClass(editProfileActivity, UCropActivity.class);
                starter.putExtras(options);
                // onActivityResult treats request code 69 as the crop result and starts the
                // upload.
                editProfileActivity.startActivityForResult(starter, 69);
                // Once the crop is launched, the file at tempImagePath is deleted if it exists and
                // the path is cleared, so a later request-123 result finds nothing to crop.
                String imagePath = editProfileActivity.tempImagePath;
                if (imagePath != null) {
                    File it = new File(imagePath);
                    if (it.exists()) {
                        it.delete();
                    }
                }
                editProfileActivity.tempImagePath = null;
            }
        };
        ProfileEditActivity.CropErrorHandler<Uri> errorHandler = new ProfileEditActivity.CropErrorHandler<>();
        // The observer is both subscribed and added to disposables, so clearing the composite
        // stops compression and the crop launch.
        ConsumerSingleObserver<Uri> subscription = new ConsumerSingleObserver<>(cropStarter, errorHandler);
        observable.subscribe(subscription);
        scopeHolder.add(subscription);
    }

    public final void requestCameraPermission() {
        // Clearing first means a later request-123 result only crops if tempImagePath is set again
        // in between.
        this.tempImagePath = null;
        CompositeDisposable scopeHolder = this.disposables;
        // The CAMERA permission request is wrapped as a Single and subscribed on the main thread;
        // success goes to PermissionRationaleListener, and errors go to CameraFailure.
        PermissionRequest permissionRequester = new PermissionRequest(this, "android.permission.CAMERA", true);
        scopeHolder.add(Single.create(permissionRequester).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new PermissionRationaleListener(this), new CameraFailure(this)));
    }
}
