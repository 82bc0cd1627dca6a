package unnamed;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The app's Rx helpers: where streams run and where they are observed. */
public final class FlowCollector {
    // UnreadCountViewModel
    public static <T> Flowable<T> subscribeOnIo(Flowable<T> flow) {
        return flow.subscribeOn(Schedulers.io());
    }

    // UnreadCountViewModel
    public static <T> Flowable<T> observeOnMain(Flowable<T> flow) {
        return flow.observeOn(AndroidSchedulers.mainThread());
    }
}
