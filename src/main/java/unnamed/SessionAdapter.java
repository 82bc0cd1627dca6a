package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zoho.showtime.viewer.model.userinfo.SessionDetailsResponse;

import java.util.List;

/**
 * List adapter of the sessions the user registered for, as the join screen lists them.
 */
public class SessionAdapter extends ArrayAdapter<SessionDetailsResponse> {

    public SessionAdapter(Context context, List<SessionDetailsResponse> sessions) {
        super(context, android.R.layout.simple_list_item_1, sessions);
    }
}
