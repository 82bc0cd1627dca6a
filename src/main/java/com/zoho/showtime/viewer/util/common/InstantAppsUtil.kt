package com.zoho.showtime.viewer.util.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.RemoteException
import android.util.Log

import com.zoho.showtime.viewer.activity.presentation.PresentationDetailsActivity
import com.zoho.showtime.viewer.activity.presentation.ViewPresentationActivity
import com.zoho.showtime.viewer.model.Session
import com.zoho.showtime.viewer.model.Talk
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsUtility
import com.zoho.showtime.viewer.util.janalytics.JAnalyticsViewerEvent

import org.json.JSONObject

import com.google.android.gms.instantapps.InstantApps
import com.google.android.gms.instantapps.PackageManagerCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object InstantAppsUtil {
    private val TAG: String = InstantAppsUtil::class.java.simpleName
    /**
     * Request code passed to showInstallPrompt, so the prompt's result reaches the activity under
     * 7000.
     */
    var FULL_APP_INSTALLATION_REQUEST = 7000
    var REFERRER = "ViewerInstantAppUtil"
    /**
     * In-memory copy of the cookie's pairs: readCookie replaces its contents, and both setCookie
     * overloads serialise the whole map back.
     */
    val cookiesMap: HashMap<String, String> by lazy {
        HashMap<String, String>()
    }
    const val sandboxVersionUsed = true

    /**
     * True when BuildUtils.backstage is set or the Instant Apps library reports an instant app.
     * The default context is the application context.
     */
    @JvmStatic
    fun isInstantApp(context: Context = ViewMoteApplication.getContext()) = BuildUtils.backstage || com.google.android.instantapps.InstantApps.isInstantApp(context)


    @JvmStatic
    fun findViewPresentationActivityIntent(context: Context): Intent {
        return if (isInstantApp(context)) {
            Intent(context, ViewPresentationActivity::class.java)
        } else {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("viewer://view_remote_presentation/")
            intent.setPackage("com.zoho.showtime.viewer")
            intent
        }
    }

    @JvmStatic
    fun findPresentationDetailsActivityIntent(context: Context): Intent {
        return if (isInstantApp(context)) {
            Intent(context, PresentationDetailsActivity::class.java)
        } else {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("viewer://remote_presentation_details/")
            intent.setPackage("com.zoho.showtime.viewer")
            intent
        }
    }

    private fun maxVersion(): Int = Build.VERSION_CODES.O

    @SuppressLint("NewApi")
    private fun readCookie() {
        var cookieStr: String? = null
        try {
            var cookies: ByteArray? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                cookies = ViewMoteApplication.getContext().packageManager.instantAppCookie
            } else {
                val instantApps: PackageManagerCompat = InstantApps.getPackageManagerCompat(ViewMoteApplication.getContext())
                cookies = instantApps.instantAppCookie
            }

            cookieStr = cookies?.let { String(it, Charsets.UTF_8) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            cookiesMap.clear()

            cookieStr?.let { str ->
                val map: HashMap<String, String>? = Gson().fromJson(str, object : TypeToken<HashMap<String, String>>() {}.type)
                map?.let { cookiesMap.putAll(it) }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            cookiesMap.clear()
        }
        VmLog.i(TAG, "readCookie :: cookieStr = $cookieStr, cookiesMap = ${cookiesMap}")
    }

    @SuppressLint("NewApi")
    private fun setCookie(key: String, value: String?, packageManager: PackageManager) {
        if (value != null && value.isNotEmpty()) {
            cookiesMap[key] = value
            val cookieContent = JSONObject(cookiesMap).toString().toByteArray(Charsets.UTF_8)
            VmLog.i(TAG, "cookiesMap :: $cookiesMap, cookieContent :: $cookieContent, size = ${cookieContent.size}, Max = ${packageManager.instantAppCookieMaxBytes}")
            if (packageManager.instantAppCookieMaxBytes >= cookieContent.size) {
                packageManager.updateInstantAppCookie(cookieContent)
            }
        }
    }

    /**
     * Only acts inside an instant app. readCookie runs first so entries already stored are merged;
     * without it, the write would keep only the entries held in memory. Exceptions are logged and
     * swallowed.
     */
    fun addCookie(key: String, value: String?) {
        try {
            if (isInstantApp(ViewMoteApplication.getContext())) {
                readCookie()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    setCookie(key, value, ViewMoteApplication.getContext().packageManager)
                } else {
                    val instantApps = InstantApps.getPackageManagerCompat(ViewMoteApplication.getContext())
                    setCookie(key, value, instantApps)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True only for an instant app viewing a session whose deliveryMode equals the BROADCAST_TALK
     * ordinal.
     */
    @JvmStatic
    fun fullInstallationRequired(context: Context, session: Session): Boolean {
        return isInstantApp(context) && (session.deliveryMode == Talk.DeliveryMode.BROADCAST_TALK.ordinal)
    }

    /**
     * Browsable VIEW of the launch URI, handed to the prompt as the intent to open after
     * installation.
     */
    private fun getPostInstallIntent(uri: Uri): Intent {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.data = uri
        return intent
    }

    @JvmStatic
    fun installFullApp(activity: Activity, launchUrl: String) {
        val uri = Uri.parse(launchUrl)
        installFullApp(activity, uri)
    }

    @JvmStatic
    fun installFullApp(activity: Activity, launchUri: Uri) {
        InstantApps.showInstallPrompt(activity, getPostInstallIntent(launchUri), FULL_APP_INSTALLATION_REQUEST, REFERRER)
    }

    @SuppressLint("NewApi")
    private fun clearCookies() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ViewMoteApplication.getContext().packageManager.clearInstantAppCookie()
        } else {
            val instantApps: PackageManagerCompat = InstantApps.getPackageManagerCompat(ViewMoteApplication.getContext())
            instantApps.setInstantAppCookie(null as ByteArray?)
        }
        VmLog.i(TAG, "clearCookies :: Done")
    }

    /**
     * Migrate all saved instant app cookies into Viewer preference. Then cookie will be cleared.
     */
    fun migrateCookiesToPreferences() {
        try {
            // Runs only for an installed build below Android O that has not yet recorded a
            // successful migration.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && !isInstantApp(ViewMoteApplication.getContext()) && !ViewMoteUtil.isInstantAppPrefMigrationSuccess()) {
                readCookie()
                VmLog.i(TAG, "migrateCookiesToPreferences :: $cookiesMap")
                // With an empty cookie, the success flag stays unset, so the next call checks
                // again.
                if (cookiesMap.isNotEmpty()) {
                    cookiesMap.forEach {
                        ViewMoteUtil.savePreference(it.key, it.value)
                    }
                    JAnalyticsUtility.trackEvent(JAnalyticsViewerEvent.MIGRATE_INSTANT_APP_COOKIES_TO_PREFERENCES, "SDK_INT = ${Build.VERSION.SDK_INT}", cookiesMap.keys.toString())
                    clearCookies()// Once migration is done, the cookie is cleaned up.
                    ViewMoteUtil.setInstantAppPrefMigrationSuccess(true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * PackageManagerCompat twin used below Android O. It has the same empty-value and size checks,
     * with the limit taken from instantAppCookieMaxSize.
     */
    private fun setCookie(key: String, value: String?, instantApps: PackageManagerCompat) {
        if (value != null && value.isNotEmpty()) {
            cookiesMap.put(key, value)
            val cookieContent = JSONObject(cookiesMap).toString().toByteArray(Charsets.UTF_8)
            VmLog.i(TAG, "cookiesMap :: $cookiesMap, cookieContent :: $cookieContent, size = ${cookieContent.size}, Max = ${instantApps.instantAppCookieMaxSize}")
            if (instantApps.instantAppCookieMaxSize >= cookieContent.size) {
                instantApps.setInstantAppCookie(cookieContent)
            }
        }
    }

}
