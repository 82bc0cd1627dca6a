package unnamed

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException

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
}
