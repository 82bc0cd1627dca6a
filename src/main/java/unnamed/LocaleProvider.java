package unnamed;

import java.util.Locale;

/** The portal's language settings. */
public final class LocaleProvider {
    // EditProfileActivity
    public static final LocaleProvider INSTANCE = new LocaleProvider();

    // EditProfileActivity: the language the user reads the portal in
    public String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }
}
