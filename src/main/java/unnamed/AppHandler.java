package unnamed;

/** A member-injection target of AppComponent (injectHandler); nothing calls its members. */
public class AppHandler {
}
