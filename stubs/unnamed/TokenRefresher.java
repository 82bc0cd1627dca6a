// Stand-in for the closed accounts sign-in SDK: background token refresh (the local token never expires).
package unnamed;

public class TokenRefresher {
    public TokenRefresher(IAMOAuth2SDK sdk) {
    }

    public void start() {
    }
}
