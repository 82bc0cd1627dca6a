/*
 * Gives a ViewPager a single page, built in code from the user profile stored for one event and
 * portal. instantiateItem loads the profile, adds a vertical column of text lines to the container
 * and returns the page view itself as the page key. isViewFromObject and destroyItem both rely on
 * that key being the view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.zoho.backstage.room.BackstageDatabase;
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity;

/** Tabs of the account settings: the signed-in user's profile as stored for the event. */
public final class AccountSettingsPagerAdapter extends PagerAdapter {
    private final String eventId;
    private final String portalId;

    // AccountSettings
    public AccountSettingsPagerAdapter(String eventId, String portalId) {
        this.eventId = eventId;
        this.portalId = portalId;
    }

    @Override
    public int getCount() {
        // Always one page, so the position argument is ignored by the other methods.
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return Translator.translate("lbl.profile");
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Reloaded every time the page is created; a null profile gives an empty page rather than
        // an error.
        UserProfileEntity profile = UserProfileLoader.load(eventId, portalId, BackstageDatabase.getInstance().userProfileDao());
        LinearLayout page = new LinearLayout(container.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        if (profile != null) {
            // A space is added only when there is a last name: name N with last name L gives "N
            // L", and with no last name gives "N".
            String lastName = profile.getLastName() == null ? "" : " " + profile.getLastName();
            // A null designation or company still gets a TextView, which setText shows as empty.
            for (String line : new String[] {profile.getName() + lastName, profile.getDesignation(), profile.getCompany()}) {
                TextView text = new TextView(container.getContext());
                text.setText(line);
                page.addView(text);
            }
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object item) {
        container.removeView((View) item);
    }

    @Override
    public boolean isViewFromObject(View view, Object item) {
        return view == item;
    }
}
