package unnamed

import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.dao.SlugDao

/** Resolves site paths (slugs) to the events they name, from the portal's database. */
class UrlResolver private constructor() {
    // DeepLinkHelper
    fun slugDao(): SlugDao = BackstageDatabase.getInstance().slugDao()

    companion object {
        private val instance = UrlResolver()

        // DeepLinkHelper
        @JvmStatic
        fun getInstance(): UrlResolver = instance
    }
}
