package unnamed;

/** The language id (as in LocaleValue.languageId) the app's texts follow: that of AppLocale.current. */
public final class LanguageProvider {
    public static final LanguageProvider INSTANCE = new LanguageProvider();

    public String getLanguageId() {
        return AppLocale.current.getLanguage();
    }
}
