/*
 * Presents a list of strings in an AlertDialog as radio buttons or checkboxes, depending on a
 * Types.FormListSelectionType, and reports the user's choice to a DismissInterface. A caller
 * invokes showSingleSelection or showMultiSelection. That call stores the title, a copy of the
 * items and the preselection in fields, then builds and shows the dialog on the UI thread. The
 * choice listeners update selectedIndex or selectedIndices as the user taps, and both buttons hand
 * that state to the listener before dismissing. The dismiss callback then reports through
 * setDismissable whether the "next" button set confirmed.
 */
package com.zoho.showtime.viewer.view.dialog;

import com.zoho.showtime.viewer.R;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zoho.showtime.viewer.model.registration.Types;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;


public class MultipleChoiceDialog {

    public AlertDialog alertDialog;
    public ArrayList<String> items;
    /**
     * -1 means no radio button starts checked, since setSingleChoiceItems treats -1 as no checked
     * item.
     */
    public int selectedIndex = -1;
    public Spanned title;
    /**
     * Set only by nextClickListener and read by the dismiss listener.
     */
    public boolean confirmed = false;
    public Types.FormListSelectionType selectionType;
    /**
     * Stays null unless a multi-selection was built with at least one preselected index; a null
     * array gives setMultiChoiceItems no checked boxes.
     */
    public boolean[] checkedItems;
    /**
     * A HashSet copy, so the multi-choice listener adds and removes without touching the caller's
     * collection.
     */
    public Collection<Integer> selectedIndices;
    public AlertDialog.Builder builder;
    public DismissInterface listener;
    public Activity activity;
    private static final String TAG = MultipleChoiceDialog.class.getSimpleName();


    public MultipleChoiceDialog(Activity activity, DismissInterface listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void showSingleSelection(Spanned title, List<String> items, Types.FormListSelectionType selectionType, int selectedValueIndex) {
        this.title = title;
        this.items = new ArrayList<>(items);
        this.selectionType = selectionType;
        selectedIndex = selectedValueIndex;
        // Fields are set on the calling thread while building and showing are posted to the UI
        // thread, so either show method may be called from a background thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                buildDialog();
                showDialog();
            }
        });
    }

    public void showMultiSelection(Spanned title, List<String> items, Types.FormListSelectionType selectionType, Collection<Integer> selectedValueIndices) {
        this.title = title;
        this.items = new ArrayList<>(items);
        this.selectionType = selectionType;
        selectedIndices = new HashSet<>(selectedValueIndices);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                buildDialog();
                showDialog();
            }
        });
    }

    private void showDialog() {
        // Skips showing when nothing was built or the activity is finishing, so no window is
        // opened for an activity that is going away.
        if (alertDialog != null && !activity.isFinishing()) {
            alertDialog.show();
        }
    }

    private void buildDialog() {
        // Builds only once; after alertDialog exists, later calls reuse it with the items, title
        // and preselection it was first built with.
        if (alertDialog == null) {
            builder = new AlertDialog.Builder(activity);
            builder.setCancelable(true);
            // With a null title the dialog gets no title view at all.
            if (title != null) {
                TextView textView = (TextView) (LayoutInflater.from(activity).inflate(R.layout.alert_dialog_custom_title, null));
                textView.setText(title);
                textView.setTypeface(Typeface.DEFAULT_BOLD);

                builder.setCustomTitle(textView);
            }
            if (selectionType == Types.FormListSelectionType.SINGLE_SELECTION) {
                builder.setSingleChoiceItems(items.toArray(new String[0]), selectedIndex, singleChoiceListener);
            } else if (selectionType == Types.FormListSelectionType.MULTIPLE_SELECTION) {
                // Example: four items with selectedIndices {0, 2} give checkedItems {true, false,
                // true, false}; each index must be below items.size() or the array write throws.
                if (selectedIndices.size() > 0) {
                    checkedItems = new boolean[items.size()];
                    for (int i = 0; i < items.size() - 1; i++) {
                        checkedItems[i] = false;
                    }
                    for (int selectedItem : selectedIndices) {
                        checkedItems[selectedItem] = true;
                    }
                }
                builder.setMultiChoiceItems(items.toArray(new String[0]), checkedItems, multiChoiceListener);
            }
            // Both buttons report the current selection, but only "next" (the negative button)
            // sets confirmed.
            builder.setNegativeButton(R.string.confirmation_next, nextClickListener);
            builder.setPositiveButton(R.string.confirmation_ok, okClickListener);
            // Runs after buttons, back and touch outside alike, so setDismissable gets whatever
            // confirmed holds at that point.
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    listener.setDismissable(confirmed);
                }
            });
            alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(true);
        }
    }

    public DialogInterface.OnClickListener nextClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            confirmed = true;
            if (selectionType == Types.FormListSelectionType.SINGLE_SELECTION) {
                dismissWithSelection(selectedIndex);
            } else if (selectionType == Types.FormListSelectionType.MULTIPLE_SELECTION) {
                dismissWithSelections(selectedIndices);
            }
        }
    };

    public DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

            if (selectionType == Types.FormListSelectionType.SINGLE_SELECTION) {
                dismissWithSelection(selectedIndex);
            } else if (selectionType == Types.FormListSelectionType.MULTIPLE_SELECTION) {
                dismissWithSelections(selectedIndices);
            }
        }
    };

    public DialogInterface.OnMultiChoiceClickListener multiChoiceListener = new DialogInterface.OnMultiChoiceClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
            if (isChecked) {
                selectedIndices.add(which);
            } else {
                // selectedIndices is typed as Collection, so remove(which) boxes the int and
                // removes that index value, not an element at a position.
                selectedIndices.remove(which);
            }
        }
    };

    public DialogInterface.OnClickListener singleChoiceListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only records the tap; nothing reaches the listener until a button is pressed.
            selectedIndex = which;
        }
    };

    private void dismissWithSelection(int selection) {
        // The selection is handed to the listener before dismiss(), so it is already set when the
        // dismiss callback reports confirmed; if the dialog is not showing or the activity is
        // finishing, nothing is reported.
        if (!activity.isFinishing() && alertDialog != null && alertDialog.isShowing()) {
            listener.setDismissReason(selection);
            alertDialog.dismiss();
        }
    }

    private void dismissWithSelections(Collection selections) {
        if (!activity.isFinishing() && alertDialog != null && alertDialog.isShowing()) {
            // Passes the live selectedIndices set itself rather than a copy.
            listener.setSelectionIndexList(selections);
            alertDialog.dismiss();
        }
    }
}
