package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import java.util.ArrayList;
import java.util.List;

/** Small app-wide UI helpers of the portal. */
public final class AppUtils {
    public static void showToast(int stringId) {
        Toast.makeText(AppContextHolder.getContext(), stringId, Toast.LENGTH_SHORT).show();
    }

    // AccountSettings (defaults: flag 1 leaves the context unset, the application's is used)
    public static boolean isNetworkAvailable(Context context, int defaults) {
        return ViewMoteUtil.isNetworkConnected();
    }

    // ProfileEditActivity: the images a picker result holds (several in its clip data, or one as its data)
    public static List<Uri> getSelectedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }
}
