/*
 * Shows either the privacy policy or the terms of service, chosen by the "type" extra, loading the
 * document from the "url" extra. PDF and internal URLs go through loadDocument, which takes the
 * file from a cache folder or downloads it with the injected OkHttpClient and passes it to the
 * PdfRenderer view. Any other URL opens in the WebView. Fields are injected at the start of
 * onCreate, before getBinding first sets the content view, and onDestroy releases both the
 * download subscription and the event bus registration.
 */
package com.zoho.backstage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.pdfRenderer.PdfRenderer;

import java.io.File;
import java.util.concurrent.CancellationException;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import okhttp3.OkHttpClient;
import unnamed.ActivityPrivacyPolicyBinding;
import unnamed.AppContextHolder;
import unnamed.BaseActivity;
import unnamed.CancelClickListener;
import unnamed.DownloadRequest;
import unnamed.Downloader;
import unnamed.EventBusHolder;
import unnamed.FileSaver;
import unnamed.FlavorCommunicator;
import unnamed.FlowCollector;
import unnamed.LoadingStarter;
import unnamed.LoadingStopper;
import unnamed.NoInternetException;
import unnamed.PathUtils;
import unnamed.PortalInjection;
import unnamed.StringNormalizer;
import unnamed.ViewExtensionsKt;
import unnamed.WebChromeHandler;
import unnamed.WindowUtils;

public final class PrivacyPolicyActivity extends BaseActivity {

    /**
     * The first access calls DataBindingUtil.setContentView, so getBinding both creates the
     * binding and makes its layout the activity's content.
     */
    public final Lazy<ActivityPrivacyPolicyBinding> binding;
    /**
     * Set by injection in onCreate, and loadDocument throws if it is still unset.
     */
    public OkHttpClient okHttpClient;
    /**
     * Holds the document load so that onDestroy can dispose it.
     */
    public Disposable disposable;
    public FlavorCommunicator flavorCommunicator;

    public static final int INITIAL_VALUE = 0;

    public PrivacyPolicyActivity() {
        super();

        final class BindingInitializer extends Lambda<ActivityPrivacyPolicyBinding> implements Function0<ActivityPrivacyPolicyBinding> {
            BindingInitializer() {
                super(0);
            }

            @Override
            public ActivityPrivacyPolicyBinding invoke() {
                return DataBindingUtil.setContentView(
                        PrivacyPolicyActivity.this, R.layout.activity_privacy_policy);
            }
        }
        binding = LazyKt.lazy(new BindingInitializer());
    }

    public final ActivityPrivacyPolicyBinding getBinding() {
        return binding.getValue();
    }

    /**
     * Throws UninitializedPropertyAccessException if injection has not run yet.
     */
    public final FlavorCommunicator getFlavorCommunicator() {
        FlavorCommunicator flavorCommunicator = this.flavorCommunicator;
        if (flavorCommunicator != null) {
            return flavorCommunicator;
        }
        Intrinsics.throwUninitializedPropertyAccessException("flavorCommunicator");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Injection runs before super.onCreate so the injected fields are set before anything
        // below reads them.
        PortalInjection.component(getApplication()).injectPrivacyPolicy(this);
        super.onCreate(bundle);

        // The matching unregister call is in onDestroy.
        EventBusHolder.getBus().register(this);

        // This is the first getBinding call, so it is where the content view gets set.
        View rootView = getBinding().getRoot();
        Intrinsics.checkExpressionValueIsNotNull(rootView, "binding.root");
        WindowUtils.applyInsetsWithFlags(this, rootView, false, false);

        Toolbar toolbar = getBinding().toolbar;

        String name;
        Intent intent = getIntent();
        // A missing extra defaults to 1, the privacy policy, and 2 means terms of service. Any
        // other value throws.
        final int typeExtra = intent.getIntExtra("type", 1);
        if (typeExtra != 1) {
            if (typeExtra != 2) {
                String valueOf = String.valueOf(PrivacyPolicyActivity.class);
                throw new IllegalStateException(
                        "Intent should contain Privacy policy or Terms of service as argument to open "
                                + valueOf
                                + " activity");
            }
            name = getString(R.string.terms_of_service);
        } else {
            name = getString(R.string.privacy_policy);
        }

        Intrinsics.checkExpressionValueIsNotNull(name, "when (intent.getIntExtra\u2026\"\n            )\n        }");
        toolbar.setTitle(name);

        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 4dp is converted to pixels for this screen,
        // for example 8px at density 2.0.
        float applyDimension = TypedValue.applyDimension(
                1, 4, AppContextHolder.getContext().getResources().getDisplayMetrics());
        ViewCompat.setElevation(toolbar, applyDimension);

        getDelegate().setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new CancelClickListener(this));
        String stringExtra = getIntent().getStringExtra("url");
        // A missing "url" extra throws at this point.
        Intrinsics.checkNotNull(stringExtra);

        // The suffix test is case-sensitive, so ".PDF" falls through to the other branches. PDF
        // URLs get an empty appended name.
        if (StringsKt.endsWith(stringExtra, ".pdf", false)) {
            loadDocument(stringExtra, "");
        } else {
            // Internal URLs are also loaded as documents, with the flavor's file name appended so
            // privacy and terms are cached under different files.
            if (getFlavorCommunicator().isInternalUrl(stringExtra)) {
                Intent intent2 = getIntent();
                // Reads the type again, with the same rules as above.
                final int typeExtra2 = intent2.getIntExtra("type", 1);
                String fileName = "";
                if (typeExtra2 == 1) {
                    fileName = getFlavorCommunicator().getPrivacyFileName();
                } else if (typeExtra2 == 2) {
                    fileName = getFlavorCommunicator().getTermsFileName();
                } else {
                    String valueOf2 = String.valueOf(PrivacyPolicyActivity.class);
                    throw new IllegalStateException(
                            "Intent should contain Privacy policy or Terms of service as argument to open "
                                    + valueOf2
                                    + " activity");
                }
                loadDocument(stringExtra, fileName);
            } else {
                // External non-PDF URLs hide the renderer and show the page in the WebView, with
                // JavaScript enabled, cache-first loading and mixed content in compatibility mode.
                PdfRenderer pdfRenderer = getBinding().pdfRenderer;
                Intrinsics.checkExpressionValueIsNotNull(pdfRenderer, "binding.pdfRenderer");
                ViewExtensionsKt.setGone(pdfRenderer);

                WebView webView = getBinding().webView;
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                webView.loadUrl(stringExtra);
                webView.setWebChromeClient(new WebChromeHandler(this));
            }
        }
    }

    public final void loadDocument(String url, String appendFileName) {
        WebView webView = getBinding().webView;
        Intrinsics.checkExpressionValueIsNotNull(webView, "binding.webView");
        // The WebView is hidden because the document is shown by the PdfRenderer instead.
        ViewExtensionsKt.setGone(webView);

        Downloader downloader = Downloader.INSTANCE;
        OkHttpClient client = this.okHttpClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("okHttpClient");
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(client, "okHttpClient");
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(appendFileName, "appendFileName");

        File cacheDir = AppContextHolder.getContext().getCacheDir();
        Intrinsics.checkExpressionValueIsNotNull(cacheDir, "appContext.cacheDir");
        File pdfDir = FilesKt.resolve(cacheDir, "pdf");

        // Creates only the pdf folder itself, inside the app cache directory.
        if (!pdfDir.exists()) {
            pdfDir.mkdir();
        }

        // For example, "docs/terms.pdf" becomes "docsterms.pdf" before PathUtils combines it with
        // appendFileName.
        String strippedUrl = StringsKt.replace(url, "/", "", false);
        File pdfFile = new File(pdfDir, PathUtils.fileNameFor(strippedUrl, appendFileName));

        // Use the cached copy if present, otherwise download it into the cache when online.
        Single<File> pdfSource;
        // An existing file is used without any network check, so a cached document opens offline.
        if (pdfFile.exists()) {
            pdfSource = Single.just(pdfFile);
        } else {
            boolean isNetworkAvailable = StringNormalizer.isNetworkAvailable();
            if (!isNetworkAvailable) {
                // With no cached copy and no network, the load fails at once with
                // NoInternetException, which the error consumer below handles.
                pdfSource = Single.error(new NoInternetException());
            } else {
                DownloadRequest downloadRequest = new DownloadRequest(url, client);
                // The download runs on the io scheduler, and FileSaver writes the response into
                // pdfFile and emits that file.
                pdfSource = Single.fromCallable(downloadRequest)
                        .map(new FileSaver(pdfFile, downloader))
                        .subscribeOn(Schedulers.io());
            }
        }

        // The loading indicator starts on subscribe and stops in doFinally, so it stops after
        // success, error or disposal.
        disposable = FlowCollector.prepare(FlowCollector.wrap(pdfSource)
                .doOnSubscribe(new LoadingStarter(this))
                .doFinally(new LoadingStopper(this)))
                .subscribe(new Consumer<File>() {
                    @Override
                    public final void accept(File value) {
                        File file = value;
                        PdfRenderer pdfRenderer = getBinding().pdfRenderer;
                        Intrinsics.checkExpressionValueIsNotNull(file, "pdfFile");
                        // The renderer is given the file before render is called.
                        pdfRenderer.pdfFile = file;
                        pdfRenderer.render();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable payload) {
                        Throwable t = FlowCollector.unwrap(payload);
                        // A cancellation is ignored silently, while every other error shows a
                        // toast and closes the screen.
                        if (t != null && !(t instanceof CancellationException)) {
                            final int i = t instanceof NoInternetException ? 1 : 0;
                            if (i != 0) {
                                StringNormalizer.showToast(R.string.no_internet);
                                PrivacyPolicyActivity.this.finish();
                            } else {
                                StringNormalizer.showToast(R.string.something_went_wrong);
                                PrivacyPolicyActivity.this.finish();
                            }
                            if (i == 0) {
                                // For errors other than no-internet, the root cause is looked up
                                // and the payload and the unwrapped error are passed to
                                // FlowCollector.attach.
                                Throwable rootCause = FlowCollector.getRootCause(payload);
                                Throwable reported = rootCause == null ? t : rootCause;
                                FlowCollector.attach(payload, t);
                                Intrinsics.checkParameterIsNotNull(t, "<this>");
                                Intrinsics.checkParameterIsNotNull(reported, "<this>");
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        EventBusHolder.getBus().unregister(this);
        super.onDestroy();
        // Disposing stops a pending download, so its callbacks, which use the binding and call
        // finish, do not run after the activity is destroyed.
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
