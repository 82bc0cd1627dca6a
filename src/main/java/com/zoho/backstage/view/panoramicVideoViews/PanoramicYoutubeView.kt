package com.zoho.backstage.view.panoramicVideoViews

import android.content.Context
import android.util.AttributeSet
import com.zoho.backstage.view.CustomWebView
import unnamed.LifecycleCallbacks

/** Player of a booth's video material: plays the video's page in a web view. */
class PanoramicYoutubeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CustomWebView(context, attrs) {
    // BoothInfoActivity
    fun loadVideo(videoUrl: String, callbacks: LifecycleCallbacks) = loadUrl(videoUrl)
}
