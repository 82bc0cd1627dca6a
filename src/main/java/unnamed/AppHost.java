package unnamed;

/** A member-injection target of AppComponent (injectHost); nothing calls its members. */
public class AppHost {
}
