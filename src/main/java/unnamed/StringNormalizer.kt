package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.JsonObject

/** Network-state, toast and JSON helpers of the portal. */
object StringNormalizer {

    // PrivacyPolicyActivity: whether the device has a connected network (the app's context when none is given)
    @JvmStatic
    @JvmOverloads
    fun isNetworkAvailable(context: Context? = null): Boolean {
        val manager = (context ?: AppContextHolder.getContext()).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    // PrivacyPolicyActivity
    @JvmStatic
    fun showToast(message: Int) {
        Toast.makeText(AppContextHolder.getContext(), message, Toast.LENGTH_SHORT).show()
    }

    // EditProfileActivity: a JSON object of (name, value) pairs
    @JvmStatic
    fun jsonObjectOf(pairs: Array<Pair<String, *>>): JsonObject {
        val json = JsonObject()
        for (pair in pairs) json.add(pair.first, Gson().toJsonTree(pair.second))
        return json
    }

    // NavDrawerItem: a label or name as keywords are matched against it (trimmed, lower case)
    @JvmStatic
    fun normalize(text: String): String = text.trim().lowercase()
}
