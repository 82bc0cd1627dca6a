package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableObserverWrapper<T> implements SingleObserver<T> {
    public final AtomicReference<Disposable> disposableRef;
    public final SingleObserver<? super T> downstream;

    public DisposableObserverWrapper(AtomicReference<Disposable> atomicReference, SingleObserver<? super T> observer) {
        this.disposableRef = atomicReference;
        this.downstream = observer;
    }

    @Override
    public void onError(Throwable error) {
        this.downstream.onError(error);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        DisposableHelper.replace(this.disposableRef, disposable);
    }

    @Override
    public void onSuccess(T value) {
        this.downstream.onSuccess(value);
    }
}
