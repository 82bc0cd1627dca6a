package unnamed;

import com.zoho.backstage.integration.vsmcamp.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DrawerIconsProvider extends Lambda<Integer[]> implements Function0<Integer[]> {
    public static final DrawerIconsProvider INSTANCE = new DrawerIconsProvider();

    public DrawerIconsProvider() {
        super(0);
    }

    @Override
    public Integer[] invoke() {
        return new Integer[]{Integer.valueOf((int) R.drawable.drawer_item_about_us), Integer.valueOf((int) R.drawable.drawer_item_contact_us), Integer.valueOf((int) R.drawable.drawer_item_our_team), Integer.valueOf((int) R.drawable.drawer_item_news), Integer.valueOf((int) R.drawable.drawer_item_vendor), Integer.valueOf((int) R.drawable.drawer_item_exhibitor), Integer.valueOf((int) R.drawable.drawer_item_faq), Integer.valueOf((int) R.drawable.drawer_item_shop), Integer.valueOf((int) R.drawable.drawer_item_more_events), Integer.valueOf((int) R.drawable.drawer_item_blog), Integer.valueOf((int) R.drawable.drawer_item_prospect)};
    }
}
