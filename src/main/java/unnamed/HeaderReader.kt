package unnamed

import java.io.IOException

/**
 * Reads header lines from [source] up to the first empty line.
 */
class HeaderReader(val source: vl) {
    /**
     * A 262144-character budget shared by all header lines, not a limit per line.
     */
    var headerSizeLimit = 256 * 1024.toLong()

    /**
     * Reads headers, returning them as `name-value` pairs.
     */
    @Throws(IOException::class)
    fun readHeaders(): xv0 {
        val result = ArrayList<String>(20)
        while (true) {
            val line = readLine()
            if (line.isEmpty()) break

            // The search starts at 1, so a leading ':' is not taken as the separator. Such lines
            // fall to the next branch.
            val index = line.indexOf(':', startIndex = 1)
            when {
                index != -1 -> {
                    val name = line.substring(0, index)
                    val value = line.substring(index + 1)
                    result += name
                    result += value.trim()
                }
                line.startsWith(":") -> {
                    val value = line.substring(1) // A line starting with ':' has an empty name.
                    result += ""
                    result += value.trim()
                }
                else -> {
                    // A line with no colon is kept with an empty name.
                    result += ""
                    result += line.trim()
                }
            }
        }
        // Names and values alternate: name, value, name, value.
        return xv0(result.toTypedArray())
    }

    @Throws(IOException::class)
    fun readLine(): String {
        val line = source.K(headerSizeLimit)
        // The budget only shrinks, so each later line gets what earlier lines left.
        headerSizeLimit -= line.length
        return line
    }
}
