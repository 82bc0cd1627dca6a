package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableObserverWrapper<T> implements li2<T> {
    public final AtomicReference<j60> disposableRef;
    public final li2<? super T> downstream;

    public DisposableObserverWrapper(AtomicReference<j60> atomicReference, li2<? super T> observer) {
        this.disposableRef = atomicReference;
        this.downstream = observer;
    }

    @Override
    public void b(Throwable error) {
        this.downstream.b(error);
    }

    @Override
    public void c(j60 disposable) {
        m60.c(this.disposableRef, disposable);
    }

    @Override
    public void d(T value) {
        this.downstream.d(value);
    }
}
