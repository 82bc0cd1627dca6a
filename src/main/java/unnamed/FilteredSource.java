/*
 * Adapts a single-value source into a Maybe. subscribeActual subscribes a FilterObserver to the
 * source, and that observer serves both as the source's observer and as the Disposable given to
 * the downstream observer. A downstream dispose therefore reaches the source's disposable. Each
 * outcome of the source ends in exactly one downstream signal: success, complete or error.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Filters the value of one source with a predicate: true passes the value on,
 * false completes, and a throwing predicate is passed on as an error.
 */
public final class FilteredSource<T> extends Maybe<T> {
    public final SingleSource<T> source;
    public final Predicate<? super T> predicate;

    public FilteredSource(SingleSource<T> source, Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        source.subscribe(new FilterObserver<>(observer, predicate));
    }

    public static final class FilterObserver<T> implements SingleObserver<T>, Disposable {
        public Disposable upstream;
        public final MaybeObserver<? super T> downstream;
        public final Predicate<? super T> predicate;

        public FilterObserver(MaybeObserver<? super T> downstream,
                              Predicate<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public void onError(Throwable error) {
            downstream.onError(error);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // validate rejects a second onSubscribe by disposing the new disposable and reporting
            // the protocol violation, so downstream.onSubscribe runs at most once.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            boolean passes;
            try {
                passes = predicate.test(value);
            } catch (Throwable error) {
                // Fatal JVM errors such as VirtualMachineError are rethrown here instead of being
                // delivered to downstream.
                Exceptions.throwIfFatal(error);
                downstream.onError(error);
                return;
            }
            if (passes) {
                downstream.onSuccess(value);
            } else {
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            Disposable current = this.upstream;
            // DISPOSED is swapped in before the old disposable is disposed, so isDisposed reports
            // true afterwards; this requires onSubscribe to have set upstream first.
            this.upstream = DisposableHelper.DISPOSED;
            current.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
