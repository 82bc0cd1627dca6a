package unnamed;

import androidx.core.content.ContextCompat;

import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.eventz.proto.community.Banner;
import com.zoho.eventz.proto.community.CommunitySite;
import com.zoho.eventz.proto.community.Overlay;
import com.zoho.eventz.proto.community.Section;

/** The portal's look: the colours its views are drawn in. */
public final class Settings {
    public static final Settings instance = new Settings();

    // CountDownTimer
    public int backgroundColor() {
        return ContextCompat.getColor(AppContextHolder.getContext(), R.color.colorPrimary);
    }

    // CountDownTimer
    public int textColor() {
        return ContextCompat.getColor(AppContextHolder.getContext(), R.color.white);
    }

    // CoverMediaView: the opened site's banner settings (backgrounds, overlay), null until a site with a theme is opened
    public static Banner getBanner() {
        CommunitySite site = PageRepository.getSite();
        return site == null || site.theme == null || site.theme.bannerSet == null ? null : site.theme.bannerSet.banner;
    }

    // CoverMediaView
    public static Overlay getOverlay() {
        Banner banner = getBanner();
        return banner == null ? null : banner.overlay;
    }

    // CoverMediaView: an overlay not hidden, over a section that asks for one
    public static boolean canShowOverlay(Section section, Overlay overlay) {
        return section != null && Boolean.TRUE.equals(section.needsOverlay) && !Boolean.TRUE.equals(overlay.hidden);
    }
}
