// Stand-in for the closed accounts sign-in SDK: sign-out and per-user token fetch.
package unnamed;

import android.content.Context;

/**
 * logout always signs out and reports success; a null user fails fetchToken.
 */
public class IamLogoutHelper {
    private final Context context;

    private IamLogoutHelper(Context context) {
        this.context = context;
    }

    public static IamLogoutHelper logout(Context context) {
        return new IamLogoutHelper(context);
    }

    public void logout(IAMUser user, IAMOAuth2SDK.LogoutListener listener) {
        IAMOAuth2SDK.signOut();
        listener.onLogoutSuccess();
    }

    public void fetchToken(IAMUser user, boolean force, boolean silent, TokenFetchListener listener) {
        if (user == null) {
            listener.onTokenFetchFailed(LoginErrorCode.no_user);
            return;
        }
        IAMOAuth2SDK.getInstance(context).fetchToken(listener);
    }
}
