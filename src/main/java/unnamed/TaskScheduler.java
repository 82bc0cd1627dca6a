package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task later on the main thread.
 */
public final class TaskScheduler {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private TaskScheduler() {
    }

    public static void schedule(Runnable task) {
        HANDLER.post(task);
    }
}
