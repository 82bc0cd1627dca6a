// Stand-in for the closed WMS/PEX push client library: OAuth credentials (one instance per process).
package unnamed;

/**
 * getInstance reuses one shared instance, overwriting its token and provider; clear() blanks both.
 */
public class OauthToken extends PexCredentials {
    public static OauthToken instance;

    public long expiresIn;
    public TokenProvider provider;
    public String service;
    public String user;
    public String all;

    public OauthToken(String accessToken, long expiresIn) {
        super(accessToken);
        this.expiresIn = expiresIn;
    }

    public static OauthToken getInstance(String token, TokenProvider provider) {
        if (instance == null) {
            instance = new OauthToken(token, 0);
        }
        instance.token = token;
        instance.provider = provider;
        return instance;
    }

    public void clear() {
        token = "";
        provider = null;
    }

    @Override
    public String type() {
        return "oauth";
    }
}
