package com.zoho.backstage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.databinding.ViewDataBinding;

import com.yalantis.ucrop.UCropActivity;
import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.room.BackstageDatabase;
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity;
import com.zoho.backstage.view.ZTextView;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ActionObservable;
import unnamed.ActivityEditProfileBinding;
import unnamed.ActivityRunnable;
import unnamed.ApiObservable;
import unnamed.AppUtils;
import unnamed.AvatarOptions;
import unnamed.BaseActivity;
import unnamed.CameraDialogBinding;
import unnamed.CancelClickListener;
import unnamed.CancellableObservable;
import unnamed.ChatRepository;
import unnamed.CloseEventSource;
import unnamed.CloseIconBinder;
import unnamed.ColorUtils;
import unnamed.ConsumerSubscription;
import unnamed.CropResultListener;
import unnamed.DialogDismissListener;
import unnamed.DialogProgressAction;
import unnamed.DialogTimer;
import unnamed.DialogTimerHelper;
import unnamed.EditProfileClickListener;
import unnamed.ErrorCallback;
import unnamed.EventStream;
import unnamed.FailureCallback;
import unnamed.FileSizeValidator;
import unnamed.FileUtils;
import unnamed.FinallyObservable;
import unnamed.FlowBinder;
import unnamed.ImageCompressor;
import unnamed.ImageCropTask;
import unnamed.ImageOptionClickListener;
import unnamed.LambdaBase;
import unnamed.LayoutUtils;
import unnamed.LazyFactory;
import unnamed.LazyInitializer;
import unnamed.LazyValue;
import unnamed.LoaderDialogBinding;
import unnamed.NullChecks;
import unnamed.PermissionRationaleListener;
import unnamed.PermissionRequest;
import unnamed.PermissionRequester;
import unnamed.ResultConsumer;
import unnamed.RxUtils;
import unnamed.SchedulerProvider;
import unnamed.ScopeHolder;
import unnamed.SuccessCallback;
import unnamed.ThemeUtils;
import unnamed.Translator;
import unnamed.UriUtils;
import unnamed.UserProfileDao;
import unnamed.UserProfileLoader;
import unnamed.ViewExtensionsKt;

/**
 * Edit-profile screen. It pre-fills the name, designation and company fields from the stored
 * profile. A new avatar comes from the camera or gallery and is compressed, cropped square and
 * then uploaded.
 */
public final class EditProfileActivity extends BaseActivity {
    public final LazyValue baseBinding;

    public static final int DEFAULT_FLAG = 0;

    public UserProfileEntity userProfile;

    public final LazyValue rootView;

    @Override
    public View getRootView() {
        return (View) this.rootView.getValue();
    }

    /**
     * File path of a camera capture. It is cleared when camera permission is requested and again
     * once the crop screen has been launched.
     */
    public String tempImagePath;

    public EditProfileActivity() {
        new LinkedHashMap<>();
        final class BaseBindingFactory extends LambdaBase implements LazyInitializer {
            public BaseBindingFactory() {
                super(0);
            }

            @Override
            public Object create() {
                LayoutInflater inflater = LayoutUtils.getInflater(EditProfileActivity.this);
                ActivityEditProfileBinding binding = (ActivityEditProfileBinding) ViewDataBinding.inflateInternal(inflater,
                        R.layout.activity_edit_profile, null, false, null);
                return binding;
            }
        }
        this.baseBinding = LazyFactory.lazy(new BaseBindingFactory());
        final class RootViewFactory extends LambdaBase implements LazyInitializer {
            public RootViewFactory() {
                super(0);
            }

            @Override
            public Object create() {
                View root = EditProfileActivity.this.getBinding().mRoot;
                return root;
            }
        }
        this.rootView = LazyFactory.lazy(new RootViewFactory());
    }

    public final ActivityEditProfileBinding getBinding() {
        return (ActivityEditProfileBinding) this.baseBinding.getValue();
    }

    /**
     * Left empty because all setup runs in onCreate after super.onCreate.
     */
    @Override
    public void onCreateContent(Bundle bundle) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        UserProfileDao userProfileDao = BackstageDatabase.getDb().userProfileDao();
        // Loaded once. The field pre-filling below requires this profile to be non-null.
        this.userProfile = UserProfileLoader.load(getAuthToken(), getSessionId(), userProfileDao);
        String firstNameHint = Translator.translate("lbl.first.name");
        String lastNameHint = Translator.translate("lbl.last.name");
        String designationHint = Translator.translate("lbl.designation");
        String companyHint = Translator.translate("lbl.organization");
        getBinding().firstNameLabel.setText(firstNameHint);
        getBinding().lastNameLabel.setText(lastNameHint);
        getBinding().designationLabel.setText(designationHint);
        getBinding().organizationLabel.setText(companyHint);
        getBinding().avatarView.setUserProfile(this.userProfile);
        View decorView = getWindow().getDecorView();
        NullChecks.checkExpressionNotNull(decorView, "window.decorView");
        getWindow().setStatusBarColor(ColorUtils.getColor(this, R.color.port_gore));
        // The translucent flag is cleared so the status bar colour set above is actually drawn.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // -8193 is ~0x2000, which clears the light-status-bar flag so the status bar icons are
        // drawn light.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & -8193);
        runOnUiThread(new ActivityRunnable(this));
        // The integer picks which action the shared listener runs for each button (0 to 4,
        // including updateButton below).
        getBinding().backButton.setOnClickListener(new EditProfileClickListener(this, 0));
        getBinding().saveButton.setOnClickListener(new EditProfileClickListener(this, 1));
        getBinding().editImageButton.setOnClickListener(new EditProfileClickListener(this, 2));
        getBinding().cameraButton.setOnClickListener(new EditProfileClickListener(this, 3));
        EditText editText = getBinding().firstNameInput;
        UserProfileEntity it = this.userProfile;
        NullChecks.checkNotNull(it);
        editText.setText(it.getName());
        EditText editText2 = getBinding().lastNameInput;
        UserProfileEntity it2 = this.userProfile;
        NullChecks.checkNotNull(it2);
        editText2.setText(it2.getLastName());
        EditText editText3 = getBinding().designationInput;
        UserProfileEntity it3 = this.userProfile;
        NullChecks.checkNotNull(it3);
        editText3.setText(it3.getDesignation());
        EditText editText4 = getBinding().companyInput;
        UserProfileEntity it4 = this.userProfile;
        NullChecks.checkNotNull(it4);
        editText4.setText(it4.getCompany());
        getBinding().updateButton.setOnClickListener(new EditProfileClickListener(this, 4));
    }

    /**
     * Static bridge used by listeners; it forwards to onCameraClicked.
     */
    public static void handleCameraClick(EditProfileActivity editProfileActivity, View it) {
        NullChecks.checkParameterNotNull(editProfileActivity, "this$0");
        NullChecks.checkExpressionNotNull(it, "it");
        editProfileActivity.onCameraClicked(it);
    }

    /**
     * Request codes: 123 is a camera capture written to tempImagePath, 12 is a gallery pick, and
     * 69 is the crop result from startCrop. resultCode -1 is RESULT_OK. Only the camera branch
     * works without data, because its image is already on disk.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1 && requestCode == 123) {
            String str = this.tempImagePath;
            if (str != null) {
                File createImageFile = new File(str);
                // The authority must match the FileProvider declared for this app, or
                // getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(this, "com.zoho.backstage.integration.vsmcamp.provider", createImageFile);
                NullChecks.checkExpressionNotNull(uri, "uri");
                startCrop(uri);
            }
        } else if (data != null && resultCode == -1) {
            if (requestCode == 12) {
                List<Uri> onImageFetched = AppUtils.getPickedUris(data);
                if (onImageFetched != null) {
                    // Only the first picked image is used. A null or empty pick does nothing.
                    Uri uri2 = UriUtils.firstOrNull(onImageFetched);
                    if (uri2 != null) {
                        startCrop(uri2);
                        return;
                    }
                    return;
                }
                return;
            }
            boolean isCropResult = false;
            if (requestCode == 69) {
                isCropResult = true;
            }
            if (isCropResult) {
                Parcelable parcelableExtra = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                Uri uri3 = parcelableExtra == null ? null : (Uri) parcelableExtra;
                if (uri3 != null) {
                    // Both dimensions default to 0 when the crop result omits them.
                    int imageWidth = data.getIntExtra("com.yalantis.ucrop.ImageWidth", 0);
                    int imageHeight = data.getIntExtra("com.yalantis.ucrop.ImageHeight", 0);
                    // A non-cancelable loader covers the screen while the cropped image is
                    // processed and the chat repository is refreshed. The chain is tied to the
                    // activity's disposables.
                    Dialog uploadDialog = new Dialog(this, R.style.myDialogTheme);
                    uploadDialog.setCancelable(false);
                    LayoutInflater inflater = LayoutUtils.getInflater(this);
                    View uploadView = inflater.inflate(R.layout.loader_dialog, null);
                    uploadDialog.setContentView(uploadView);
                    ScopeHolder scopeHolder = this.disposables;
                    FlowBinder.bind(scopeHolder, DialogTimer.attach(uploadDialog, 4,
                            DialogTimerHelper.attach(uploadDialog, 4,
                                    RxUtils.wrapObservable(Translator.forContext(this)
                                            .then(new ImageCropTask(this, uri3, imageWidth, imageHeight, 0, 0))
                                            .andThen(ChatRepository.Companion.create(ChatRepository.instance, this, getAuthToken(), getSessionId(), false, false, false, 24))
                                            .map(new CropResultListener(this, 0)))))
                            .subscribe(new SuccessCallback<>(this), new FailureCallback<>(this)));
                }
            }
        }
    }

    /**
     * Delete and view are hidden here, so only camera (0) and gallery (1) are offered. The delete
     * listener only closes the dialog.
     */
    private final void onCameraClicked(View view) {
        Dialog openImageOptionsDialog = new Dialog(this, R.style.myDialogTheme);
        CameraDialogBinding binding = CameraDialogBinding.inflate(LayoutUtils.getViewInflater(view));
        NullChecks.checkExpressionNotNull(binding, "inflate(view.inflater)");
        UserProfileEntity userProfileEntity = this.userProfile;
        UserProfileEntity userProfileEntity2;
        binding.setAvatarOptions(new AvatarOptions(userProfileEntity != null && userProfileEntity.shouldLoadAvatar(),
                (userProfileEntity2 = this.userProfile) != null && userProfileEntity2.hasUserUploadedImage()));
        ZTextView deleteView = binding.delete;
        NullChecks.checkExpressionNotNull(deleteView, "binding.delete");
        ViewExtensionsKt.setGone(deleteView);
        ZTextView viewOption = binding.view;
        NullChecks.checkExpressionNotNull(viewOption, "binding.view");
        ViewExtensionsKt.setGone(viewOption);
        binding.camera.setOnClickListener(new ImageOptionClickListener(openImageOptionsDialog, this, 0));
        binding.gallery.setOnClickListener(new ImageOptionClickListener(openImageOptionsDialog, this, 1));
        binding.delete.setOnClickListener(new CancelClickListener(openImageOptionsDialog));
        openImageOptionsDialog.setContentView(binding.mRoot);
        openImageOptionsDialog.show();
    }

    /**
     * Compresses the picked image behind a non-cancelable "preparing" loader, then opens the crop
     * screen with the compressed uri.
     */
    public final void startCrop(Uri it) {
        Dialog dialog = new Dialog(this, R.style.myDialogTheme);
        LoaderDialogBinding loaderDialogBinding = LoaderDialogBinding.inflate(LayoutInflater.from(this));
        dialog.setContentView(loaderDialogBinding.mRoot);
        loaderDialogBinding.message.setText(R.string.preparing);
        dialog.setCancelable(false);
        dialog.show();
        ScopeHolder scopeHolder = this.disposables;
        ApiObservable compressed = ImageCompressor.compress(this, it).observeOn(SchedulerProvider.get());
        DialogProgressAction progressAction = new DialogProgressAction(dialog, 5);
        ActionObservable withProgress = new ActionObservable<>(compressed, progressAction);
        ImageView closeIcon = (ImageView) dialog.findViewById(R.id.close_icon);
        CloseIconBinder closeIconBinder = new CloseIconBinder(closeIcon);
        FileSizeValidator validator = FileSizeValidator.INSTANCE;
        EventStream closeEvents = new CloseEventSource<>(closeIconBinder, validator).limit(5);
        CancellableObservable cancellable = new CancellableObservable<>(withProgress, closeEvents);
        DialogDismissListener dismissListener = new DialogDismissListener(dialog, 5);
        ApiObservable observable = RxUtils.wrapSingle(new FinallyObservable<>(cancellable, dismissListener));
        ResultConsumer cropStarter = new ResultConsumer() {
            @Override
            public void accept(Object obj) {
                accept((Uri) obj);
            }

            public final void accept(Uri uri) {
                EditProfileActivity editProfileActivity = EditProfileActivity.this;
                NullChecks.checkExpressionNotNull(uri, "compressedUri");
                int intValue = ThemeUtils.getThemeColor("primaryColor", null, 2);
                Bundle bundle = new Bundle();
                bundle.putInt("com.yalantis.ucrop.UcropColorWidgetActive", intValue);
                bundle.putInt("com.yalantis.ucrop.ToolbarColor", intValue);
                bundle.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", ThemeUtils.getThemeColor("primaryColorContrast", null, 2));
                bundle.putInt("com.yalantis.ucrop.StatusBarColor", editProfileActivity.getWindow().getStatusBarColor());
                // The crop output goes to the cache dir under the compressed file's name.
                Uri destinationUri = Uri.fromFile(new File(editProfileActivity.getCacheDir(), FileUtils.toFile(uri).getName()));
                NullChecks.checkExpressionNotNull(destinationUri, "fromFile(this)");
                Intent starter = new Intent();
                Bundle options = new Bundle();
                options.putParcelable("com.yalantis.ucrop.InputUri", uri);
                options.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
                // A 1:1 aspect ratio forces a square crop.
                options.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0f);
                options.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0f);
                options.putAll(bundle);
                starter.setClass(editProfileActivity, UCropActivity.class);
                starter.putExtras(options);
                // 69 must match the crop branch in onActivityResult.
                editProfileActivity.startActivityForResult(starter, 69);
                // The capture file is deleted once the crop is launched, because the crop reads
                // the compressed uri. Resetting the path keeps a later result from reusing it.
                String str = editProfileActivity.tempImagePath;
                if (str != null) {
                    File it = new File(str);
                    if (it.exists()) {
                        it.delete();
                    }
                }
                editProfileActivity.tempImagePath = null;
            }
        };
        // Cancellations stay silent. Any other failure shows a toast.
        ErrorHandler errorHandler = new ErrorHandler<>();
        ConsumerSubscription subscription = new ConsumerSubscription<>(cropStarter, errorHandler);
        observable.subscribe(subscription);
        FlowBinder.bind(scopeHolder, subscription);
    }

    /**
     * Drops any earlier capture path before asking for camera permission. The grant is handled by
     * PermissionRationaleListener.
     */
    public final void requestCameraPermission() {
        this.tempImagePath = null;
        ScopeHolder scopeHolder = this.disposables;
        PermissionRequester permissionRequester = new PermissionRequester(this, "android.permission.CAMERA", true);
        FlowBinder.bind(scopeHolder, new PermissionRequest(permissionRequester).subscribeOn(SchedulerProvider.get())
                .subscribe(new PermissionRationaleListener(this), new ErrorCallback(this, 1)));
    }
}
