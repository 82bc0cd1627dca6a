package unnamed

import com.zoho.backstage.model.site.Languages
import com.zoho.backstage.model.site.SiteTemplate

/** The portal's in-memory state of the opened site. */
class AppStore(@JvmField val languages: List<Languages>?) {
    // NavDrawerItem: the opened site's template (its pages and their links)
    @JvmField
    var siteTemplate: SiteTemplate? = null

    companion object {
        private var current: AppStore? = null

        // LanguageChooserDialog: the opened site's state (its languages from PageRepository's site)
        @JvmStatic
        fun current(): AppStore = current ?: AppStore(PageRepository.site?.languages?.map {
            Languages(it.code, it.name, it.isDefault == true, it.id, it.disabled == true)
        }).also { current = it }

        // DeepLinkHelper
        @JvmStatic
        fun clear() {
            current = null
        }
    }
}
