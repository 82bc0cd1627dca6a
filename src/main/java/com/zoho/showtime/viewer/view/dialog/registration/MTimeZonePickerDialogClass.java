/*
 * Shows a searchable dialog listing the runtime's time zones and passes the chosen row's text to a
 * DismissInterface. populateZones builds parallel offset, display-id and abbreviation arrays from
 * TimeZone. On the UI thread, showDialog then turns these into SearchDataModel entries in the
 * static zones list, wires the SearchView and ListView to a ListViewAdapter, and sizes the window.
 * Typing calls onQueryTextChange, which filters that shared list through the adapter. Tapping a
 * row calls onZoneSelected, which reports the text and dismisses the dialog. Because zones is
 * static, every instance shares the same list.
 */
package com.zoho.showtime.viewer.view.dialog.registration;

import com.zoho.showtime.viewer.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;

import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.view.dialog.DismissInterface;

import java.util.ArrayList;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;


/**
 * A custom dialog class to show the search time zone dialog
 */
public class MTimeZonePickerDialogClass implements SearchView.OnQueryTextListener {

    /**
     * SINGLE puts bracketed offset, name and abbreviation on one line; DOUBLE shows the zone id
     * and the bare offset on two lines.
     */
    public enum LayoutStyle {SINGLE, DOUBLE}

    /**
     * Chooses only the label text, "GMT" or "UTC"; the numbers are computed the same way.
     */
    public enum OffsetBase {GMT, UTC}

    private static final String TAG = MTimeZonePickerDialogClass.class.getSimpleName();
    public String title;
    /**
     * formatOffset resets these on every call to match the layout style.
     */
    public String prefix = "";
    public String suffix = "";
    public Activity activity;
    public LayoutStyle layoutStyle;
    public AlertDialog dialog;
    public AlertDialog.Builder dialogBuilder;
    public View dialogView;
    public ListViewAdapter adapter;
    public SearchView searchView;
    public ListView listView;
    public DismissInterface dismissListener;

    /**
     * keys only sets the loop length in showDialog; the other four arrays are read at the same
     * index i.
     */
    public String[] keys;
    public String[] zoneIds;
    public String[] offsets;
    public String[] displayIds;
    public String[] abbreviations;

    /**
     * Backing list for ListViewAdapter. showDialog replaces it, and filter clears and refills it
     * in place.
     */
    public static ArrayList<SearchDataModel> zones = new ArrayList<>();

    public MTimeZonePickerDialogClass(Activity activity, DismissInterface dismiss) {
        this.activity = activity;
        dismissListener = dismiss;
    }

    public static void resizeDialog(MTimeZonePickerDialogClass dialogClass) {
        dialogClass.applyDialogSize();
    }

    public final void applyDialogSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;
        int displayHeight = displayMetrics.heightPixels;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        // Full display width and half the height, so a 1080x2340 display gives a 1080x1170 window.
        // This needs an existing dialog, because dialog.getWindow() is read.
        int dialogWindowWidth = (int) (displayWidth * 1.0f);
        int dialogWindowHeight = (int) (displayHeight * 0.5f);
        layoutParams.width = dialogWindowWidth;
        layoutParams.height = dialogWindowHeight;
        dialog.getWindow().setAttributes(layoutParams);
    }

    public static void showDialog(MTimeZonePickerDialogClass TZD) {
        // The dialog is built only once; later calls leave the existing dialog alone.
        if (TZD.dialog == null) {
            TZD.dialogBuilder = ViewMoteUtil.INSTANCE.getVmAlertDialogBuilder(TZD.activity);
            TZD.dialogBuilder.setCancelable(true);
            if (TZD.title != null) {
                TZD.dialogBuilder.setTitle(ViewMoteUtil.INSTANCE.getActionBarTitleWithCustomFont(TZD.activity, TZD.title, ViewMoteUtil.INSTANCE.getTypeFace(TZD.activity)));
            }
            TZD.dialogView = TZD.activity.getLayoutInflater().inflate(R.layout.mtime_zone_search_view_dialog, null);
            TZD.listView = (ListView) TZD.dialogView.findViewById(R.id.listview);
            TZD.searchView = (SearchView) TZD.dialogView.findViewById(R.id.search);
            // zones must be filled before the adapter is created, because the adapter copies it in
            // its constructor for filtering.
            zones = new ArrayList<>();
            for (int i = 0; i < TZD.keys.length; i++) {
                SearchDataModel zoneData = new SearchDataModel(TZD.offsets[i], TZD.displayIds[i], TZD.abbreviations[i], TZD.zoneIds[i]);
                zones.add(zoneData);
            }
            TZD.searchView.setOnQueryTextListener(TZD);
            TZD.listView.setOnItemClickListener(TZD.itemClickListener);
            TZD.adapter = new ListViewAdapter(TZD.activity, TZD.layoutStyle);
            TZD.listView.setAdapter(TZD.adapter);
            TZD.dialogBuilder.setView(TZD.dialogView);
            TZD.dialog = TZD.dialogBuilder.show();
            TZD.dialog.setCanceledOnTouchOutside(true);
        }
    }

    public static void reshowDialog(MTimeZonePickerDialogClass TZD) {
        if (TZD.dialog != null) {
            if (!TZD.activity.isFinishing()) {
                TZD.dialog.show();
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling, since filtering
        // already happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.filter(newText);
        return false;
    }

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
            // Reads the row's displayed text from its holder rather than the data model. The
            // result is therefore the joined line in SINGLE style and the zone id in DOUBLE style.
            ListViewAdapter.ViewHolder holder = (ListViewAdapter.ViewHolder) view.getTag();
            onZoneSelected(MTimeZonePickerDialogClass.this, holder.nameView.getText().toString());
        }
    };

    public void populateZones(OffsetBase base, LayoutStyle style) {
        layoutStyle = style;
        // The three arrays below are sized to this id array, so index i refers to the same zone
        // throughout.
        zoneIds = TimeZone.getAvailableIDs();
        ArrayList<String> checkedZones = new ArrayList<>();
        final int count = zoneIds.length;
        offsets = new String[count];
        displayIds = new String[count];
        abbreviations = new String[count];

        // Both runnables go through runOnUiThread in order, so the arrays and keys are filled
        // before the second runnable shows the dialog. From the UI thread each runs at once;
        // otherwise both are queued in sequence.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < count; i++) {
                    String zoneName = TimeZone.getTimeZone(zoneIds[i]).getDisplayName();
                    if (!checkedZones.contains(zoneName)) {
                        TimeZone timeZone = TimeZone.getTimeZone(zoneIds[i]);
                        String gmtOffset = formatOffset(timeZone.getRawOffset(), timeZone.getDSTSavings(), base, style);
                        String displayId = (timeZone.getID()).replace("_", " ");
                        String tag = timeZone.getDisplayName();
                        String abbr = "";
                        // Takes the first letter of each word of the display name, so "India
                        // Standard Time" becomes "IST", stored as "(IST)".
                        for (String w : tag.split(" ")) {
                            abbr = abbr + w.charAt(0);
                        }
                        offsets[i] = gmtOffset;
                        displayIds[i] = displayId;
                        abbreviations[i] = "(" + abbr + ")";
                        checkedZones.add(gmtOffset + displayId + abbr);
                    }
                }
                // keys gets one entry per recorded zone, and its length drives the loop in
                // showDialog.
                String[] tempKeys = new String[checkedZones.size()];
                tempKeys = checkedZones.toArray(tempKeys);
                keys = tempKeys;
            }
        });

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The builder's show() already displays a newly built dialog, and reshowDialog
                // shows an existing one again. Resizing runs last because it needs the shown
                // dialog's window.
                showDialog(MTimeZonePickerDialogClass.this);
                reshowDialog(MTimeZonePickerDialogClass.this);
                resizeDialog(MTimeZonePickerDialogClass.this);
            }
        });
    }

    /**
     * Builds the label from whole hours and leftover minutes, and appends the offset with DST
     * added when DST is non-zero. For example, rawOffset 19800000 ms with no DST gives hours 5 and
     * minutes 330-300=30, producing "GMT+05:30", or "(GMT+05:30)" in SINGLE style.
     */
    public final String formatOffset(int rawOffset, long dstOffset, OffsetBase base, LayoutStyle style) {
        String value;
        if (base == OffsetBase.GMT) {
            value = "GMT";
        } else {
            value = "UTC";
        }

        if(style == LayoutStyle.SINGLE) {
            prefix = "(";
            suffix = ")";
        } else {
            prefix = "";
            suffix = "";
        }

        // A zero raw offset returns early with "+00:00" and no DST part, even when dstOffset is
        // non-zero.
        if (rawOffset == 0) {
            return prefix+value + "+00:00"+suffix;
        }
        long hours = TimeUnit.MILLISECONDS.toHours(rawOffset);
        long dsthours = TimeUnit.MILLISECONDS.toHours(rawOffset + dstOffset);
        // Minutes are the remainder after whole hours, made positive. For -12600000 ms, toHours
        // gives -3 and -210-(-180) gives -30, so the label reads "-03:30".
        long minutes = Math.abs(TimeUnit.MILLISECONDS.toMinutes(rawOffset) - TimeUnit.HOURS.toMinutes(hours));

        if (dstOffset == 0) {
            return String.format(prefix+value+"%+03d:%02d"+suffix, hours, Math.abs(minutes));
        } else {
            // The DST part reuses the raw minutes. For example, rawOffset -18000000 and dstOffset
            // 3600000 give hours -5 and dsthours -4, producing "GMT-05:00/GMT -04:00".
            return String.format(prefix+value+"%+03d:%02d/"+value+" %+03d:%02d"+suffix, hours, Math.abs(minutes), dsthours, Math.abs(minutes));
        }
    }

    /**
     * Reports the result only while the activity is live and the dialog is showing, so a tap after
     * dismissal does nothing.
     */
    public static void onZoneSelected(MTimeZonePickerDialogClass TZD, String result) {
        if (!TZD.activity.isFinishing()) {
            if (TZD.dialog != null && TZD.dialog.isShowing()) {
                TZD.dismissListener.setTimeZoneString(result);
                TZD.dialog.dismiss();
            }
        }
    }
}
