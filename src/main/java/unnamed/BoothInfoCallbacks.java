package unnamed;

/** A booth screen that re-reads its exhibitor when the booth's status changes. */
public interface BoothInfoCallbacks {
    // BoothInfoActivity
    void reloadBooth();
}
