package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zoho.showtime.viewer.model.userinfo.SessionDetailsResponse;

import java.util.List;

/**
 * List adapter of the sessions the user registered for, as the join screen lists them.
 */
public class SessionAdapter extends ArrayAdapter<SessionDetailsResponse> {

    public SessionAdapter(Context context, List<SessionDetailsResponse> sessions) {
        super(context, android.R.layout.simple_list_item_1, sessions);
    }

    /** Each row shows its session's name. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getSession().sessionName);
        return row;
    }
}
