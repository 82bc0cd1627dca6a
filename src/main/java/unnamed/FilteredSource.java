package unnamed;

/**
 * Filters the value of one source with a predicate: true passes the value on,
 * false completes, and a throwing predicate is passed on as an error.
 */
public final class FilteredSource<T> extends ee1<T> {
    public final ri2<T> source;
    public final bx1<? super T> predicate;

    public FilteredSource(ri2<T> source, bx1<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void f(ke1<? super T> observer) {
        source.a(new FilterObserver<>(observer, predicate));
    }

    public static final class FilterObserver<T> implements li2<T>, j60 {
        public j60 upstream;
        public final ke1<? super T> downstream;
        public final bx1<? super T> predicate;

        public FilterObserver(ke1<? super T> downstream,
                              bx1<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public void b(Throwable error) {
            // Upstream errors pass through unchanged.
            downstream.b(error);
        }

        @Override
        public void c(j60 disposable) {
            // The handle is stored only when m60.f accepts it. Downstream then gets this observer,
            // so its dispose and i calls pass through here.
            if (m60.f(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.c(this);
            }
        }

        @Override
        public void d(T value) {
            boolean passes;
            // Any Throwable from the predicate, including an Error, goes to f11.y and is then sent
            // downstream as an error.
            try {
                passes = predicate.test(value);
            } catch (Throwable error) {
                f11.y(error);
                downstream.b(error);
                return;
            }
            if (passes) {
                downstream.d(value);
            } else {
                // A rejected value completes downstream without emitting anything.
                downstream.a();
            }
        }

        @Override
        public void dispose() {
            j60 current = this.upstream;
            // Upstream is swapped to DISPOSED before the old handle is disposed, so later i calls
            // read the marker.
            this.upstream = m60.DISPOSED;
            current.dispose();
        }

        @Override
        public boolean i() {
            return upstream.i();
        }
    }
}
