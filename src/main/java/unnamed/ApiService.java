package unnamed;

/** The portal's API service the component provides (AppComponent.getApiService); nothing calls its members. */
public class ApiService {
}
