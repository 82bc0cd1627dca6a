package unnamed;

/** The portal server's base URL, which relative image paths are resolved against (a setting the host fills in; empty until then). */
public final class ApiConfig {
    public static final ApiConfig INSTANCE = new ApiConfig();
    public String baseUrl = "";

    public String getBaseUrl() {
        return baseUrl;
    }
}
