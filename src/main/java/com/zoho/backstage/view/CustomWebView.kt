package com.zoho.backstage.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import unnamed.BackstageWebChromeClient

/** WebView of the portal's in-app pages (material previews): popups and file choosers go through BackstageWebChromeClient. */
@SuppressLint("SetJavaScriptEnabled")
open class CustomWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    init {
        settings.javaScriptEnabled = true
        settings.setSupportMultipleWindows(true)
        webChromeClient = BackstageWebChromeClient(this)
    }

    fun setWebViewUrl(url: String) = loadUrl(url)
}
