package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.widget.Toast

/** Network-state and toast helpers of the portal. */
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
}
