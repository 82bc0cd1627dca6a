/*
 * Supplies time-zone rows to a ListView and narrows them as the user types. The rows shown come
 * from the static MTimeZonePickerDialogClass.zones list, while allItems keeps the full set copied
 * at construction. filter rebuilds the shared list from that copy and notifies the view, and
 * getCount, getItem and getView then read the narrowed list. The picker must fill zones before
 * building this adapter, because the copy is taken only once.
 */
package com.zoho.showtime.viewer.view.dialog.registration;

import com.zoho.showtime.viewer.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zoho.showtime.viewer.view.dialog.registration.MTimeZonePickerDialogClass.LayoutStyle;

import java.util.ArrayList;
import java.util.Locale;


public class ListViewAdapter extends BaseAdapter {
    // Declare Variables
    public Context context;
    public LayoutInflater inflater;
    /**
     * Unfiltered copy of the zones and the source for every filter pass; later replacement of the
     * shared list does not reach it.
     */
    public ArrayList<SearchDataModel> allItems;
    public LayoutStyle layoutStyle;
    /**
     * Text of the last SINGLE-style row built; each getView call overwrites it.
     */
    public String displayText;

    public ListViewAdapter(Context context, LayoutStyle style) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.allItems = new ArrayList<>();
        // We copy the data in a local list, just for the search
        this.allItems.addAll(MTimeZonePickerDialogClass.zones);
        this.layoutStyle = style;
    }

    /**
     * Filters the shared zone list by the given search text.
     */
    public void filter(String searchString) {
        // Matching is case-insensitive. The query and each compared field are lowercased with the
        // default locale, so "ist" matches "(IST)". Only offset, display id and abbreviation are
        // searched, not the zone id.
        searchString = searchString.toLowerCase(Locale.getDefault());
        MTimeZonePickerDialogClass.zones.clear();
        if (searchString.length() == 0) {
            // An empty query restores the full list.
            MTimeZonePickerDialogClass.zones.addAll(allItems);
        } else {
            for (SearchDataModel dataModel : allItems) {
                // Filter the list
                if (dataModel.getOffset().toLowerCase(Locale.getDefault()).contains(searchString) ||
                        dataModel.getDisplayId().toLowerCase(Locale.getDefault()).contains(searchString) ||
                        dataModel.getAbbreviation().toLowerCase(Locale.getDefault()).contains(searchString)) {
                    // Add the object to the list
                    MTimeZonePickerDialogClass.zones.add(dataModel);
                }
            }
        }
        // Without this the ListView would keep drawing rows against the old list size.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return MTimeZonePickerDialogClass.zones.size();
    }

    @Override
    public SearchDataModel getItem(int position) {
        return MTimeZonePickerDialogClass.zones.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a given zone's id changes after each filter.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflation happens only when no recycled row is passed in. The holder is stored as
            // the tag so reused rows skip the view lookups.
            view = inflater.inflate(R.layout.mtime_zone_listview_item, null);
            // Locate the TextViews in the item layout
            holder.nameView = (TextView) view.findViewById(R.id.nameTextView);
            holder.offsetView = (TextView) view.findViewById(R.id.offsetTextView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Capture position and set to the TextViews
        if (layoutStyle == LayoutStyle.SINGLE) {
            // SINGLE style joins offset, display id and abbreviation on one line, such as
            // "(GMT+05:30) Asia/Kolkata (IST)", and hides the second TextView. The click handler
            // later returns this joined text.
            displayText = MTimeZonePickerDialogClass.zones.get(position).getOffset() + " " + MTimeZonePickerDialogClass.zones.get(position).getDisplayId() + " "
                    + MTimeZonePickerDialogClass.zones.get(position).getAbbreviation();
            holder.nameView.setText(displayText);
            holder.offsetView.setVisibility(View.GONE);
        } else {
            // DOUBLE style shows the zone id and the offset on separate lines, so a click returns
            // the zone id.
            holder.nameView.setText(MTimeZonePickerDialogClass.zones.get(position).getZoneId());
            holder.offsetView.setVisibility(View.VISIBLE);
            holder.offsetView.setText(MTimeZonePickerDialogClass.zones.get(position).getOffset());
        }
        return view;
    }

    /**
     * Caches a row's two TextViews. The picker's click handler also reads nameView from this tag.
     */
    public static class ViewHolder {
        public TextView nameView;
        public TextView offsetView;
    }
}
