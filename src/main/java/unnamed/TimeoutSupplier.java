/*
 * Singleton whose c() builds a new w42.G with 30 seconds and cc2.c on every call.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class TimeoutSupplier extends z61 implements sp0 {
    public static final TimeoutSupplier INSTANCE = new TimeoutSupplier();

    @Override
    public Object c() {
        return w42.G(30L, TimeUnit.SECONDS, cc2.c);
    }

    public TimeoutSupplier() {
        super(0);
    }
}
