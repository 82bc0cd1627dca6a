package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The scheduler the portal's background work runs on. */
public final class AppSchedulers {
    // AccountSettings
    public static final Scheduler BACKGROUND = Schedulers.io();
}
