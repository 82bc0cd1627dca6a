package unnamed

import com.zoho.showtime.viewer.util.common.VmLog

/** Logs a failure that the caller goes on past. */
object ErrorLogger {
    // Speaker
    @JvmStatic
    fun log(e: Throwable) = VmLog.e("ErrorLogger", e.toString(), e)
}
