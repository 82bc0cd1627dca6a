package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.CompletableSubject;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

/** The app's Rx helpers: where results are observed and how long work may run. */
public final class FlowCollector {
    // AccountSettings
    public static Completable observeCompletableOnMain(Completable completable) {
        return completable.observeOn(AndroidSchedulers.mainThread());
    }

    // AccountSettings: the work stops when the owner is destroyed
    public static Completable bindToLifecycle(Completable completable, LifecycleOwner owner) {
        CompletableSubject destroyed = CompletableSubject.create();
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                destroyed.onComplete();
            }
        });
        return completable.takeUntil(destroyed);
    }

    // UnreadCountViewModel
    public static <T> Flowable<T> subscribeOnIo(Flowable<T> flow) {
        return flow.subscribeOn(Schedulers.io());
    }

    // UnreadCountViewModel
    public static <T> Flowable<T> observeOnMain(Flowable<T> flow) {
        return flow.observeOn(AndroidSchedulers.mainThread());
    }
}
