/*
 * Maps a stored integer theme choice to VmTheme and then to one of four style resources.
 * Activities apply that style when created, and they recreate to pick up a change. Themed colors
 * and drawables are read through attribute lookups. The start helpers launch activities with no
 * transition animation, and the auto-theme reset copies the permanent theme back into the current
 * one.
 */
package com.zoho.showtime.viewer.util.common

import com.zoho.showtime.viewer.R

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue

import androidx.fragment.app.Fragment

object ThemeUtils {
    const val OPTIMAL_LIGHT_SENSOR_VALUE = 5

    @JvmStatic
    fun startActivity(activity: Activity?, intent: Intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            activity?.overridePendingTransition(0, 0)
            activity?.startActivity(intent)
            activity?.overridePendingTransition(0, 0)
        } else {
            activity?.startActivity(intent)
        }
    }

    @JvmStatic
    fun startActivityForResult(activity: Activity?, fragment: Fragment, intent: Intent, requestCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            activity?.overridePendingTransition(0, 0)
            fragment.startActivityForResult(intent, requestCode)
            activity?.overridePendingTransition(0, 0)
        } else {
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    @JvmStatic
    fun startActivityForResult(activity: Activity, intent: Intent, requestCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            activity.overridePendingTransition(0, 0)
            activity.startActivityForResult(intent, requestCode)
            activity.overridePendingTransition(0, 0)
        } else {
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /* enum of themes */
    enum class VmTheme(val numVal: Int) {
        THEME_DEFAULT(0),
        THEME_LIGHT(1),
        THEME_DARK(2),
        THEME_LIGHT_POLL_DIALOG(3),
        THEME_DARK_POLL_DIALOG(4);

        companion object {
            @JvmStatic
            fun fromInteger(value: Int): VmTheme {
                return when (value) {
                    0 -> THEME_DEFAULT
                    1 -> THEME_LIGHT
                    2 -> THEME_DARK
                    3 -> THEME_LIGHT_POLL_DIALOG
                    4 -> THEME_DARK_POLL_DIALOG
                    else -> THEME_DEFAULT
                }
            }
        }
    }

    @JvmStatic
    fun changeToTheme(activity: Activity) {
        val themeVal = ViewMoteUtil.getVmTheme(activity)
        var theme = VmTheme.fromInteger(themeVal)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            activity.recreate()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun onActivityCreateSetTheme(activity: Activity, themeResId: Int = R.style.VmBaseTheme) {
        val themeVal = ViewMoteUtil.getVmTheme(activity)
        val theme = VmTheme.fromInteger(themeVal)
        when (theme) {
            VmTheme.THEME_DEFAULT, VmTheme.THEME_LIGHT -> activity.setTheme(R.style.VmBaseTheme)
            VmTheme.THEME_DARK -> activity.setTheme(R.style.VmDarkTheme)
            VmTheme.THEME_LIGHT_POLL_DIALOG -> activity.setTheme(R.style.VmPollDialogLightTheme)
            VmTheme.THEME_DARK_POLL_DIALOG -> activity.setTheme(R.style.VmPollDialogDarkTheme)
            else -> {
                activity.setTheme(themeResId)
            }
        }
    }

    @JvmStatic
    fun getCurrentThemeResId(theme: VmTheme?): Int {
        return when (theme) {
            VmTheme.THEME_LIGHT, VmTheme.THEME_DEFAULT -> R.style.VmBaseTheme
            VmTheme.THEME_DARK -> R.style.VmDarkTheme
            VmTheme.THEME_LIGHT_POLL_DIALOG -> R.style.VmPollDialogLightTheme
            VmTheme.THEME_DARK_POLL_DIALOG -> R.style.VmPollDialogDarkTheme
            else -> R.style.VmBaseTheme
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getAttrColor(attrAddress: Int, context: Context = ViewMoteApplication.getContext()): Int {
        val typedValue = TypedValue()
        val theme = context.theme
        theme.resolveAttribute(attrAddress, typedValue, true)
        return typedValue.data
    }

    /**
     * Looks the attribute up in the style of the stored VmTheme rather than the context's applied
     * theme, then loads the drawable with the context theme and recycles the TypedArray.
     */
    @JvmStatic
    @JvmOverloads
    fun getAttrDrawable(attrAddress: Int, context: Context = ViewMoteApplication.getContext()):
            Drawable? {
        var attrs: IntArray = intArrayOf(attrAddress)
        val theme = context.theme
        val vmTheme = getCurrentThemeResId(VmTheme.fromInteger(ViewMoteUtil.getVmTheme(context)))
        var typedArray: TypedArray? = theme.obtainStyledAttributes(vmTheme, attrs)
        var drawable = typedArray?.let { attrArray ->
            val id = attrArray.getResourceId(0, 0)
            val resources = attrArray.resources
            val theme = context.theme
            val thedrawableid = getDrawable(resources, id, theme)
            attrArray.recycle()
            thedrawableid
        }
        return drawable
    }

    /**
     * Returns the resource id the attribute resolves to after following references.
     */
    @JvmStatic
    @JvmOverloads
    fun getAttrResource(attrAddress: Int, context: Context = ViewMoteApplication.getContext()):
            Int {
        val typedValue = TypedValue()
        val theme = context.theme
        theme.resolveAttribute(attrAddress, typedValue, true)
        return typedValue.resourceId
    }

    /**
     * Uses the theme-aware overload from Android M, and the themeless one before.
     */
    @JvmStatic
    fun getThemeColor(colorResId: Int, context: Context = ViewMoteApplication.getContext()): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            context.resources.getColor(colorResId, context.theme)
        else context.resources.getColor(colorResId)
    }

    /**
     * Uses the theme-aware overload from Lollipop, and the themeless one before.
     */
    private fun getDrawable(resources: Resources, id: Int, theme: Resources.Theme): Drawable {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            resources.getDrawable(id, theme)
        else resources.getDrawable(id)
    }

    /**
     * should manually restore back to original value when you toggle/turn off auto theme change.
     *
     * @param mContext context of your current activity
     */
    @JvmStatic
    fun setAutoThemeChangeToOriginal(mContext: Context?) {
        // Only with auto theme change on, the permanent value overwrites the current theme. For
        // example, a stored 2 is saved as THEME_DARK.
        if (ViewMoteUtil.getAutoThemeChange()) {
            val vmTheme = ViewMoteUtil.getVmPermTheme(mContext)
            val themeVal = VmTheme.fromInteger(vmTheme)
            ViewMoteUtil.saveVmTheme(mContext, themeVal)
        }
    }

}
