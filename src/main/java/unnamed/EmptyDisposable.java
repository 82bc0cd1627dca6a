package unnamed;

public enum EmptyDisposable implements c12<Object> {
    INSTANCE,
    NEVER;

    /**
     * offer always throws, because this queue is always empty.
     */
    @Override
    public boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public Object poll() throws Exception {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clear() {
        // nothing to do
    }

    @Override
    public void dispose() {
        // nothing to do
    }

    /**
     * Only INSTANCE answers true; NEVER answers false.
     */
    @Override
    public boolean i() {
        return this == INSTANCE;
    }

    @Override
    public int j(int requestedFusionMode) {
        // Only bit 2 of the request is granted: 3 yields 2, 1 yields 0.
        return requestedFusionMode & 2;
    }

    /**
     * INSTANCE is handed to c before a or b is called.
     */
    public static void complete(kn1<?> s) {
        s.c(INSTANCE);
        s.a();
    }

    public static void error(Throwable e, kn1<?> s) {
        s.c(INSTANCE);
        s.b(e);
    }

    public static void error(Throwable e, eu s) {
        s.c(INSTANCE);
        s.b(e);
    }

    public static void error(Throwable e, li2<?> s) {
        s.c(INSTANCE);
        s.b(e);
    }
}
