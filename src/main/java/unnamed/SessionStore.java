package unnamed;

/** The portal's session store the component provides (AppComponent.getSessionStore); nothing calls its members. */
public class SessionStore {
}
