package unnamed;

/** A member-injection target of AppComponent (injectPanel); nothing calls its members. */
public class AppPanel {
}
