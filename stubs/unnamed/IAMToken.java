// Stand-in for the closed accounts sign-in SDK: an access token and the outcome of fetching it.
package unnamed;

public class IAMToken {
    public final String accessToken;
    public final long expiresIn;
    public final LoginErrorCode code;

    public IAMToken(String accessToken, long expiresIn, LoginErrorCode code) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.code = code;
    }

    @Override
    public String toString() {
        return "IAMToken(" + code + ", expiresIn=" + expiresIn + ")";
    }
}
