// Stand-in for the closed WMS/PEX push client library: a connection signed with an auth token.
package unnamed;

public class AuthTokenCredentials extends PexCredentials {
    public AuthTokenCredentials(String authToken) {
        super(authToken);
    }

    @Override
    public String type() {
        return "authtoken";
    }
}
