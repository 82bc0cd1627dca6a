package unnamed

import com.zoho.eventz.proto.community.Image

/** The address of a site image; null when it has none. */
object ImageUrlResolver {
    // HeaderMediaView
    @JvmStatic
    fun resolveUrl(config: Image?): String? = config?.url?.takeIf { it.isNotBlank() }
}
