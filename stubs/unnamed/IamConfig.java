// Stand-in for the closed accounts sign-in SDK: its configuration (kept, not used to reach any host).
package unnamed;

import android.content.Context;

/**
 * One shared config: the Builder's scope setter writes straight into it, and getZuid reads the
 * stub's signed-in user, giving null when none.
 */
public class IamConfig {
    public static class Builder {
        private static final Builder builder = new Builder();

        public static Builder getBuilder() {
            return builder;
        }

        public Builder setDefaultScopes(String scopes) {
            config.scopes = scopes;
            return this;
        }
    }

    private static final IamConfig config = new IamConfig();

    String clientId;
    String serverUrl;
    String redirectUrl;
    String scopes;
    String locationMeta;
    boolean debug;

    public static IamConfig getIamConfig() {
        return config;
    }

    public String getZuid() {
        IAMUser user = IAMOAuth2SDK.signedIn;
        return user != null ? user.getZuid() : null;
    }

    public String getLoginId() {
        return System.getProperty("signin.email");
    }

    public boolean isReadOnly() {
        return false;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setLocationMeta(Context context, String locationMeta) {
        this.locationMeta = locationMeta;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
