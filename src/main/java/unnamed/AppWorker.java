package unnamed;

/** A member-injection target of AppComponent (injectWorker); nothing calls its members. */
public class AppWorker {
}
