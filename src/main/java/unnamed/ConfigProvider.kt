package unnamed

import com.zoho.eventz.proto.community.Image

/** The site's settings the portal's views read. */
class ConfigProvider {
    // HeaderMediaView: the site's logo
    fun getMediaConfig(): Image? = PageRepository.site?.logo?.image
}
