package unnamed

import android.view.Gravity

/** Lazy source of HeaderMediaView's gravity: its media is centred. */
object GravityFactory : () -> Int {
    override fun invoke(): Int = Gravity.CENTER
}
