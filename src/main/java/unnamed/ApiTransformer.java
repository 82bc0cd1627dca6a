package unnamed;

import android.app.Activity;
import android.view.View;

import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** A server call of a screen: runs in the background, answers on the main thread, the screen's loader shown meanwhile. */
public final class ApiTransformer {
    // ProfileEditActivity
    public static final Object defaultConfig = new Object();

    public static final class Companion {
        // ProfileEditActivity (flags 24: the two last options left unset)
        public static <T> SingleTransformer<T, T> create(Object config, Activity activity, View loaderView, View errorView,
                                                         boolean silent, boolean unused1, boolean unused2, int defaults) {
            return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(d -> setVisible(loaderView, true))
                    .doFinally(() -> setVisible(loaderView, false))
                    .doOnError(e -> setVisible(errorView, true));
        }

        private static void setVisible(View view, boolean visible) {
            if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
