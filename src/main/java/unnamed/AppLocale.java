package unnamed;

import java.util.Locale;

/** The locale the portal's texts and layout direction follow (the device's until the event language is chosen). */
public final class AppLocale {
    public static Locale current = Locale.getDefault();
}
