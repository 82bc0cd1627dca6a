/*
 * Checks that the language chooser offers only the site's languages whose last constructor flag is
 * false, in order. Of English, French and Tamil, French is built with true and is left out.
 * AppStore is cleared first so that state from earlier tests does not reach the dialog.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zoho.eventz.proto.community.CommunitySite;
import com.zoho.eventz.proto.community.Language;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LanguageChooserDialogTest {
    @Test
    public void offersOnlyTheSiteLanguagesNotDisabled() {
        PageRepository.setSite(new CommunitySite("site1", null, Collections.emptyList(), "en",
                Arrays.asList(new Language("en", "English", true, "1", false), new Language("fr", "Français", false, "2", true),
                        new Language("ta", "Tamil", false, "3", false)),
                Collections.emptyList(), Collections.emptyList(), null, null, null, null, null, null));
        AppStore.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Both callbacks return null and the last argument is null. The test reads only the
        // adapter and okLabel.
        LanguageChooserDialog chooser = new LanguageChooserDialog(activity, language -> null, () -> null, null);

        assertEquals(2, chooser.adapter.getCount());
        assertEquals("English", chooser.adapter.getItem(0).toString());
        assertEquals("Tamil", chooser.adapter.getItem(1).toString());
        // The label is expected as plain OK under the test's default resources.
        assertEquals("OK", chooser.okLabel);
    }
}
