package unnamed;

/** The portal's cache the component provides (AppComponent.getCache); nothing calls its members. */
public class Cache {
}
