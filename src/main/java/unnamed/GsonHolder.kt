package unnamed

import com.google.gson.Gson

/** The portal's shared plain Gson. */
object GsonHolder {
    private val gson = Gson()

    @JvmStatic
    fun gson(): Gson = gson
}
