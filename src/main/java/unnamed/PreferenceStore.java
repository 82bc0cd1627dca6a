package unnamed;

import android.content.Context;

/** String values of the sign-in screens (the key pair of CryptoUtil), in their own preferences file. */
public class PreferenceStore {
    private static final String FILE = "iam_preferences";

    public static String get(Context context, String key) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void put(Context context, String key, String value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    // DeepLinkHelper: cleared with the rest of the session
    public static void clear() {
        AppContextHolder.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
