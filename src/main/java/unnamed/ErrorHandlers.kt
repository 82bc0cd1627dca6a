package unnamed

import android.util.Log
import io.reactivex.functions.Consumer

/** Rx error consumers of the portal. */
object ErrorHandlers {

    // GalleryCommentActivity: logs the error
    @JvmField
    val DEFAULT = Consumer<Throwable> { Log.e("Backstage", "Unhandled error", it) }
}
