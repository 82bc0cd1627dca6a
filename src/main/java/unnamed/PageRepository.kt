package unnamed

import com.zoho.eventz.proto.community.Background
import com.zoho.eventz.proto.community.CommunitySite
import com.zoho.eventz.proto.community.Page

/** The pages of the opened community site. */
object PageRepository {
    // HeaderMediaView: the site whose pages are served
    @JvmStatic
    var site: CommunitySite? = null

    // HeaderMediaView
    @JvmStatic
    fun getPage(name: String): Page? = site?.pages?.firstOrNull { it.name == name }

    // CoverMediaView: the stored id of a background's image (its path or address)
    @JvmStatic
    fun getImageDbId(background: Background): String? = background.image?.url
}
