package unnamed

import android.util.Log
import androidx.databinding.ObservableField
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

// OtpEntryViewModel: subscriptions added to the view model's set
operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}

// OtpEntryViewModel: each new value of the field (not the one it holds now)
fun <T : Any> ObservableField<T>.toObservable(): Observable<T> = Observable.create { emitter ->
    val callback = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
            get()?.let { emitter.onNext(it) }
        }
    }
    addOnPropertyChangedCallback(callback)
    emitter.setCancellable { removeOnPropertyChangedCallback(callback) }
}

// OtpEntryViewModel: work in the background, results on the main thread
fun <T> Observable<T>.applySchedulers(): Observable<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

// OtpEntryViewModel: results on the main thread (the server calls run on the IO scheduler), so the progress shown
// on subscribe is shown from the main thread
fun <T> Single<T>.applySingleSchedulers(): Single<T> = observeOn(AndroidSchedulers.mainThread())

// OtpEntryViewModel
fun Completable.applyCompletableSchedulers(): Completable = observeOn(AndroidSchedulers.mainThread())

// OtpEntryViewModel
fun <T> Flowable<T>.applyFlowableSchedulers(): Flowable<T> = observeOn(AndroidSchedulers.mainThread())

// OtpEntryViewModel: an answer other than 2xx fails as an HttpException
fun <T> Single<Response<T>>.handleApiResponse(): Single<Response<T>> =
    map { if (it.isSuccessful) it else throw HttpException(it) }

// OtpEntryViewModel: the error without Rx's wrappers
fun <T> Single<T>.handleSingleApiErrors(): Single<T> = onErrorResumeNext { Single.error(it.unwrapApiError() ?: it) }

// OtpEntryViewModel
fun Completable.handleCompletableApiErrors(): Completable = onErrorResumeNext { Completable.error(it.unwrapApiError() ?: it) }

// OtpEntryViewModel
fun Throwable.unwrapApiError(): Throwable? = RxUtils.findCause(this)

// OtpEntryViewModel
fun Throwable.rootCause(): Throwable? = RxUtils.findRootCause(this)

// OtpEntryViewModel
fun Throwable.logError(error: Throwable) {
    Log.e("Api", error.message ?: error.toString(), this)
}

// OtpEntryViewModel: the answer's error body as JSON, null when there is none
fun HttpException.errorBody(): JSONObject? = response()?.errorBody()?.string()?.toJsonObject()

// OtpEntryViewModel
fun String.toJsonObject(): JSONObject = JSONObject(this)

// OtpEntryViewModel: the label key of the error when it concerns one of the given fields, else null
fun getErrorKey(errorBody: JSONObject, vararg fields: String): String? {
    val error = errorBody.optJSONObject("error") ?: return null
    return if (error.optString("field") in fields) error.optString("i18nKey").ifEmpty { null } else null
}

// OtpEntryViewModel: until when the entry is blocked, null when it is not
fun JSONObject.getBlockedTime(): String? = optJSONObject("error")?.optString("blockedTime")?.ifEmpty { null }

// OtpEntryViewModel: an e-mail address rather than a phone number
fun String.isEmail(): Boolean = android.util.Patterns.EMAIL_ADDRESS.matcher(this).matches()
