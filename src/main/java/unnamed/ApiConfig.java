package unnamed;

/** The portal server's base URL, which relative image paths are resolved against (a setting; local server by default). */
public final class ApiConfig {
    public static final ApiConfig INSTANCE = new ApiConfig();
    public String baseUrl = "http://127.0.0.1/";

    public String getBaseUrl() {
        return baseUrl;
    }
}
