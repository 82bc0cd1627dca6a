package unnamed

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Flowable helpers of the portal. */
object FlowableOps {

    // GalleryCommentActivity: works on the IO threads, delivers on the main thread
    @JvmStatic
    fun <T> applySchedulers(flowable: Flowable<T>): Flowable<T> =
            flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    // GalleryCommentActivity: an error carries the place the flowable was made (the breadcrumb) as a suppressed trace
    @JvmStatic
    fun <T> dropBreadcrumb(flowable: Flowable<T>): Flowable<T> {
        val breadcrumb = Throwable("subscribed from here")
        return flowable.onErrorResumeNext { error: Throwable -> Flowable.error<T>(error.apply { addSuppressed(breadcrumb) }) }
    }
}
