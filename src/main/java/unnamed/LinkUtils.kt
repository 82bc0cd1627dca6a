package unnamed

import com.zoho.backstage.model.site.Links
import com.zoho.backstage.model.site.Pages

/** Site page helpers. */
object LinkUtils {
    // NavDrawerItem: the page's navigation link
    @JvmStatic
    fun getLinks(page: Pages): Links? = page.links

    // NavDrawerItem: the page's label
    @JvmStatic
    fun getPageLabel(page: Pages): String? = page.label
}
