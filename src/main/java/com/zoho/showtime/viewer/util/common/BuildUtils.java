/*
 * Client SDK login is reported only when the static backstage flag is set and OAuthLoginUtil also
 * reports a client login.
 */
package com.zoho.showtime.viewer.util.common;

import com.zoho.showtime.viewer.util.api.OAuthLoginUtil;

public class BuildUtils {
    public static boolean backstage;

    public static boolean isClientSDKLogin() {
        return backstage && OAuthLoginUtil.INSTANCE.getClientLogin();
    }
}
