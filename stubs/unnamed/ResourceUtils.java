// Stand-in for the closed accounts sign-in SDK: resource look-up by name and error-text mapping.
package unnamed;

import android.content.Context;

/**
 * Missing string resources give null; unknown error names give general_error.
 */
public class ResourceUtils {
    public static int getIdentifier(ResourceType type, String name, Context context) {
        return context.getResources().getIdentifier(name, type.name(), context.getPackageName());
    }

    public static String getStringFromResource(Context context, String name) {
        int id = getIdentifier(ResourceType.string, name, context);
        return id != 0 ? context.getString(id) : null;
    }

    public static LoginErrorCode getErrorCode(String message) {
        for (LoginErrorCode code : LoginErrorCode.values()) {
            if (code.name().equals(message)) {
                return code;
            }
        }
        return LoginErrorCode.general_error;
    }
}
