package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/** The activity behind this context (unwrapping ContextWrappers), or null. */
fun Context.findActivity(): Activity? = AppContextHolder.getActivity(this)

/** Opens the URL in the app that handles it (browser). */
fun Context.openUrl(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
