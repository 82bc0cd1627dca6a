// Stand-in for the closed accounts sign-in SDK (also reached as AccountsSdk/TokenFetcher in the code).
// It signs in only the one local account a run configures through the system properties signin.zuid,
// signin.email, signin.name and signin.token; the stand-in event server accepts that token. Without them,
// sign-in is cancelled.
package unnamed;

import android.app.Activity;
import android.content.Context;

public class IAMOAuth2SDK {
    public interface LogoutListener {
        void onLogoutFailed();

        void onLogoutSuccess();
    }

    private static IAMOAuth2SDK instance;
    static IAMUser signedIn;
    /** The caller waiting on the sign-in screens (ChromeTabActivity/WebViewActivity report to it). */
    public static TokenFetchListener tokenCallback;
    public static Object activeSession;

    private final Context context;
    private boolean chinaDomain;

    private IAMOAuth2SDK(Context context) {
        this.context = context;
    }

    public static synchronized IAMOAuth2SDK getInstance(Context context) {
        if (instance == null) {
            instance = new IAMOAuth2SDK(context != null && context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public boolean isChinaDomain() {
        return chinaDomain;
    }

    public void setChinaDomain(boolean chinaDomain) {
        this.chinaDomain = chinaDomain;
    }

    public boolean isUserSignedIn() {
        return signedIn != null;
    }

    public boolean isLoggedIn() {
        return isUserSignedIn();
    }

    public IAMUser getCurrentUser() {
        return signedIn;
    }

    public void prepareSignIn() {
    }

    public IAMToken getToken() {
        return signedIn != null ? new IAMToken(System.getProperty("signin.token"), 3600000L, LoginErrorCode.OK)
                : new IAMToken(null, 0, LoginErrorCode.no_user);
    }

    public IAMToken getTokenForWMS() {
        return getToken();
    }

    public void fetchToken(TokenFetchListener listener) {
        IAMToken token = getToken();
        if (token.code == LoginErrorCode.OK) {
            listener.onTokenFetchComplete(token);
        } else {
            listener.onTokenFetchFailed(token.code);
        }
    }

    /** The token is valid while the user is the configured account and its token is unchanged. */
    public boolean isTokenValid(IAMUser user) {
        return user != null && user == signedIn && System.getProperty("signin.token") != null;
    }

    public void presentLoginScreen(TokenFetchListener callback, java.util.Map<String, String> params) {
        tokenCallback = callback;
        signIn(callback);
    }

    public void presentExistingAccountLogin(TokenFetchListener callback) {
        presentLoginScreen(callback, null);
    }

    public void presentSignUpScreen(TokenFetchListener callback) {
        presentLoginScreen(callback, null);
    }

    /** Completes a sign-in from the redirect the accounts page sends back. */
    public void handleRedirect(Activity activity) {
        signIn(tokenCallback);
        activity.finish();
    }

    /** Signs in the configured account and reports to the listener (null: no one waits). */
    static void signIn(TokenFetchListener listener) {
        String zuid = System.getProperty("signin.zuid");
        String token = System.getProperty("signin.token");
        if (listener != null) listener.onTokenFetchInitiated();
        if (zuid == null || token == null) {
            if (listener != null) listener.onTokenFetchFailed(LoginErrorCode.user_cancelled);
            return;
        }
        signedIn = new IAMUser(zuid, System.getProperty("signin.email", zuid + "@local"),
                System.getProperty("signin.name", zuid));
        if (listener != null) listener.onTokenFetchComplete(new IAMToken(token, 3600000L, LoginErrorCode.OK));
    }

    static void signOut() {
        signedIn = null;
    }
}
