/*
 * Turns each login status published on OAuthLoginUtil's status subject into a JAnalyticsUtility
 * event. OAuthLoginUtil's init block subscribes it. For SSO_LOGIN_FAILURE it reads the
 * loginStatusData and exception stored on that enum entry just before the status was emitted.
 */
package com.zoho.showtime.viewer.util.api

import com.zoho.showtime.viewer.util.api.OAuthLoginUtil.OAuthLoginStatus
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent
import unnamed.LoginErrorCode
import io.reactivex.functions.Consumer as hbb

object LoginStatusConsumer : hbb<OAuthLoginStatus> {
    override fun accept(loginStatus: OAuthLoginStatus?) {
        when (loginStatus) {
            OAuthLoginStatus.SSO_LOGIN_SUCCESS -> {
                JAnalyticsUtility.trackEvent(JAnalyticsViewerEvent.SSO_LOGIN_SUCCESS)
            }

            OAuthLoginStatus.SSO_LOGIN_FAILURE -> {
                loginStatus.loginStatusData?.let {
                    // Failure data that is not a LoginErrorCode ends accept with nothing tracked.
                    // user_cancelled counts as a cancel and any other code as a failure, both with
                    // the exception message; statuses such as LOGIN_INITIATED fall to the empty
                    // else.
                    when (if (it is LoginErrorCode) it else return) {
                        LoginErrorCode.user_cancelled -> {
                            JAnalyticsUtility.trackEvent(JAnalyticsViewerEvent.SSO_LOGIN_CANCELED, it.toString(), loginStatus.exception?.message)
                        }
                        else -> {
                            JAnalyticsUtility.trackEvent(JAnalyticsViewerEvent.SSO_LOGIN_FAILED, it.toString(), loginStatus.exception?.message)
                        }
                    }
                }
            }
            OAuthLoginStatus.SSO_LOGOUT_SUCCESS -> {
                JAnalyticsUtility.trackEvent(JAnalyticsViewerEvent.SSO_LOGOUT_SUCCESS)
            }

            OAuthLoginStatus.SSO_LOGOUT_FAILURE -> {
                JAnalyticsUtility.trackEvent(JAnalyticsViewerEvent.SSO_LOGOUT_FAILED)
            }
            else -> {

            }
        }

    }
}
