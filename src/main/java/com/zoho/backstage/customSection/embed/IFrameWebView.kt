package com.zoho.backstage.customSection.embed

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import com.zoho.eventz.proto.community.Video

/** A web frame that plays a site video through its embed code. */
class IFrameWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    // HeaderMediaView: the video's embed code (an iframe) as the frame's page
    @SuppressLint("SetJavaScriptEnabled")
    fun setVideoProto(video: Video) {
        settings.javaScriptEnabled = true
        loadDataWithBaseURL(null, "<html><body style=\"margin:0\">${video.mediaMeta?.embedCode}</body></html>", "text/html", "utf-8", null)
    }
}
