// Stand-in for the closed accounts sign-in SDK: callbacks of a sign-in or token fetch.
package unnamed;

public interface TokenFetchListener {
    void onTokenFetchComplete(IAMToken token);

    void onTokenFetchFailed(LoginErrorCode errorCode);

    void onTokenFetchInitiated();
}
