package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.view.ViewCompat;

/** Activity helpers of the portal screens (a Kotlin extension facade in the app). */
public final class ActivityExtensions {
    // LeadsScanActivity
    public static void applyEdgeToEdge(Activity activity, View root, boolean top, boolean bottom) {
        ViewCompat.requestApplyInsets(root);
    }

    // PanelistActivity
    public static LayoutInflater getInflater(Activity activity) {
        return LayoutInflater.from(activity);
    }

    // PanelistActivity
    public static void applyInsets(Activity activity, View root) {
        ViewCompat.requestApplyInsets(root);
    }

    // PollSubmitActivity: the text as a JSON object; null when it is not one
    public static org.json.JSONObject parseJsonObjectOrNull(String text) {
        try {
            return new org.json.JSONObject(text);
        } catch (org.json.JSONException e) {
            return null;
        }
    }
}
