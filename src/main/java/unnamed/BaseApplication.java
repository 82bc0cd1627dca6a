package unnamed;

import android.app.Application;

/**
 * Shared base of the app's Application classes. The portal's Application builds its component graph in
 * getAppComponent(); the viewer has none, so the base returns null.
 */
public class BaseApplication extends Application {

    public Object getAppComponent() {
        return null;
    }

    // AppContextHolder: the running application, the viewer's or the portal's (the system creates one per process)
    static BaseApplication running;

    public BaseApplication() {
        running = this;
    }
}
