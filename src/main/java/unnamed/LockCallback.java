/*
 * Holds a LockHolder, and c() calls acquire(32) on it and then returns py2.a.
 */
package unnamed;

public final class LockCallback extends z61 implements sp0 {
    public final LockHolder lock;

    public LockCallback(LockHolder lockHolder) {
        super(0);
        this.lock = lockHolder;
    }

    @Override
    public Object c() {
        this.lock.acquire(32);
        return py2.a;
    }
}
