package unnamed;

import com.squareup.otto.Bus;

/** The portal's one event bus (Otto). */
public final class EventBusHolder {
    private static final Bus BUS = new Bus();

    // PrivacyPolicyActivity
    public static Bus getBus() {
        return BUS;
    }
}
