package unnamed;

/** The portal server's base URL, which relative image paths are resolved against: the app's server setting, as NetworkClient reads it. */
public final class ApiConfig {
    public static final ApiConfig INSTANCE = new ApiConfig();

    public String getBaseUrl() {
        return NetworkClient.baseUrl() + "/";
    }
}
