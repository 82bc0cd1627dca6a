/*
 * Implements uw's d() through three shared instances chosen by kind. NOOP discards the value, and
 * RETHROW escalates only when FatalErrors finds a fatal throwable. LOG, or any other kind, sends
 * the value to LogSink as a String.
 */
package unnamed;

public final class ThrowableConsumer implements uw {
    public final int kind;
    public static final ThrowableConsumer NOOP = new ThrowableConsumer(0);
    public static final ThrowableConsumer RETHROW = new ThrowableConsumer(1);
    public static final ThrowableConsumer LOG = new ThrowableConsumer(2);

    @Override
    public final void d(Object obj) {
        switch (kind) {
            case 0: {
                // The error is ignored
                Throwable ignored = (Throwable) obj;
                return;
            }
            case 1: {
                Throwable error = (Throwable) obj;
                // If findFatal returns null the error is silently dropped; otherwise the original
                // error is reported first and the fatal one thrown.
                Throwable fatal = FatalErrors.findFatal(error);
                if (fatal != null) {
                    FatalErrors.report(error);
                    throw sneakyThrow(fatal);
                }
                return;
            }
            default:
                // A non-String value here fails the cast with ClassCastException.
                String str = (String) obj;
                LogSink.Companion companion = LogSink.Companion;
                companion.log(str);
                return;
        }
    }

    public ThrowableConsumer(int i) {
        this.kind = i;
    }

    // Throws a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast never fails and checked throwables escape undeclared; the
        // return type only lets callers write throw, because this never returns.
        throw (T) thrown;
    }
}
