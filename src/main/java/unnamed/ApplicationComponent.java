package unnamed;

/** The portal Application's component: the AppComponent that PortalApplication builds. */
public interface ApplicationComponent extends AppComponent {
}
