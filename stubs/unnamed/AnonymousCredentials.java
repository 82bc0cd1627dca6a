// Stand-in for the closed WMS/PEX push client library: a guest connection under an anonymous user id.
package unnamed;

public class AnonymousCredentials extends PexCredentials {
    public final String userType;

    public AnonymousCredentials(String anonymousUserId, String userType) {
        super(anonymousUserId);
        this.userType = userType;
    }

    @Override
    public String type() {
        return "anon";
    }
}
