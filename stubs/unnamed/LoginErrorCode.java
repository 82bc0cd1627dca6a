// Stand-in for the closed accounts sign-in SDK: the outcome codes of a sign-in or token fetch.
package unnamed;

/**
 * Each code carries a readable description; ResourceUtils.getErrorCode matches constants by exact
 * name, else general_error.
 */
public enum LoginErrorCode {
    OK("Success"),
    NETWORK_ERROR("Network not reachable"),
    general_error("Something went wrong"),
    user_cancelled("Sign-in cancelled"),
    user_change_dc("Data centre changed"),
    user_feedback("Feedback sent"),
    unauthorized_client("Unauthorized client"),
    invalid_code("Invalid code"),
    invalid_scope("Invalid scope"),
    no_user("No signed-in user"),
    one_auth_token_fetch_failure("Token fetch failed"),
    refresh_token_limit_reached("Refresh token limit reached"),
    token_limit_reached("Token limit reached"),
    unconfirmed_user("Unconfirmed user"),
    unconfirmed_user_refresh_failed("Unconfirmed user refresh failed"),
    INVALID_OAUTHTOKEN("Invalid OAuth token"),
    INVALID_OAUTHSCOPE("Invalid OAuth scope"),
    UNAUTHORISED_USER("Unauthorised user");

    public final String description;

    LoginErrorCode(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
