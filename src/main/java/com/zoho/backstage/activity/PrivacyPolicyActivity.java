package com.zoho.backstage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.pdfRenderer.PdfRenderer;

import java.io.File;
import java.util.concurrent.CancellationException;

import unnamed.ActivityPrivacyPolicyBinding;
import unnamed.ApiObservable;
import unnamed.AppHelper;
import unnamed.BaseActivity;
import unnamed.CancelClickListener;
import unnamed.Disposable;
import unnamed.DownloadRequest;
import unnamed.Downloader;
import unnamed.EventBusHolder;
import unnamed.FileSaver;
import unnamed.FileUtils;
import unnamed.FlavorCommunicator;
import unnamed.FlowCollector;
import unnamed.HttpClient;
import unnamed.LambdaBase;
import unnamed.Lazy;
import unnamed.LazyFactory;
import unnamed.LazyInitializer;
import unnamed.LoadingStarter;
import unnamed.LoadingStopper;
import unnamed.NoInternetException;
import unnamed.NullChecks;
import unnamed.PathUtils;
import unnamed.ResultConsumer;
import unnamed.Schedulers;
import unnamed.StringNormalizer;
import unnamed.StringUtils;
import unnamed.ValueObservable;
import unnamed.ViewCompatHelper;
import unnamed.ViewConfigs;
import unnamed.ViewExtensionsKt;
import unnamed.WebChromeHandler;
import unnamed.WindowUtils;

/**
 * Shows the privacy policy or the terms of service. PDFs and internal URLs go to the PdfRenderer,
 * and any other URL goes to the WebView.
 */
public final class PrivacyPolicyActivity extends BaseActivity {

    public final Lazy binding;
    /**
     * Must be set before a PDF load, otherwise loadDocument throws through throwUninitialized.
     */
    public HttpClient okHttpClient;
    public Disposable disposable;
    /**
     * Must be set before onCreate checks a non-PDF URL, otherwise getFlavorCommunicator throws.
     */
    public FlavorCommunicator flavorCommunicator;

    public static final int INITIAL_VALUE = 0;

    public PrivacyPolicyActivity() {
        super();

        final class BindingInitializer extends LambdaBase implements LazyInitializer {
            BindingInitializer() {
                super(0);
            }

            @Override
            public Object create() {
                return (ActivityPrivacyPolicyBinding) ViewConfigs.inflateBinding(
                        PrivacyPolicyActivity.this, R.layout.activity_privacy_policy);
            }
        }
        binding = LazyFactory.lazy(new BindingInitializer());
    }

    public final ActivityPrivacyPolicyBinding getBinding() {
        return (ActivityPrivacyPolicyBinding) binding.getValue();
    }

    public final FlavorCommunicator getFlavorCommunicator() {
        FlavorCommunicator flavorCommunicator = this.flavorCommunicator;
        if (flavorCommunicator != null) {
            return flavorCommunicator;
        }
        NullChecks.throwUninitialized("flavorCommunicator");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        EventBusHolder.getBus().register(this);

        View rootView = getBinding().getRoot();
        NullChecks.checkExpressionValueIsNotNull(rootView, "binding.root");
        WindowUtils.applyInsetsWithFlags(this, rootView, false, false, 6);

        Toolbar toolbar = getBinding().toolbar;

        String name;
        Intent intent = getIntent();
        // A missing "type" defaults to 1, the privacy policy; 2 is the terms of service. Any other
        // value throws IllegalStateException.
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

        NullChecks.checkExpressionValueIsNotNull(name, "when (intent.getIntExtra\u2026\"\n            )\n        }");
        toolbar.setTitle(name);

        // Unit 1 is dp, so 4dp becomes pixels, for example 11px at density 2.75.
        float applyDimension = TypedValue.applyDimension(
                1, 4, AppHelper.getAppContext().getResources().getDisplayMetrics());
        ViewCompatHelper.ElevationSupport.setElevation(toolbar, applyDimension);

        getDelegate().setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new CancelClickListener(this));
        String stringExtra = getIntent().getStringExtra("url");
        // The "url" extra is required; without it this throws.
        NullChecks.checkNotNull(stringExtra);

        // The match is case-sensitive, so ".PDF" does not take this path.
        if (StringUtils.endsWith(stringExtra, ".pdf", false, 2)) {
            loadDocument(stringExtra, "");
        } else {
            // Internal URLs are also rendered as PDFs. The flavor's file name is passed to
            // loadDocument as appendFileName, which is part of the cache file name.
            if (getFlavorCommunicator().isInternalUrl(stringExtra)) {
                Intent intent2 = getIntent();
                final int typeExtra2 = intent2.getIntExtra("type", 1);
                String str = "";
                if (typeExtra2 == 1) {
                    str = getFlavorCommunicator().getPrivacyFileName();
                } else if (typeExtra2 == 2) {
                    str = getFlavorCommunicator().getTermsFileName();
                } else {
                    String valueOf2 = String.valueOf(PrivacyPolicyActivity.class);
                    throw new IllegalStateException(
                            "Intent should contain Privacy policy or Terms of service as argument to open "
                                    + valueOf2
                                    + " activity");
                }
                loadDocument(stringExtra, str);
            } else {
                PdfRenderer pdfRenderer = getBinding().pdfRenderer;
                NullChecks.checkExpressionValueIsNotNull(pdfRenderer, "binding.pdfRenderer");
                // Hides the PDF view so only the WebView shows.
                ViewExtensionsKt.setGone(pdfRenderer);

                WebView webView = getBinding().webView;
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                // Cached resources are used even when stale; the network is used only when nothing
                // is cached.
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                webView.loadUrl(stringExtra);
                webView.setWebChromeClient(new WebChromeHandler(this));
            }
        }
    }

    public final void loadDocument(String url, String appendFileName) {
        WebView webView = getBinding().webView;
        NullChecks.checkExpressionValueIsNotNull(webView, "binding.webView");
        // Hides the WebView so only the PdfRenderer shows.
        ViewExtensionsKt.setGone(webView);

        Downloader downloader = Downloader.INSTANCE;
        HttpClient client = this.okHttpClient;
        if (client == null) {
            NullChecks.throwUninitialized("okHttpClient");
            throw null;
        }
        NullChecks.checkParameterNotNull(client, "okHttpClient");
        NullChecks.checkParameterNotNull(url, "url");
        NullChecks.checkParameterNotNull(appendFileName, "appendFileName");

        File cacheDir = AppHelper.getAppContext().getCacheDir();
        NullChecks.checkExpressionValueIsNotNull(cacheDir, "appContext.cacheDir");
        File pdfDir = FileUtils.childDirectory(cacheDir, "pdf");

        if (!pdfDir.exists()) {
            // mkdir creates only the last level, so the app cache directory must already exist.
            pdfDir.mkdir();
        }

        String strippedUrl = StringUtils.replace(url, "/", "", false, 4);
        File pdfFile = new File(pdfDir, PathUtils.fileNameFor(strippedUrl, appendFileName));

        // Use the cached copy if present, otherwise download it into the cache when online.
        ApiObservable pdfSource;
        // A cached file is reused on every later open and is never refetched while it exists.
        if (pdfFile.exists()) {
            pdfSource = new ValueObservable<>(pdfFile);
        } else {
            boolean isNetworkAvailable = StringNormalizer.isNetworkAvailable(null, 1);
            if (!isNetworkAvailable) {
                // Offline with no cached copy, this fails at once, and the error handler shows the
                // no-internet toast.
                pdfSource = ApiObservable.error(new NoInternetException());
            } else {
                DownloadRequest downloadRequest = new DownloadRequest(url, client);
                pdfSource = new ValueObservable<>(downloadRequest, 2)
                        .map(new FileSaver(pdfFile, downloader))
                        .subscribeOn(Schedulers.IO);
            }
        }

        // The loading indicator starts on subscribe and stops in finally, on success and on error.
        // The subscription is kept so onDestroy can dispose it.
        disposable = FlowCollector.prepare(FlowCollector.wrap(pdfSource)
                .doOnStart(new LoadingStarter(this))
                .doOnFinally(new LoadingStopper(this)))
                .subscribe(new ResultConsumer() {
                    @Override
                    public final void accept(Object value) {
                        File file = (File) value;
                        PdfRenderer pdfRenderer = getBinding().pdfRenderer;
                        NullChecks.checkExpressionValueIsNotNull(file, "pdfFile");
                        pdfRenderer.pdfFile = file;
                        pdfRenderer.render();
                    }
                }, new ResultConsumer() {
                    @Override
                    public void accept(Object payload) {
                        Throwable t = FlowCollector.unwrap((Throwable) payload);
                        // A cancellation from disposal shows no toast and leaves the screen alone.
                        // Every other error shows a toast and closes the screen.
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
                                Throwable rootCause = FlowCollector.getRootCause((Throwable) payload);
                                Throwable reported = rootCause == null ? t : rootCause;
                                FlowCollector.attach((Throwable) payload, t);
                                NullChecks.checkParameterNotNull(t, "<this>");
                                NullChecks.checkParameterNotNull(reported, "<this>");
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Disposable disposable = this.disposable;
        if (disposable != null) {
            // Disposing stops a running download and keeps its callbacks from touching views after
            // the screen is destroyed.
            disposable.dispose();
        }
    }
}
