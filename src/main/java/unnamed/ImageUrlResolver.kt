package unnamed

import com.zoho.eventz.proto.community.Image

/** The address of a site image; null when it has none. */
object ImageUrlResolver {
    // HeaderMediaView
    @JvmStatic
    fun resolveUrl(config: Image?): String? = config?.url?.takeIf { it.isNotBlank() }

    // CoverMediaView: an image id as an address, a path resolved against the portal server's base URL
    @JvmStatic
    fun resolveUrl(dbId: String): String = if (dbId.isUrl()) dbId else ApiConfig.INSTANCE.baseUrl.trimEnd('/') + "/" + dbId.trimStart('/')
}
