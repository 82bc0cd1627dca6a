package unnamed;

/** A member-injection target of AppComponent (injectScreen); nothing calls its members. */
public class AppScreen {
}
