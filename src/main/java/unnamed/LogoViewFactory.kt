package unnamed

import android.widget.FrameLayout
import android.widget.ImageView

/** Lazy source of HeaderMediaView's logo view: an image fitted inside the header. */
class LogoViewFactory(private val parent: FrameLayout) : () -> ImageView {
    override fun invoke(): ImageView = ImageView(parent.context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        adjustViewBounds = true
    }
}
