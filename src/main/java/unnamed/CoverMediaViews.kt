package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import androidx.core.view.children
import com.flaviofaria.kenburnsview.KenBurnsView
import com.zoho.backstage.home.CoverMediaView
import com.zoho.eventz.proto.community.Color

// CoverMediaView: each media view fills the cover
object ChildLayoutParamsFactory : () -> FrameLayout.LayoutParams {
    override fun invoke() = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}

// CoverMediaView: the cover image, cropped to fill the cover
class ImageViewFactory(private val parent: FrameLayout) : () -> KenBurnsView {
    override fun invoke() = KenBurnsView(parent.context).apply {
        layoutParams = ChildLayoutParamsFactory()
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
}

// CoverMediaView
class YoutubeViewFactory(private val parent: FrameLayout) : () -> YoutubeView {
    override fun invoke() = YoutubeView(parent.context).apply { layoutParams = ChildLayoutParamsFactory() }
}

// CoverMediaView
class DocsViewFactory(private val parent: FrameLayout) : () -> DocsVideoView {
    override fun invoke() = DocsVideoView(parent.context).apply { layoutParams = ChildLayoutParamsFactory() }
}

// CoverMediaView: the colour laid over the media
class OverlayViewFactory(private val parent: FrameLayout) : () -> android.view.View {
    override fun invoke() = android.view.View(parent.context).apply { layoutParams = ChildLayoutParamsFactory() }
}

/** The cover's YouTube player: the video's embed page in a web view. */
class YoutubeView(context: Context) : WebView(context) {
    // CoverMediaView: plays the video; the callback runs once the player has loaded
    fun loadVideo(videoId: String?, callback: YoutubeVideoCallback) {
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) = callback()
        }
        settings.javaScriptEnabled = true
        loadUrl("https://www.youtube.com/embed/$videoId?autoplay=1&mute=1&loop=1&controls=0")
    }

    // CoverMediaView
    fun pauseVideo() = onPause()

    // CoverMediaView
    fun resumeVideo() = onResume()
}

/** The cover's player of a video file (a docs video link). */
class DocsVideoView(context: Context) : VideoView(context) {
    // CoverMediaView: plays the video muted in a loop; the callback runs once it starts
    fun loadVideo(url: String, callback: DocsVideoCallback) {
        setOnPreparedListener { player: MediaPlayer ->
            player.isLooping = true
            player.setVolume(0f, 0f)
            start()
            callback()
        }
        setVideoURI(Uri.parse(url))
    }

    // CoverMediaView
    fun stop() = stopPlayback()
}

/** Once the cover's YouTube video plays, its thumbnail image gives way to it. */
class YoutubeVideoCallback(private val cover: CoverMediaView) : () -> Unit {
    override fun invoke() = hideThumbnail(cover)
}

/** Once the cover's docs video plays, its thumbnail image gives way to it. */
class DocsVideoCallback(private val cover: CoverMediaView) : () -> Unit {
    override fun invoke() = hideThumbnail(cover)
}

private fun hideThumbnail(cover: CoverMediaView) = cover.children.filterIsInstance<KenBurnsView>().forEach { it.hide() }

// CoverMediaView: a colour such as "#336699" as a colour int; null when it is not one
fun String.parseColor(): Int? = try {
    android.graphics.Color.parseColor(this)
} catch (e: IllegalArgumentException) {
    null
} catch (e: IndexOutOfBoundsException) {
    null
}

// CoverMediaView: the site's Color message of this proto version carries no value, so there is no colour to draw
fun Color.toDrawable(): Drawable? = null

// CoverMediaView: an address with a scheme (http, https, file ...)
fun String.isUrl(): Boolean = URLUtil.isValidUrl(this)
