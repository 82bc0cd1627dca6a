package unnamed

import android.view.ViewGroup
import android.widget.FrameLayout
import com.zoho.backstage.customSection.embed.IFrameWebView

/** Lazy source of HeaderMediaView's video frame, as wide as the header. */
class VideoViewFactory(private val parent: FrameLayout) : () -> IFrameWebView {
    override fun invoke(): IFrameWebView = IFrameWebView(parent.context).apply {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
