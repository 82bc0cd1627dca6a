/*
 * Shows a privacy policy page in a WebView, picking one of two URLs from the selected domain's
 * ordinal. While the page loads, the screen switches among three views: the WebView, a progress
 * bar and a no-network layout. The WebChromeClient checks connectivity again on every progress
 * update, so what is visible follows both the network state and how far the page has loaded.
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


public class PrivacyPolicyActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);

        // Kept in final locals so the anonymous WebChromeClient below can reach them.
        final View noNetworkLayout = findViewById(R.id.no_network_layout);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.privacy_policy_progress);
        final WebView webView = (WebView) findViewById(R.id.privacy_policy_wv);

        // The domain with ordinal 1 gets the EU page, every other domain the default one
        if (ViewMoteUtil.INSTANCE.getVmDomainSelected().ordinal() != 1) {
            webView.loadUrl(getString(R.string.privacy_policy_url));
        } else {
            webView.loadUrl(getString(R.string.privacy_policy_eu_url));
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Being offline outranks progress: with no network the no-network layout shows and
                // both the page and the spinner are hidden, whatever newProgress is.
                if(!ViewMoteUtil.INSTANCE.isNetworkConnected()){
                    noNetworkLayout.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    // newProgress runs from 0 to 100, and the page stays hidden behind the spinner
                    // until it reaches 100. For example, 60 shows the spinner and 100 shows the
                    // page.
                    if(newProgress < 100){
                        webView.setVisibility(View.INVISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    else {
                        webView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                    // GONE rather than INVISIBLE, so the no-network layout takes no space while
                    // connected.
                    noNetworkLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
