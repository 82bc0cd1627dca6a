/*
 * Shows the terms of service page in a WebView, reusing the privacy policy layout and choosing
 * between two URLs by the selected domain's ordinal. On every load progress update, the
 * WebChromeClient decides whether the page, a spinner or a no-network layout is visible. That
 * choice is based on the current connection and on whether loading has reached 100.
 */
package com.zoho.showtime.viewer.activity.settings;

import com.zoho.showtime.viewer.R;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;


public class TermsOfServiceActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);

        // Held in final locals because the anonymous WebChromeClient below uses them.
        final View noNetworkLayout = findViewById(R.id.no_network_layout);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.privacy_policy_progress);
        final WebView webView = (WebView) findViewById(R.id.privacy_policy_wv);


        // The domain with ordinal 1 gets the EU page, every other domain the default one
        if (ViewMoteUtil.INSTANCE.getVmDomainSelected().ordinal() != 1) {
            webView.loadUrl(getString(R.string.terms_of_service_url));
        } else {
            webView.loadUrl(getString(R.string.terms_of_service_eu_url));
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Without a network, the no-network layout wins over any progress value, and the
                // page and spinner are both hidden.
                if(!ViewMoteUtil.INSTANCE.isNetworkConnected()){
                    noNetworkLayout.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    // The page is shown only once progress reaches 100. Below that, for example at
                    // 40, the spinner is shown in its place.
                    if(newProgress < 100){
                        webView.setVisibility(View.INVISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    else {
                        webView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                    // GONE removes the no-network layout from the layout entirely once a
                    // connection is present.
                    noNetworkLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
