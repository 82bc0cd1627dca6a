package unnamed;

/** The portal's analytics the component provides (AppComponent.getAnalytics); nothing calls its members. */
public class Analytics {
}
