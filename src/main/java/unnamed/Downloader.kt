package unnamed

import okhttp3.ResponseBody
import java.io.File

/** Saves downloaded bodies to files. */
object Downloader {

    // PrivacyPolicyActivity: writes the body to a part file first, so a broken download leaves no cached copy
    fun save(body: ResponseBody, file: File): File {
        val part = File(file.path + ".part")
        body.use { response -> part.outputStream().use { response.byteStream().copyTo(it) } }
        if (!part.renameTo(file)) throw java.io.IOException("cannot keep $file")
        return file
    }
}
