package unnamed;

/** Callbacks of a material preview's player to its screen. */
public interface LifecycleCallbacks {
    // BoothInfoActivity
    void onRetry();

    // BoothInfoActivity
    void onRefresh();

    // BoothInfoActivity
    void onDismiss();
}
