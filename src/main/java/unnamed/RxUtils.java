package unnamed;

import android.util.Log;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.schedulers.Schedulers;

/** Error helpers of the portal's Rx streams. */
public final class RxUtils {
    /** The first throwable of the chain that is not an Rx wrapper, or null. */
    public static Throwable findCause(Throwable throwable) {
        Throwable t = throwable;
        while (t instanceof OnErrorNotImplementedException || t instanceof UndeliverableException || t instanceof CompositeException) {
            t = t instanceof CompositeException ? ((CompositeException) t).getExceptions().get(0) : t.getCause();
        }
        return t;
    }

    /** The innermost cause of the chain (the throwable itself when it has none). */
    public static Throwable findRootCause(Throwable throwable) {
        Throwable t = throwable;
        while (t != null && t.getCause() != null && t.getCause() != t) {
            t = t.getCause();
        }
        return t;
    }

    public static void logError(Throwable throwable, Throwable cause) {
        Log.e("RxUtils", String.valueOf(cause), throwable);
    }

    // ProfileEditActivity: a server request runs in the background and answers on the main thread
    public static <T> Single<T> assembleRequest(Single<T> request) {
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
