package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zoho.backstage.model.site.Link;
import com.zoho.backstage.model.site.LinkProps;
import com.zoho.backstage.model.site.Links;
import com.zoho.backstage.model.site.LocaleValues;
import com.zoho.backstage.model.site.Pages;
import com.zoho.backstage.model.site.SiteTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import io.reactivex.subjects.BehaviorSubject;

@RunWith(RobolectricTestRunner.class)
public class NavDrawerItemTest {
    @Test
    public void showsTheLinksLabelInTheChosenLanguageAndMarksItsPageSelected() {
        Links agendaLink = new Links(new Link("l2", new Link.Text(Arrays.asList(
                new LocaleValues("en", "Agenda"), new LocaleValues("fr", "Programme"))), new LinkProps("p2")));
        AppStore.clear();
        AppStore.current().siteTemplate = new SiteTemplate(Collections.singletonList(new Pages("p2", "agenda", null, agendaLink)));
        AppLocale.current = Locale.FRENCH;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BehaviorSubject<String> selectedPage = BehaviorSubject.createDefault("p2");

        FlavorCommunicator flavor = new FlavorCommunicator() {
            @Override public boolean isInternalUrl(String url) { return false; }
            @Override public String getPrivacyFileName() { return "privacy"; }
            @Override public String getTermsFileName() { return "terms"; }
        };

        NavDrawerItem item = new NavDrawerItem(activity, flavor, agendaLink, selectedPage, language -> null, 0, 0x20);
        item.setupObservers();

        assertEquals("Programme", item.title.get());
        assertTrue(item.selectedState.get());
        assertEquals(ColorKeys.selectedTextColor, (int) item.textColor.get());
    }

    @Test
    public void aLinkWithoutTextGetsNoTitle() {
        Links plainLink = new Links(new Link("l3", null, new LinkProps("p3")));
        AppStore.clear();
        AppStore.current().siteTemplate = new SiteTemplate(Collections.singletonList(new Pages("p3", "venue", null, plainLink)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlavorCommunicator flavor = new FlavorCommunicator() {
            @Override public boolean isInternalUrl(String url) { return false; }
            @Override public String getPrivacyFileName() { return "privacy"; }
            @Override public String getTermsFileName() { return "terms"; }
        };

        NavDrawerItem item = new NavDrawerItem(activity, flavor, plainLink, null, language -> null, 0, 0x20);

        assertNull(item.title.get());
    }
}
