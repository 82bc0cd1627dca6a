package unnamed;

import android.content.Context;

/**
 * The portal's labels by key ("lbl.sign.out"): the string resource of the same name with dots as underscores
 * (lbl_sign_out); a key with no resource is shown as it is.
 */
public final class Translator {
    // AccountSettings
    public static String translate(String key) {
        Context context = AppContextHolder.getContext();
        int id = context.getResources().getIdentifier(key.replace('.', '_'), "string", context.getPackageName());
        return id == 0 ? key : context.getString(id);
    }
}
