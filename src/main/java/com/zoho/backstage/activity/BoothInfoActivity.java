/*
 * Shows one exhibitor's booth: the exhibitor id comes from the launching intent, the exhibitor and
 * its materials are read from the local database, and the layout is bound lazily through a
 * data-binding object. Materials are split into a videos list and a collaterals list, and each
 * list is shown only when it has entries. A material preview opens in a dialog that either plays a
 * video in a panoramic player or loads a page in a web view. While alive, the activity sits in the
 * static ActiveChatHolder.boothStatusUpdateListener slot, and it clears that slot in onDestroy.
 */
package com.zoho.backstage.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ViewDataBinding;

import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.model.onAir.expo.BoothMaterials;
import com.zoho.backstage.room.BackstageDatabase;
import com.zoho.backstage.room.entities.onair.ExhibitorEntity;
import com.zoho.backstage.view.CustomWebView;
import com.zoho.backstage.view.panoramicVideoViews.PanoramicYoutubeView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.ActiveChatHolder;
import unnamed.ActivityBoothInfoBinding;
import unnamed.ActivityExtensions;
import unnamed.BaseActivity;
import unnamed.BoothInfoCallbacks;
import unnamed.CancelClickListener;
import unnamed.ExhibitorBindAction;
import unnamed.LifecycleCallbacks;
import unnamed.MaterialCloseListener;
import unnamed.MaterialDownloadListener;
import unnamed.MaterialPreviewListener;
import unnamed.MaterialsAdapter;
import unnamed.ViewExtensionsKt;

public final class BoothInfoActivity extends BaseActivity implements MaterialPreviewListener, BoothInfoCallbacks, LifecycleCallbacks {
    /**
     * Binding inflated on first access; getRootView, onCreateContent and the other methods all go
     * through it, so inflation happens once.
     */
    public final Lazy baseBinding;

    public static final int DEFAULT_FLAG = 0;

    /**
     * Set only in onCreateContent from the intent extra, and read through getExhibitorId, which
     * throws while it is still null.
     */
    public String exhibitorId;

    /**
     * Lazily the binding's root, so asking for the root view also forces the binding to inflate.
     */
    public final Lazy rootView;

    /**
     * Fetched when the activity object is built, before onCreate; the constructor throws if getDb
     * returns null.
     */
    public final BackstageDatabase database;

    @Override
    public View getRootView() {
        return (View) this.rootView.getValue();
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onDismiss() {
    }

    public BoothInfoActivity() {
        new LinkedHashMap<>();
        final class BaseBindingFactory extends Lambda<Object> implements Function0<Object> {
            public BaseBindingFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                LayoutInflater inflater = ActivityExtensions.getInflater(BoothInfoActivity.this);
                // Null parent and attach=false leave the view detached; getRootView is what hands
                // the root out.
                ActivityBoothInfoBinding binding = (ActivityBoothInfoBinding) ViewDataBinding.inflateInternal(inflater,
                        R.layout.activity_booth_info, null, false, null);
                return binding;
            }
        }
        this.baseBinding = LazyKt.lazy(new BaseBindingFactory());
        final class RootViewFactory extends Lambda<Object> implements Function0<Object> {
            public RootViewFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                View root = BoothInfoActivity.this.getBaseBinding().mRoot;
                return root;
            }
        }
        this.rootView = LazyKt.lazy(new RootViewFactory());
        BackstageDatabase backstageDatabase = BackstageDatabase.getDb();
        Intrinsics.checkNotNullExpressionValue(backstageDatabase, "BackstageDatabase.db");
        this.database = backstageDatabase;
    }

    public final ActivityBoothInfoBinding getBaseBinding() {
        return (ActivityBoothInfoBinding) this.baseBinding.getValue();
    }

    /**
     * Behaves like a Kotlin lateinit property: calling this before onCreateContent has stored the
     * id throws instead of returning null.
     */
    public final String getExhibitorId() {
        String str = this.exhibitorId;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("exhibitorId");
        throw null;
    }

    @Override
    public void onCreateContent(Bundle bundle) {
        ExhibitorEntity exhibitor;
        View root = getBaseBinding().mRoot;
        Intrinsics.checkNotNullExpressionValue(root, "baseBinding.root");
        ActivityExtensions.applyInsets(this, root);
        String stringExtra = getIntent().getStringExtra("exhibitorId");
        // A missing "exhibitorId" extra fails here with an exception, so every launch must supply
        // it.
        Intrinsics.checkNotNull(stringExtra);
        Intrinsics.checkNotNullParameter(stringExtra, "<set-?>");
        this.exhibitorId = stringExtra;
        exhibitor = this.database.exhibitorDao().getExhibitor(getExhibitorId());
        getBaseBinding().setModel(new ExhibitorBindAction(this, exhibitor));
        getBaseBinding().closeButton.setOnClickListener(new CancelClickListener(this));
        Intrinsics.checkNotNullParameter(this, "boothStatusUpdateListener");
        // This is a single static slot, so a later booth screen overwrites it; that is why
        // onDestroy clears it only when it still points here.
        ActiveChatHolder.boothStatusUpdateListener = this;
        final List<BoothMaterials> materials = database.boothMaterialsDao().getMaterials(getExhibitorId());
        // With no materials the materials section is never made visible and no adapters are set.
        if (materials.isEmpty()) {
            return;
        }
        ViewExtensionsKt.setVisible(getBaseBinding().activityBoothInfoMaterilasView);
        // Materials of type 0 are videos, all others are collaterals
        List<BoothMaterials> videosList = new ArrayList<>();
        // Example: material types [0, 3, 0] give two entries here and one in the collaterals list
        // below, each list keeping the DAO's order.
        for (BoothMaterials material : materials) {
            if (material.getMaterialType() == 0) {
                videosList.add(material);
            }
        }
        if (!videosList.isEmpty()) {
            ViewExtensionsKt.setVisible(getBaseBinding().activityBoothInfoVideosRv);
            ViewExtensionsKt.setVisible(getBaseBinding().activityBoothInfoVideosTv);
            // The activity is passed again as the MaterialPreviewListener this class implements.
            MaterialsAdapter materialsAdapter = new MaterialsAdapter(this, videosList, this);
            getBaseBinding().activityBoothInfoVideosRv.setAdapter(materialsAdapter);
        } else {
            ViewExtensionsKt.setGone(getBaseBinding().activityBoothInfoVideosRv);
            ViewExtensionsKt.setGone(getBaseBinding().activityBoothInfoVideosTv);
        }
        List<BoothMaterials> collateralList = new ArrayList<>();
        for (BoothMaterials material : materials) {
            if (material.getMaterialType() != 0) {
                collateralList.add(material);
            }
        }
        if (!collateralList.isEmpty()) {
            ViewExtensionsKt.setVisible(getBaseBinding().activityBoothInfoCollateralsRv);
            ViewExtensionsKt.setVisible(getBaseBinding().activityBoothInfoCollateralsTv);
            MaterialsAdapter materialsAdapter = new MaterialsAdapter(this, collateralList, this);
            getBaseBinding().activityBoothInfoCollateralsRv.setAdapter(materialsAdapter);
            // Returning here skips the lines below that hide the collaterals views.
            return;
        }
        ViewExtensionsKt.setGone(getBaseBinding().activityBoothInfoCollateralsRv);
        ViewExtensionsKt.setGone(getBaseBinding().activityBoothInfoCollateralsTv);
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance's registration intact if this older one is
        // destroyed later.
        if (ActiveChatHolder.boothStatusUpdateListener == this) {
            ActiveChatHolder.boothStatusUpdateListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
        // Enter animation 0 means none; the leaving screen slides down.
        overridePendingTransition(0, R.anim.slide_out_down);
    }

    @Override
    public void reloadBooth() {
        ExhibitorEntity exhibitor;
        exhibitor = this.database.exhibitorDao().getExhibitor(getExhibitorId());
        getBaseBinding().setModel(new ExhibitorBindAction(this, exhibitor));
    }

    @Override
    public void showMaterialPreview(String url, String videoUrl, String resorce) {
        // url and resorce must be non-null even on the video path, where url goes unused; videoUrl
        // may be null.
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(resorce, "resorce");
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = ActivityExtensions.getInflater(this);
        View dialogView = inflater.inflate(R.layout.material_preview, (ViewGroup) null);
        Intrinsics.checkNotNullExpressionValue(dialogView, "inflater.inflate(R.layout.material_preview, null)");
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);
        // show() creates the dialog's window, so getWindow() can be read right after it.
        AlertDialog dialog = dialogBuilder.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent background leaves only the inflated layout's own drawing visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        ((ImageView) dialogView.findViewById(R.id.material_preview_close_iv)).setOnClickListener(new MaterialCloseListener(dialog, 0));
        ((ImageView) dialogView.findViewById(R.id.material_preview_download_iv)).setOnClickListener(new MaterialDownloadListener(this, resorce));
        // A null or empty videoUrl previews url in the web view with the download icon shown; a
        // non-empty one hides the web view and download icon and loads videoUrl into the panoramic
        // player instead.
        if (videoUrl == null || videoUrl.length() == 0) {
            CustomWebView customWebView = (CustomWebView) dialogView.findViewById(R.id.material_preview_wv);
            Intrinsics.checkNotNullExpressionValue(customWebView, "dialogView.material_preview_wv");
            ViewExtensionsKt.setVisible(customWebView);
            PanoramicYoutubeView panoramicYoutubeView = (PanoramicYoutubeView) dialogView.findViewById(R.id.material_preview_pyv);
            Intrinsics.checkNotNullExpressionValue(panoramicYoutubeView, "dialogView.material_preview_pyv");
            ViewExtensionsKt.setGone(panoramicYoutubeView);
            ImageView imageView = (ImageView) dialogView.findViewById(R.id.material_preview_download_iv);
            Intrinsics.checkNotNullExpressionValue(imageView, "dialogView.material_preview_download_iv");
            ViewExtensionsKt.setVisible(imageView);
            ((CustomWebView) dialogView.findViewById(R.id.material_preview_wv)).setWebViewUrl(url);
            return;
        }
        CustomWebView customWebView = (CustomWebView) dialogView.findViewById(R.id.material_preview_wv);
        Intrinsics.checkNotNullExpressionValue(customWebView, "dialogView.material_preview_wv");
        ViewExtensionsKt.setGone(customWebView);
        PanoramicYoutubeView panoramicYoutubeView = (PanoramicYoutubeView) dialogView.findViewById(R.id.material_preview_pyv);
        Intrinsics.checkNotNullExpressionValue(panoramicYoutubeView, "dialogView.material_preview_pyv");
        ViewExtensionsKt.setVisible(panoramicYoutubeView);
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.material_preview_download_iv);
        Intrinsics.checkNotNullExpressionValue(imageView, "dialogView.material_preview_download_iv");
        ViewExtensionsKt.setGone(imageView);
        ((PanoramicYoutubeView) dialogView.findViewById(R.id.material_preview_pyv)).loadVideo(videoUrl, this);
    }
}
