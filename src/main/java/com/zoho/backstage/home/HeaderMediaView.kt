/*
 * Shows the home header's media, chosen once during construction. If the first configurable widget
 * in the home banner carries a video with non-blank embed code, that video goes into an embedded
 * web view. Otherwise the logo URL resolved from the media config is loaded with Glide, and the
 * view hides itself when no URL resolves.
 */
package com.zoho.backstage.home

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zoho.backstage.customSection.embed.IFrameWebView
import com.zoho.eventz.proto.community.Video
import unnamed.ConfigProvider
import unnamed.Environment
import unnamed.GravityFactory
import unnamed.ImageUrlResolver
import unnamed.LogoViewFactory
import unnamed.PageRepository
import unnamed.VideoViewFactory
import unnamed.hide

/**
 * Video/image logo shown in the header.
 * Video takes priority over image.
 */
class HeaderMediaView : FrameLayout {
    constructor(context: Context)                                            : super(context)
    constructor(context: Context, attributeSet: AttributeSet?)               : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int): super(context, attributeSet, defStyle)

    /**
     * It must stay above the init block, since Kotlin runs property initializers and init blocks
     * in declaration order and init reads this value.
     */
    val video = findVideoProto()

    private val gravity: Int             by lazy(GravityFactory)
    private val logoView: ImageView      by lazy(LogoViewFactory(this))
    private val videoView: IFrameWebView by lazy(VideoViewFactory(this))

    init {
        when {
            video != null -> {
                addView(videoView)
                videoView.setVideoProto(video)
            }
            else -> {
                // The environment's config provider is cast to ConfigProvider to get the media
                // config from which the logo URL is resolved.
                val logoUrl = ImageUrlResolver.resolveUrl(config = (Environment.getConfigProvider() as ConfigProvider).getMediaConfig())
                // With neither a video nor a logo URL, nothing is attached and the header view is
                // hidden.
                if (logoUrl == null) hide() else {
                    addView(logoView)
                    Glide.with(context).load(logoUrl).into(logoView)
                }
            }
        }
    }

    /**
     * Returns the video of the first configurable widget in the home banner section.
     * Returns null if that video has no embed code.
     */
    private fun findVideoProto(): Video? =
        PageRepository.getPage("home")?.bannerSection?.section?.elements
            ?.firstOrNull { element -> element.configurableWidget != null }
            ?.configurableWidget?.media?.video
            ?.takeIf { video ->
                video.mediaMeta?.embedCode?.isNotBlank() == true
            }
}
