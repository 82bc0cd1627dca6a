package unnamed

import com.zoho.backstage.integration.vsmcamp.R

// NavDrawerItem: words a custom page's label, name or title is matched against, in DrawerIconsProvider's order
object KeywordsProvider : () -> Array<String> {
    override fun invoke() = arrayOf("about", "contact", "team", "news", "vendor", "exhibitor", "faq", "shop", "event", "blog", "prospect")
}

// NavDrawerItem: the filled custom-page icons, in KeywordsProvider's order
object FillIconIdsProvider : () -> Array<Int> {
    override fun invoke() = arrayOf(R.drawable.drawer_item_fill_about_us, R.drawable.drawer_item_fill_contact_us, R.drawable.drawer_item_fill_our_team,
        R.drawable.drawer_item_fill_news, R.drawable.drawer_item_fill_vendor, R.drawable.drawer_item_fill_exhibitor, R.drawable.drawer_item_fill_faq,
        R.drawable.drawer_item_fill_shop, R.drawable.drawer_item_fill_more_events, R.drawable.drawer_item_fill_blog, R.drawable.drawer_item_fill_prospect)
}

// NavDrawerItem: the filled icons of the site's own pages (home, tickets, speakers ...), as iconResFor picks them
object FillIconsProvider : () -> Array<Int> {
    override fun invoke() = arrayOf(R.drawable.drawer_item_fill_home, R.drawable.drawer_item_fill_tickets, R.drawable.drawer_item_fill_speakers,
        R.drawable.drawer_item_fill_agenda, R.drawable.drawer_item_fill_our_team, R.drawable.drawer_item_fill_sponsors, R.drawable.drawer_item_fill_exhibitor,
        R.drawable.drawer_item_fill_discussions, R.drawable.drawer_item_fill_venue, R.drawable.drawer_item_fill_gallery)
}

// NavDrawerItem: the outline icons of the site's own pages, in FillIconsProvider's order
object OutlineIconsProvider : () -> Array<Int> {
    override fun invoke() = arrayOf(R.drawable.drawer_item_home, R.drawable.drawer_item_ticket, R.drawable.drawer_item_speaker, R.drawable.drawer_item_agenda,
        R.drawable.drawer_item_our_team, R.drawable.drawer_item_sponsor, R.drawable.drawer_item_exhibitor, R.drawable.drawer_item_discussions,
        R.drawable.drawer_item_venue, R.drawable.drawer_item_gallery)
}
