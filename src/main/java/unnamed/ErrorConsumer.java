package unnamed;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** Error path of background work: logs the failure (with its stack when verbose). */
public final class ErrorConsumer<T extends Throwable> implements Consumer<T> {
    private final boolean verbose;

    // AccountSettings
    public ErrorConsumer(boolean verbose) {
        this.verbose = verbose;
    }

    @Override
    public void accept(T error) {
        if (verbose) {
            Log.w("Backstage", "background work failed", error);
        } else {
            Log.w("Backstage", "background work failed: " + error);
        }
    }
}
