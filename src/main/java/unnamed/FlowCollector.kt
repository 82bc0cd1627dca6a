package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject

/** Rx helpers of the portal. */
object FlowCollector {

    // PrivacyPolicyActivity: results come on the main thread
    @JvmStatic
    fun <T> wrap(single: Single<T>): Single<T> = single.observeOn(AndroidSchedulers.mainThread())

    // PrivacyPolicyActivity: the chain as it is subscribed
    @JvmStatic
    fun <T> prepare(single: Single<T>): Single<T> = single.hide()

    // PrivacyPolicyActivity: the error Rx wrapped (composite, undeliverable, not implemented)
    @JvmStatic
    fun unwrap(error: Throwable?): Throwable? = when (error) {
        is CompositeException -> unwrap(error.exceptions.firstOrNull())
        is UndeliverableException, is OnErrorNotImplementedException -> unwrap(error.cause)
        else -> error
    }

    // PrivacyPolicyActivity: the innermost cause, null when there is none
    @JvmStatic
    fun getRootCause(error: Throwable): Throwable? {
        var cause = error.cause ?: return null
        while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
        return cause
    }

    // PrivacyPolicyActivity: keeps the unwrapped error with the original
    @JvmStatic
    fun attach(error: Throwable, other: Throwable) {
        if (error !== other) error.addSuppressed(other)
    }

    // AccountSettings
    @JvmStatic
    fun observeCompletableOnMain(completable: Completable): Completable = completable.observeOn(AndroidSchedulers.mainThread())

    // AccountSettings: the work stops when the owner is destroyed
    @JvmStatic
    fun bindToLifecycle(completable: Completable, owner: LifecycleOwner): Completable {
        val destroyed = CompletableSubject.create()
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) destroyed.onComplete()
        })
        return completable.takeUntil(destroyed)
    }

    // UnreadCountViewModel
    @JvmStatic
    fun <T> subscribeOnIo(flow: Flowable<T>): Flowable<T> = flow.subscribeOn(Schedulers.io())

    // UnreadCountViewModel
    @JvmStatic
    fun <T> observeOnMain(flow: Flowable<T>): Flowable<T> = flow.observeOn(AndroidSchedulers.mainThread())
}
