/*
 * Fills the home banner backdrop with a video player, a slowly panning image or a settings
 * fallback, topped by an optional tinted overlay. updateMedia first asks checkCondition whether
 * the section's mobile (else regular) background has an embedded video on a YouTube or docs host;
 * if so, that player is attached and its thumbnail goes into the image view. Otherwise it loads
 * the background image by its database id, or falls back to the banner's default backgrounds
 * through showBackground. Each child is attached once, tracked by its Added flag, which
 * pauseMedia, resumeMedia and stopDocsVideo read before touching the lazily created view.
 */
package com.zoho.backstage.home

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.flaviofaria.kenburnsview.KenBurnsView
import com.flaviofaria.kenburnsview.RandomTransitionGenerator
import com.zoho.eventz.proto.community.Background
import com.zoho.eventz.proto.community.Overlay
import com.zoho.eventz.proto.community.Section
import unnamed.ChildLayoutParamsFactory
import unnamed.DocsVideoCallback
import unnamed.DocsVideoView
import unnamed.DocsViewFactory
import unnamed.ImageUrlResolver
import unnamed.ImageViewFactory
import unnamed.OverlayViewFactory
import unnamed.PageRepository
import unnamed.Settings
import unnamed.YoutubeVideoCallback
import unnamed.YoutubeView
import unnamed.YoutubeViewFactory
import unnamed.hide
import unnamed.isUrl
import unnamed.parseColor
import unnamed.toDrawable

/**
 * Manages all background media for the cover section.
 * Handles 3 modes:
 *   - Image (Ken Burns animation)
 *   - YouTube video (embedded player)
 *   - Docs video (player)
 * Also adds an overlay view based on Overlay proto settings.
 */
class CoverMediaView : FrameLayout {
    /**
     * None of the constructors calls updateMedia, so the owner must call it after the view is
     * built.
     */
    constructor(context: Context)                                            : super(context)
    constructor(context: Context, attributeSet: AttributeSet?)               : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int): super(context, attributeSet, defStyle)

    // Banner section of the home page
    val section = PageRepository.getPage("home")?.bannerSection?.section

    // Lazy View definitions
    private val lazyChildLayoutParams = lazy(ChildLayoutParamsFactory)
    private val childLayoutParams: FrameLayout.LayoutParams by lazyChildLayoutParams

    /**
     * A view is created on first read of its property; the boolean next to it records whether
     * addView has run, so repeated updateMedia calls never attach the same child twice.
     */
    private val lazyImageView = lazy(ImageViewFactory(this))
    private val imageView: KenBurnsView by lazyImageView
    private var imageAdded = false

    private val lazyYoutubeView = lazy(YoutubeViewFactory(this))
    private val youtubeView: YoutubeView by lazyYoutubeView
    private var youtubeAdded = false

    private val lazyDocsVideoView = lazy(DocsViewFactory(this))
    private val docsVideoView: DocsVideoView by lazyDocsVideoView
    private var docsAdded = false

    private val lazyOverlayView = lazy(OverlayViewFactory(this))
    private val overlayView: View by lazyOverlayView

    // Image id of the mobile background, else of the regular background
    private val coverImageDbId: String?
        get() = section?.mobileBackground?.let { PageRepository.getImageDbId(it) }
            ?: section?.background?.let { PageRepository.getImageDbId(it) }

    /**
     * Shows the cover video, image or fallback background, then the overlay.
     */
    fun updateMedia() {
        // True when a video player claimed the background; the image path below is then skipped,
        // but the overlay still runs.
        val mediaViewAdded = checkCondition(section)

        if (!mediaViewAdded) {
            // A blank id is treated like a missing one and drops to the settings defaults.
            val dbId = coverImageDbId?.takeIf { it.isNotBlank() }
            val imageUrl = when {
                dbId != null -> ImageUrlResolver.resolveUrl(dbId)
                else -> {
                    val banner = Settings.getBanner()
                    val backgrounds = banner?.backgrounds
                    val mobileBg = backgrounds?.defaultMobileBg

                    // The mobile default wins; showBackground returns null when the image URL is
                    // absent or invalid, and only then is the regular default tried.
                    mobileBg?.showBackground() ?: backgrounds?.defaultBg?.showBackground()

                    null  // showBackground handles its own image
                }
            }

            // Only the database-id path reaches here with a URL, because the fallback branch
            // always yields null.
            imageUrl?.let { url ->
                addImageView()
                // Each random pan and zoom of the Ken Burns view lasts 15000 ms, eased in and out.
                val generator = RandomTransitionGenerator(15000L, AccelerateDecelerateInterpolator())
                imageView.setTransitionGenerator(generator)
                loadImage(url, null)
            }
        }

        // Overlay
        val overlay = Settings.getOverlay()
            ?.takeIf { it.bgColor != null }
            ?.takeIf { Settings.canShowOverlay(section, it) }

        // An overlay is applied only if it has a background color and Settings allows it for this
        // section.
        if (overlay != null) {
            // The parent check keeps repeated calls from adding it twice; FrameLayout draws later
            // children on top, so it covers media views attached before it.
            if (overlayView.parent == null) addView(overlayView)
            overlayView.background = overlay.bgColor!!.toDrawable()
                ?.also { drawable ->
                    val opacity = overlay.opacity ?: Overlay.DEFAULT_OPACITY
                    // Opacity is a percentage mapped to 0–255, e.g. 40 gives 40 / 100 × 255 = 102;
                    // at 0 the drawable keeps its own alpha.
                    if (opacity != 0) drawable.alpha = (opacity / 100f * 255f).toInt()
                }
        }
    }

    // ── Media type handlers ────────────────────────────────────────────────

    private fun checkCondition(section: Section?): Boolean {
        // The mobile background's video takes precedence over the regular one.
        val video = section?.mobileBackground?.video ?: section?.background?.video
        val videoUrl = video?.embedUrl
        val mediaMeta = video?.mediaMeta
        val handled = when {
            videoUrl != null -> {
                // The substring test alone also matches such words anywhere in the URL, so the
                // parsed host must contain youtube.com or youtu.be too.
                val isYoutube = videoUrl.contains("youtube") || videoUrl.contains("youtu.be")
                val isYoutubeHost = isYoutube && Uri.parse(videoUrl).host
                    ?.let { it.contains("youtube.com") || it.contains("youtu.be") } == true

                // Docs videos are recognised by substring matches on the whole URL, not on the
                // parsed host.
                val isDocs = videoUrl.contains("docs.office.example") ||
                             videoUrl.contains("docs.localoffice.example")

                when {
                    isYoutubeHost -> {
                        if (!youtubeAdded) { addView(youtubeView); youtubeAdded = true }
                        // The image view is attached alongside the player so the thumbnail loaded
                        // below has a target.
                        addImageView()
                        val youtubeUrl = Uri.parse(videoUrl)
                        // A youtube.com link gives its id in the v query parameter, a youtu.be
                        // link as its first path segment.
                        val videoId = when {
                            youtubeUrl.host?.contains("youtube.com") == true ->
                                youtubeUrl.getQueryParameter("v")
                            youtubeUrl.host?.contains("youtu.be") == true ->
                                youtubeUrl.pathSegments[0]
                            else -> return false
                        }
                        youtubeView.loadVideo(videoId, YoutubeVideoCallback(this))
                        true
                    }
                    isDocs -> {
                        if (!docsAdded) { addView(docsVideoView); docsAdded = true }
                        addImageView()
                        docsVideoView.loadVideo(videoUrl, DocsVideoCallback(this))
                        true
                    }
                    else -> false
                }
            }
            else -> false
        }

        // For a handled video, the image view shows its thumbnail, with the prominent color as
        // placeholder until it loads.
        if (handled) {
            val thumbnailUrl = mediaMeta?.thumbnailUrl
            val color = mediaMeta?.prominentColor?.parseColor()
            // With no thumbnail the image view is hidden rather than left empty.
            if (thumbnailUrl == null) imageView.hide() else {
                imageView.setTransitionGenerator(
                    RandomTransitionGenerator(15000L, AccelerateDecelerateInterpolator())
                )
                loadImage(thumbnailUrl, color?.let { ColorDrawable(it) })
            }
        }
        return handled
    }

    /**
     * Checking the flag first avoids creating a lazy view just to pause it; hidden views are
     * skipped.
     */
    fun pauseMedia() {
        if (imageAdded && imageView.isVisible) imageView.pause()
        if (youtubeAdded && youtubeView.isVisible) youtubeView.pauseVideo()
        if (docsAdded && docsVideoView.isVisible) docsVideoView.pause()
    }

    fun resumeMedia() {
        if (imageAdded && imageView.isVisible) imageView.resume()
        if (youtubeAdded && youtubeView.isVisible) youtubeView.resumeVideo()
        if (docsAdded && docsVideoView.isVisible) docsVideoView.resume()
    }

    /**
     * Unlike pause and resume, this ignores visibility and only needs the docs player to be
     * attached.
     */
    fun stopDocsVideo() {
        if (docsAdded) docsVideoView.stop()
    }

    // ── Helpers ───────────────────────────────────────────────────

    fun Background.showBackground(): Unit? {
        // The color serves only as the placeholder; when the image has no valid URL nothing is
        // attached and null lets the caller try the next background.
        val fallbackDrawable = bgColor?.toDrawable() ?: ColorDrawable(Color.TRANSPARENT)
        val imageUrl = image?.takeIf { it.url != null && it.url.isUrl() }?.url ?: return null
        addImageView()
        imageView.setTransitionGenerator(
            RandomTransitionGenerator(15000L, AccelerateDecelerateInterpolator())
        )
        return loadImage(imageUrl, fallbackDrawable)
    }

    /**
     * Always loads into imageView, so callers attach it first with addImageView; a null
     * placeholder shows nothing while loading.
     */
    fun loadImage(url: String, placeholder: Drawable?) {
        Glide.with(context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(placeholder)
            .priority(Priority.NORMAL)
            .into(imageView)
    }

    /**
     * Idempotent: the flag makes later calls return without attaching again.
     */
    fun addImageView() {
        if (imageAdded) return
        addView(imageView)
        imageAdded = true
    }
}
