package unnamed;

/** The portal's data repository the component provides (AppComponent.getRepository); nothing calls its members. */
public class Repository {
}
