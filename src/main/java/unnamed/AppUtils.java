package unnamed;

import android.widget.Toast;

/** Small app-wide UI helpers of the portal. */
public final class AppUtils {
    public static void showToast(int stringId) {
        Toast.makeText(AppContextHolder.getContext(), stringId, Toast.LENGTH_SHORT).show();
    }
}
