package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/** Layout inflaters of a context or a view. */
public final class InflaterUtils {
    // AccountSettings
    public static LayoutInflater fromContext(Context context) {
        return LayoutInflater.from(context);
    }

    // ProfileEditActivity
    public static LayoutInflater fromView(View view) {
        return LayoutInflater.from(view.getContext());
    }
}
