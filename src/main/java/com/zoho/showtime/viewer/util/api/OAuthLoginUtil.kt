/*
 * Wraps the IAM OAuth2 SDK for the viewer. init configures it from string resources,
 * showOAuthLogin opens the account chooser, and login and logout outcomes are published as
 * OAuthLoginStatus values on one lazily created PublishSubject that LoginStatusConsumer listens
 * to. Each status is an enum singleton whose loginStatusData and exception fields are set just
 * before onNext, so those fields are shared state that subscribers read during delivery. The
 * pexLoginConfig variants build an OauthToken whose TokenProvider pulls access tokens from the
 * SDK. After login, the user's zuid, name, e-mail, photo and DCL domain data are saved through
 * ViewMoteUtil.
 */
package com.zoho.showtime.viewer.util.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import com.zoho.showtime.viewer.activity.common.BaseActivity
import com.zoho.showtime.viewer.activity.login.LoginActivity
import com.zoho.showtime.viewer.util.common.BuildUtils
import com.zoho.showtime.viewer.util.common.runAsync
import com.zoho.showtime.viewer.util.common.ViewMoteApplication
import com.zoho.showtime.viewer.util.common.ViewMoteUtil
import com.zoho.showtime.viewer.util.common.VmLog
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent
import unnamed.AccountChooserFragment
import unnamed.DclData
import unnamed.ErrorReporter
import unnamed.IAMOAuth2SDK
import unnamed.IAMToken
import unnamed.IAMUser
import unnamed.IamConfig
import unnamed.IamLogoutHelper
import unnamed.LoginErrorCode
import unnamed.LogMessageBuilder
import unnamed.OauthToken
import unnamed.PermissionStateHolder
import unnamed.ResourceType
import unnamed.ResourceUtils
import io.reactivex.Single
import unnamed.TokenFetchListener
import unnamed.TokenProvider
import unnamed.TokenRefresher
import unnamed.WmsPexAdapter
import io.reactivex.subjects.PublishSubject
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.reactivex.subjects.Subject
import java.util.HashMap

object OAuthLoginUtil {
    private val TAG = OAuthLoginUtil::class.java.simpleName

    private val ZOHO_SHOWTIME = "ZohoShowTime"
    private val USER_API = "userapi"
    private val ALL = "ALL"

    const val AUTHORIZATION = "Authorization"
    const val ZOHO_OAUTHTOKEN = "Zoho-oauthtoken"
    const val TOKEN = "authtoken"

    /**
     * Fixed at false, so showLogin always takes the OAuth path and getAuthTokenLoginSetup reports
     * false.
     */
    private val authTokenLoginSetup = false

    private val SERVICE_NAME = "ZohoShowtime"
    const val COMMA = ","

    const val CONTACTS_SCOPES = "aaaserver.profile.READ,ZohoContacts.userphoto.READ,ZohoContacts.contactapi.READ"
    private val JPROXY_SCOPES = "JProxy.jmobileapi.ALL"

    /**
     * Comma-joined scope list of SERVICE_NAME followed by ".<api>.<OPERATION>" entries, ending
     * with JPROXY_SCOPES with no trailing comma; init passes it to the SDK as the default scopes.
     */
    private val VIEWER_OAUTH_SCOPES = SERVICE_NAME + ".userapi.CREATE" + COMMA +
            SERVICE_NAME + ".userapi.UPDATE" + COMMA +
            SERVICE_NAME + ".userapi.READ" + COMMA +
            SERVICE_NAME + ".sessionapi.CREATE" + COMMA +
            SERVICE_NAME + ".sessionsettingsapi.READ" + COMMA +
            SERVICE_NAME + ".talkapi.READ" + COMMA +
            SERVICE_NAME + ".resourceapi.READ" + COMMA +
            SERVICE_NAME + ".pollapi.READ" + COMMA +
            SERVICE_NAME + ".questionapi.READ" + COMMA +
            SERVICE_NAME + ".questionapi.CREATE" + COMMA +
            SERVICE_NAME + ".audienceapi.READ" + COMMA +
            SERVICE_NAME + ".audienceapi.UPDATE" + COMMA +
            SERVICE_NAME + ".engagementapi.READ" + COMMA +
            SERVICE_NAME + ".engagementapi.UPDATE" + COMMA +
            SERVICE_NAME + ".engagementapi.CREATE" + COMMA +
            SERVICE_NAME + ".feedbackapi.CREATE" + COMMA +
            SERVICE_NAME + ".feedbackapi.READ" + COMMA +
            SERVICE_NAME + ".pollcollectionapi.CREATE" + COMMA +
            SERVICE_NAME + ".pollcollectionapi.READ" + COMMA +
            SERVICE_NAME + ".pollcollectionapi.UPDATE" + COMMA +
            SERVICE_NAME + ".chatapi.READ" + COMMA +
            SERVICE_NAME + ".chatapi.CREATE" + COMMA +
            JPROXY_SCOPES

    /**
     * Set by callers through setLoginRequired; isLoginPromptRequired combines it with isLoggedIn.
     */
    private var loginRequired = false
    private var clientLogin = false

    /**
     * These getters expose the constants and flags as Java-style methods.
     */
    fun getAUTHORIZATION(): String = AUTHORIZATION

    fun getAuthTokenLoginSetup(): Boolean = authTokenLoginSetup

    fun getClientLogin(): Boolean = clientLogin

    fun getLoginRequired(): Boolean = loginRequired

    fun getALL(): String = ALL

    fun getTAG(): String = TAG

    fun getSERVICE_NAME(): String = SERVICE_NAME

    fun getUSER_API(): String = USER_API

    fun getZOHO_SHOWTIME(): String = ZOHO_SHOWTIME

    fun getZOHO_OAUTHTOKEN(): String = ZOHO_OAUTHTOKEN

    fun getVIEWER_OAUTH_SCOPES(): String = VIEWER_OAUTH_SCOPES

    fun setClientLogin(clientLogin: Boolean) {
        OAuthLoginUtil.clientLogin = clientLogin
    }

    fun setLoginRequired(loginRequired: Boolean) {
        OAuthLoginUtil.loginRequired = loginRequired
    }

    /**
     * Builds the PEX OauthToken with a provider that, on every read of token, asks the SDK
     * synchronously for the WMS token and yields it only when its code is LoginErrorCode.OK,
     * otherwise null. Returns null while the application context is unavailable.
     */
    fun pexLoginConfig(token: String): OauthToken? {
        val context = ViewMoteApplication.getContext()
        if (context != null) {
            val oauthToken = OauthToken.getInstance(token, object : TokenProvider {
                override val token: OauthToken?
                    get() {
                        val iamOAuth2SDK = IAMOAuth2SDK.getInstance(context)
                        val iamToken = iamOAuth2SDK.tokenForWMS
                        LogMessageBuilder.logValue("OauthUpdateHandler :: getToken :: iamToken = ", iamToken, TAG)
                        return if (iamToken.code == LoginErrorCode.OK) {
                            OauthToken(iamToken.accessToken, iamToken.expiresIn)
                        } else null
                    }
            })
            // Every pexLoginConfig variant tags the token with the same three constants.
            oauthToken.service = ZOHO_SHOWTIME
            oauthToken.user = USER_API
            oauthToken.all = ALL
            return oauthToken
        }
        return null
    }

    /**
     * Callback handed to onTokenFetchRunnable; there only execute(IAMToken?) is called, on a
     * successful fetch.
     */
    interface LoginRunnable {
        fun execute(iamToken: IAMToken?)
        fun execute(bundle: Bundle)
    }

    /**
     * A null bitmap clears any previously stored picture, while a fetched one is stored
     * base64-encoded.
     */
    fun saveApiPhoto(zuid: String) {
        var bitmap = APIUtility.INSTANCE.getVmUserPicAuthenticated(zuid)
        if (bitmap != null) {
            val stringProfilePic = ViewMoteUtil.encodeTobase64(bitmap)
            ViewMoteUtil.saveUserProfilePic(stringProfilePic)
        } else ViewMoteUtil.clearUserProfilePic()
    }

    /**
     * Unlike saveApiPhoto, a null bitmap from the SDK leaves the stored picture untouched, while a
     * fetch failure clears it; a null user does nothing.
     */
    fun saveSsoPhoto(context: Context, user: IAMUser?){
        user?.fetchPhoto(context, object : IAMUser.PhotoListener{
            override fun photoFetchFailed(message: String?) {
                VmLog.e(TAG, "photoFetchFailed - postLogin - UserProfilePic :: $message")
                ViewMoteUtil.clearUserProfilePic()
            }

            override fun photoFetched(bitmap: Bitmap?) {
                VmLog.e(TAG, "photoFetched - postLogin - UserProfilePic :: ${bitmap?.byteCount}")
                if (bitmap != null)
                    ViewMoteUtil.saveUserProfilePic(ViewMoteUtil.encodeTobase64(bitmap))
            }
        })
    }

    /**
     * The provider getter here starts an asynchronous fetch and returns null at once. The fetched
     * token reaches the PEX side later through onNewWMSTokenReceived, and a failed fetch is only
     * logged and tracked.
     */
    fun pexLoginConfigAsync(token: String): OauthToken? {
        val context = ViewMoteApplication.getContext()
        if (context != null) {
            val oauthToken = OauthToken.getInstance(token, object : TokenProvider {
                override val token: OauthToken?
                    get() {
                        VmLog.i(TAG, "OauthUpdateHandler :: getToken")
                        IAMOAuth2SDK.getInstance(context).fetchToken(object : TokenFetchListener {
                            override fun onTokenFetchComplete(iamToken: IAMToken?) {
                                val token = iamToken?.accessToken
                                val expiresIn = iamToken?.expiresIn
                                VmLog.i(TAG, "OauthUpdateHandler = onTokenFetchComplete :: $iamToken")
                                onNewWMSTokenReceived(token, expiresIn)
                            }

                            override fun onTokenFetchFailed(errorCode: LoginErrorCode?) {
                                VmLog.i(TAG, "onTokenFetchFailed :: ${errorCode?.name}, desc :: ${errorCode?.description}")
                                JAnalyticsUtility.trackEvent(JAnalyticsViewerEvent.PEX_HANDLER_OAUTH_FETCH_FAILED)
                            }

                            override fun onTokenFetchInitiated() {

                            }

                        })
                        return null
                    }
            })
            oauthToken.service = ZOHO_SHOWTIME
            oauthToken.user = USER_API
            oauthToken.all = ALL
            return oauthToken
        }
        return null
    }

    /**
     * Like pexLoginConfig, but any exception from tokenForWMS becomes a null token, and the result
     * goes through onOAuthBundleReceived, which wraps accessToken and expiresIn without looking at
     * the token's code.
     */
    fun pexLoginConfigBlockingAsync(token: String): OauthToken? {
        val context = ViewMoteApplication.getContext()
        if (context != null) {
            val oauthToken = OauthToken.getInstance(token, object : TokenProvider {
                override val token: OauthToken?
                    get() {
                        VmLog.i(TAG, "OauthUpdateHandler :: getToken")
                        val iamToken: IAMToken? = try {
                            val iamOAuth2SDK = IAMOAuth2SDK.getInstance(context)
                            iamOAuth2SDK.tokenForWMS
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        LogMessageBuilder.logValue("OauthUpdateHandler :: blockingGet iamToken = ", iamToken, TAG)
                        return onOAuthBundleReceived(iamToken)
                    }
            })
            oauthToken.service = ZOHO_SHOWTIME
            oauthToken.user = USER_API
            oauthToken.all = ALL
            return oauthToken
        }
        return null
    }

    /**
     * The log shows "***" in place of the access token, or null when there is none.
     */
    fun onOAuthBundleReceived(iamToken: IAMToken?): OauthToken? {
        return if (iamToken != null) {
            val token = iamToken.accessToken
            val expiresIn = iamToken.expiresIn
            VmLog.i(TAG, "onOAuthBundleReceived :: getToken :: iamToken = [${token?.let { "***" }}, $expiresIn]")
            OauthToken(token, expiresIn)
        } else null
    }

    /**
     * Pushes the token to WmsPexAdapter only when expiresIn is known; with a null expiresIn
     * nothing is updated, even if a token string arrived.
     */
    fun onNewWMSTokenReceived(oAuthToken: String?, expiresIn: Long?) {
        LogMessageBuilder.logText("OauthUpdateHandler = oAuthToken :: ", oAuthToken?.let { "***" }, TAG)
        LogMessageBuilder.logValue("OauthUpdateHandler = expiresIn millis_remaining :: ", expiresIn, TAG)
        expiresIn?.let {
            VmLog.i(TAG, "OauthUpdateHandler = WMSPEXAdapter.updateOauthToken :: $it")
            WmsPexAdapter.updateOauthToken(oAuthToken, it)
        }
    }

    /**
     * Fetches a token for the current user through IamLogoutHelper and runs the runnable with it
     * on success. A failure, including an exception thrown while starting the fetch, is only
     * reported or logged, and the runnable is not run.
     */
    fun onTokenFetchRunnable(context: Context, runnable: LoginRunnable) {
        val iamOAuth2SDK: IAMOAuth2SDK = IAMOAuth2SDK.getInstance(context)
        val tokenFetchListener = object : TokenFetchListener {
            override fun onTokenFetchComplete(iamToken: IAMToken?) {
                VmLog.e(TAG, "loadUrl :: onTokenFetchComplete")
                runnable.execute(iamToken)
            }

            override fun onTokenFetchFailed(errorCode: LoginErrorCode?) {
                LogMessageBuilder.logDetail("loadUrl :: onTokenFetchFailed :: ", errorCode, TAG)
            }

            override fun onTokenFetchInitiated() {
                VmLog.i(TAG, "loadUrl :: onTokenFetchInitiated")
            }
        }
        val iamLogoutHelper = IamLogoutHelper.logout(iamOAuth2SDK.getContext())
        try {
            iamLogoutHelper.fetchToken(IAMOAuth2SDK.getInstance(context).currentUser, false, false, tokenFetchListener)
        } catch (e: Exception) {
            ErrorReporter.report(e)
            // Routes the exception into the same failure path, with an error code that
            // ResourceUtils derives from the exception message.
            tokenFetchListener.onTokenFetchFailed(ResourceUtils.getErrorCode(e.message))
        }
    }

    /**
     * isChinaDomain becomes true only for the CN entry of APIUtility.Domain and false for any
     * other stored domain; with no stored choice the flag keeps its current value.
     */
    private fun chooseAccountDomain(context: Context){
        ViewMoteUtil.getVmDomainSelected()?.let {
            when (it) {
                APIUtility.Domain.ZOHO_COM_CN -> IAMOAuth2SDK.getInstance(context).isChinaDomain = true
                else -> IAMOAuth2SDK.getInstance(context).isChinaDomain = false
            }
        }

    }

    fun showLogin(activity: BaseActivity) {
        VmLog.i(TAG, "showLogin :: from ${activity.localClassName}, authTokenLoginSetup = $authTokenLoginSetup")
        if (authTokenLoginSetup) {
            showAuthTokenLogin(activity)
        } else {
            showOAuthLogin(activity)
        }
    }

    /**
     * Created on first access by getLoginStatusSubject; every status emission in this object goes
     * through it.
     */
    private var loginStatusSubject: Subject<OAuthLoginStatus>? = null

    /**
     * A PublishSubject does not replay, so a subscriber sees only statuses emitted after it
     * subscribes.
     */
    fun getLoginStatusSubject(): Subject<OAuthLoginStatus>? {
        if (loginStatusSubject == null) {
            loginStatusSubject = PublishSubject.create<OAuthLoginStatus>()
        }
        return loginStatusSubject
    }

    /**
     * Runs when the object is first used and subscribes LoginStatusConsumer. It must stay below
     * the loginStatusSubject declaration: initializers and init blocks run in source order, so a
     * null initializer placed later would discard the subscribed subject.
     */
    init {
        getLoginStatusSubject()?.subscribe(LoginStatusConsumer)
    }

    /**
     * isAuthTokenLoggedIn is only logged; LoginActivity starts in either case.
     */
    private fun showAuthTokenLogin(activity: BaseActivity) {
        VmLog.i(TAG, "showAuthTokenLogin :: isAuthTokenLoggedIn = ${isAuthTokenLoggedIn()}")
        LoginActivity.startLoginForResult(activity as Activity)
    }

    /**
     * A null bitmap ends the Single with onError.
     */
    fun getPhoto(context: Context) : Single<Bitmap> {
        return Single.create {
            IAMOAuth2SDK.getInstance(context).currentUser.fetchPhoto(context, object : IAMUser.PhotoListener {
                override fun photoFetchFailed(message: String?) {
                    VmLog.e(TAG, "photoFetchFailed - postLogin - UserProfilePic :: $message")
                    // A null failure message gives a Throwable with a null message.
                    it.onError(Throwable(message))
                }

                override fun photoFetched(bitmap: Bitmap?) {
                    LogMessageBuilder.logDetail("photoFetched - postLogin - UserProfilePic :: ", bitmap, TAG)
                    if (bitmap != null) it.onSuccess(bitmap) else it.onError(Throwable("photoFetched :: bitmap is null"))
                }

            })
        }
    }

    /**
     * Opens the SDK account chooser as a fragment with no view; outcomes come back only through
     * the listener, which turns them into OAuthLoginStatus emissions.
     */
    private fun showOAuthLogin(activity: BaseActivity) {
        VmLog.i(TAG, "showOAuthLogin :: isUserSignedIn = ${IAMOAuth2SDK.getInstance(activity).isUserSignedIn}")
        // The domain flag is set before prepareSignIn and the chooser, so both run with the stored
        // domain choice.
        chooseAccountDomain(activity)
        val extras = HashMap<String, String>()
        extras["is_android"] = "true"
        val iamOAuth2SDK = IAMOAuth2SDK.getInstance(activity)
        val listener: TokenFetchListener = object : TokenFetchListener {
            override fun onTokenFetchComplete(iamToken: IAMToken?) {
                val oAuthToken = getOauthTokenFromBundle(iamToken)
                VmLog.i(TAG, "onTokenFetchComplete :: $iamToken")
                VmLog.i(TAG, "oAuthToken :: ${oAuthToken?.let { "***" }}")
                // User data and DCL data are saved before SSO_LOGIN_SUCCESS is emitted, so a
                // subscriber reacting to success can read the stored zuid, name, e-mail and
                // domain.
                runAsync {
                    val currentUser = IAMOAuth2SDK.getInstance(activity).currentUser
                    saveUserData(activity, currentUser)
                    saveDclData(activity, currentUser)
                    VmLog.e(TAG, "APIUtility.initServer & PEXUtility.freshStartPex not called from onTokenFetchComplete :: onPostLoginSuccess :: ${activity.localClassName}")
                    LogMessageBuilder.logValue("currentUser = ", currentUser, TAG)
                    // The token travels on the shared enum entry and must be set before onNext,
                    // because the subject delivers to LoginStatusConsumer during that call.
                    OAuthLoginStatus.SSO_LOGIN_SUCCESS.loginStatusData = iamToken
                    getLoginStatusSubject()?.onNext(OAuthLoginStatus.SSO_LOGIN_SUCCESS)
                    VmLog.i(TAG, "getLoginStatusSubject()?.onNext(OAuthLoginStatus.SSO_LOGIN_SUCCESS)")
                }
            }

            override fun onTokenFetchFailed(errorCode: LoginErrorCode?) {
                VmLog.i(TAG, "onTokenFetchFailed :: ${errorCode?.description}, code = ${errorCode?.name}")
                // Both fields are set before onNext because LoginStatusConsumer reads them during
                // delivery to choose between the cancelled and failed events; a null errorCode
                // leaves loginStatusData null, and then nothing is tracked.
                OAuthLoginStatus.SSO_LOGIN_FAILURE.loginStatusData = errorCode
                OAuthLoginStatus.SSO_LOGIN_FAILURE.exception = Exception(errorCode?.description)
                getLoginStatusSubject()?.onNext(OAuthLoginStatus.SSO_LOGIN_FAILURE)
            }

            override fun onTokenFetchInitiated() {
                VmLog.i(TAG, "onTokenFetchInitiated :: ")
                // Emits LOGIN_INITIATED, which LoginStatusConsumer ignores.
                loginUnderProgress()
            }
        }

        iamOAuth2SDK.prepareSignIn()

        val iamConfig = IamConfig.getIamConfig()
        val loginId = iamConfig.loginId
        // A login id preset in IamConfig is passed in the extras, with u_readonly carrying the
        // config's read-only flag as "true" or "false".
        if (loginId != null) {
            extras["login_id"] = loginId
            extras["u_readonly"] = iamConfig.isReadOnly.toString()
        }

        // show chooser
        val chooserFragment = AccountChooserFragment.newInstance(listener, extras)
        val transaction = activity.fragmentManager.beginTransaction()
        transaction.add(chooserFragment, "ZACC_CHOOSER")
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state, where commit would throw IllegalStateException.
        transaction.commitAllowingStateLoss()
    }

    private fun logout(context: Context, logoutListener: IAMOAuth2SDK.LogoutListener) {
        val iamLogoutHelper = IamLogoutHelper.logout(IAMOAuth2SDK.getInstance(context).getContext())
        iamLogoutHelper.logout(IAMOAuth2SDK.getInstance(context).currentUser, logoutListener)
    }

    /**
     * With no signed-in user, SSO_LOGOUT_SUCCESS is emitted at once and the helper is not called.
     * Each logout status clears loginStatusData so data from an earlier emission isn't seen.
     */
    fun logout(context: Context) {
        if (!IAMOAuth2SDK.getInstance(context).isUserSignedIn) {
            VmLog.e(TAG, "IAMOAuth2SDK isUserSignedIn = false")
            OAuthLoginStatus.SSO_LOGOUT_SUCCESS.loginStatusData = null
            getLoginStatusSubject()?.onNext(OAuthLoginStatus.SSO_LOGOUT_SUCCESS)
            return
        }
        logout(context, object : IAMOAuth2SDK.LogoutListener {
            override fun onLogoutFailed() {
                VmLog.i(TAG, "onLogoutFailed")
                OAuthLoginStatus.SSO_LOGOUT_FAILURE.loginStatusData = null
                getLoginStatusSubject()?.onNext(OAuthLoginStatus.SSO_LOGOUT_FAILURE)
            }

            override fun onLogoutSuccess() {
                VmLog.i(TAG, "onLogoutSuccess")
                OAuthLoginStatus.SSO_LOGOUT_SUCCESS.loginStatusData = null
                getLoginStatusSubject()?.onNext(OAuthLoginStatus.SSO_LOGOUT_SUCCESS)
            }
        })
    }

    /**
     * Both permission runnables open the same OAuth login, so granting or denying
     * READ_CONTACT_PERMISSION leads to the same login screen.
     */
    private fun showOneAuthLogin(activity: BaseActivity) {
        if (ViewMoteUtil.isOneAuthApplicable()) {
            PermissionStateHolder.initReadContactPermissionRunnables()
            PermissionStateHolder.Permission.READ_CONTACT_PERMISSION.setPermissionSuccessRunnable { showOAuthLogin(activity) }
            PermissionStateHolder.Permission.READ_CONTACT_PERMISSION.setPermissionFailureRunnable { showOAuthLogin(activity) }
            PermissionStateHolder.permissionRequiredState.set(PermissionStateHolder.Permission.READ_CONTACT_PERMISSION)
        } else {
            VmLog.i(TAG, "showOneAuthLogin :: OneAuth app not applicable..!")
            showOAuthLogin(activity)
        }
    }

    /**
     * Calls logout only when a user is signed in, so unlike a direct logout call, no
     * SSO_LOGOUT_SUCCESS is emitted when nobody is signed in.
     */
    fun asyncLogout(context: Context) {
        runAsync {
            if (IAMOAuth2SDK.getInstance(context).isUserSignedIn) {
                logout(context)
            }
        }
    }

    /**
     * The auth-token check runs first and short-circuits; either a non-empty stored auth token or
     * an SDK sign-in counts.
     */
    fun isLoggedIn(): Boolean {
        return isAuthTokenLoggedIn() || isOAuthLoggedIn()
    }

    fun isAuthTokenLoggedIn(): Boolean {
        return ViewMoteUtil.getAuthToken().isNotEmpty()
    }

    fun isOAuthLoggedIn(): Boolean {
        // Backstage builds never count as OAuth logged in, and neither does a missing application
        // context.
        if (BuildUtils.backstage) return false
        val context = ViewMoteApplication.getContext()
        if (context != null) {
            val loggedIn = IAMOAuth2SDK.getInstance(context).isUserSignedIn
            VmLog.i(TAG, "IAMOAuth2SDK loggedIn :: $loggedIn")
            return loggedIn
        }
        return false
    }

    /**
     * Example: loginRequired true with no auth token and no SDK user gives true; once either login
     * exists, or when loginRequired is false, it gives false.
     */
    fun isLoginPromptRequired(): Boolean {
        return loginRequired && !isLoggedIn()
    }

    /**
     * Returns false without a context, while offline, during client SDK login, or with no current
     * user. Otherwise it returns the negated isTokenValid result, and an exception there counts as true.
     */
    fun isOAuthRequiresLogout(): Boolean {
        ViewMoteApplication.getContext()?.let{ context ->
            if (ViewMoteUtil.isNetworkConnected() && !BuildUtils.isClientSDKLogin()) {
                IAMOAuth2SDK.getInstance(context).currentUser?.let{
                    val removeToken = try {
                        !IAMOAuth2SDK.getInstance(context).isTokenValid(it)
                    }catch (e : Exception){
                        e.printStackTrace()
                        true
                    }
                    VmLog.e(TAG, "checkAndLogout : $removeToken, isUserSignedIn = ${IAMOAuth2SDK.getInstance(context).isUserSignedIn}")
                    return removeToken
                }
            }
        }
        return false
    }

    /**
     * Each user getter returns an empty string when there is no current user or the field is null.
     */
    fun getUserName(): String {
        return IAMOAuth2SDK.getInstance(ViewMoteApplication.getContext()).currentUser?.displayName.orEmpty()
    }

    fun getUserEmail(): String {
        return IAMOAuth2SDK.getInstance(ViewMoteApplication.getContext()).currentUser?.email.orEmpty()
    }

    fun getLoggedInUserEmail(context: Context): String {
       return IAMOAuth2SDK.getInstance(context).currentUser?.email.orEmpty()
    }

    fun getUserZuid(): String {
        return IAMOAuth2SDK.getInstance(ViewMoteApplication.getContext()).currentUser?.zuid.orEmpty()
    }

    /**
     * Takes only the access token string; a null IAMToken gives null.
     */
    fun getOauthTokenFromBundle(iamToken: IAMToken?): String? {
        val oAuthToken = iamToken?.accessToken
        return oAuthToken
    }

    /**
     * Saves the same user and DCL data as the chooser's success path but emits no login status.
     */
    fun onPostLoginSuccess(context: Activity){
        runAsync {
            val user = IAMOAuth2SDK.getInstance(context).currentUser
            saveUserData(context, user)
            saveDclData(context, user)
            VmLog.e(TAG, "APIUtility.initServer & PEXUtility.freshStartPex not called from onTokenFetchComplete :: onPostLoginSuccess :: ${context.localClassName}")
        }
    }

    /**
     * Authentication is marked valid even when user is null. The user's zuid, name and e-mail are
     * kept for the screens that show them; a photo failure is swallowed so login data saving goes on.
     */
    fun saveUserData(context: Context, user: IAMUser?) {
        LogMessageBuilder.logValue("saveUserData :: ", user, TAG)
        ViewMoteUtil.setAuthenticationValid(true)
        if (user != null) {
            ViewMoteUtil.saveUserZuid(user.zuid)
            ViewMoteUtil.saveVmUserName(user.displayName)
            ViewMoteUtil.saveUserEmailId(user.email)
            try {
                saveApiPhoto(user.zuid)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The body runs on each subscription, starting a fresh fetch. Success delivers the IAMToken;
     * failure ends the Single with an Exception carrying the error description and then tracks an
     * analytics event with the code and description.
     */
    fun getTokenForWms(context: Context): Single<IAMToken> {
        return Single.create {
            val iamOAuth2SDK: IAMOAuth2SDK = IAMOAuth2SDK.getInstance(context)
            val tokenFetchListener = object : TokenFetchListener {
                override fun onTokenFetchComplete(iamToken: IAMToken?) {
                    VmLog.i(TAG, "getTokenForWms :: onTokenFetchComplete :: IAMToken = $iamToken, " +
                            "${DclData.getDclData(IamConfig.getIamConfig().zuid, IAMOAuth2SDK.getInstance(context).currentUser.location)}")
                    it.onSuccess(iamToken!!)
                }

                override fun onTokenFetchFailed(errorCode: LoginErrorCode?) {
                    VmLog.e(TAG, "getTokenForWms :: onTokenFetchFailed")
                    it.onError(Exception(errorCode?.description))
                    JAnalyticsUtility.trackEvent(JAnalyticsViewerEvent.SSO_WMS_ASYNC_OAUTH_FETCH_FAILED, errorCode?.toString(), errorCode?.description)
                }

                override fun onTokenFetchInitiated() {
                    VmLog.d(TAG, "getTokenForWms :: onTokenFetchInitiated")
                }
            }
            iamOAuth2SDK.fetchToken(tokenFetchListener)
        }
    }

    /**
     * Starts from the stored domain choice, isPfx "false" and an empty location, then takes values
     * from the DclData of the SDK's current user.
     */
    private fun saveDclData(context: Activity, user: IAMUser) {
        var baseDomain = ViewMoteUtil.getVmDomainSelected().toString()
        var pfx = "false"
        var location = ""
        try {
            val dclData = DclData.getDclData(IamConfig.getIamConfig().zuid, IAMOAuth2SDK.getInstance(context).currentUser.location)
            VmLog.i(TAG, "saveDclData :: $dclData")
            if (dclData != null) {
                VmLog.d(TAG, "DclData :: baseDomain = ${dclData.baseDomain}, isPfx = ${dclData.isPfx}, location = ${dclData.location}")
                // isBlank() != false is true both for null, where the safe call yields null, and
                // for blank text, so null or "  " keeps the stored domain and any other text
                // replaces it.
                baseDomain = if (dclData.baseDomain?.isBlank() != false) baseDomain else dclData.baseDomain
                pfx = dclData.isPfx.toString()
                location = if (dclData.location?.isBlank() != false) "" else dclData.location
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The finally block stores all four values even when the lookup throws, so a failure
            // saves the defaults.
            ViewMoteUtil.saveLoggedInDclBd(context, baseDomain)
            ViewMoteUtil.saveDclBd(context, baseDomain)
            ViewMoteUtil.saveIsPfx(context, pfx)
            ViewMoteUtil.saveDclPfx(context, location)
        }
    }

    fun initZAnalytics(context: Context){
        // LocalBroadcastManager keeps this broadcast inside the app process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("janalytics_local_broadcast")
                .putExtra("janalytics_broadcast_type", 2))
    }

    /**
     * Configures the SDK from string resources and returns at once in backstage builds.
     */
    fun init(context: Context) {
        if (BuildUtils.backstage) return

        val iamOAuth2SDK = IAMOAuth2SDK.getInstance(context)
        val scopes = VIEWER_OAUTH_SCOPES
        val isLoginAccount = VmLog.debugMode
        val iamContext = iamOAuth2SDK.context
        // A missing c_id or iam_server_url resource gives id 0 and so a null value.
        val clientIdRes = ResourceUtils.getIdentifier(ResourceType.string, "c_id", iamContext)
        val clientId = if (clientIdRes != 0) iamContext.resources.getString(clientIdRes) else null
        val iamServerUrlRes = iamContext.resources.getIdentifier("iam_server_url", "string", iamContext.packageName)
        val iamServerUrl = if (iamServerUrlRes != 0) iamContext.resources.getString(iamServerUrlRes) else null
        val redirectUrlRes = iamContext.resources.getIdentifier("redir_url", "string", iamContext.packageName)
        val redirectUrl = iamContext.resources.getString(redirectUrlRes)
        IamConfig.getIamConfig().setClientId(clientId)
        IamConfig.getIamConfig().setServerUrl(iamServerUrl!!.trim())
        if (redirectUrl.endsWith("://")) {
            IamConfig.getIamConfig().setRedirectUrl(redirectUrl)
        } else {
            IamConfig.getIamConfig().setRedirectUrl("$redirectUrl://")
        }
        IamConfig.Builder.getBuilder().setDefaultScopes(scopes)
        // A new TokenRefresher is started on every init call.
        TokenRefresher(iamOAuth2SDK).start()
        val locationMeta = ResourceUtils.getStringFromResource(iamOAuth2SDK.context, "X-Location-Meta")
        IamConfig.getIamConfig().setLocationMeta(iamOAuth2SDK.context, locationMeta)
        IamConfig.getIamConfig().setDebug(true)
    }

    /**
     * Each entry is a single shared instance, so exception and loginStatusData are global per
     * status and overwritten by each emission; readers have to take them during delivery, before
     * that status is emitted again.
     */
    enum class OAuthLoginStatus {
        SSO_LOGIN_SUCCESS,
        SSO_LOGIN_FAILURE,
        SSO_LOGOUT_SUCCESS,
        SSO_LOGOUT_FAILURE,

        LOGIN_INITIATED,

        CLIENT_LOGIN_SUCCESS,
        CLIENT_LOGIN_FAILURE,
        CLIENT_LOGOUT_SUCCESS,
        CLIENT_LOGOUT_FAILURE;

        var exception: Exception? = null
        var loginStatusData: Any? = null
    }

    /**
     * Clears loginStatusData first so LOGIN_INITIATED never carries leftover data.
     */
    fun loginUnderProgress(){
        OAuthLoginStatus.LOGIN_INITIATED.loginStatusData = null
        getLoginStatusSubject()?.onNext(OAuthLoginStatus.LOGIN_INITIATED)
    }

}
