package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/** A list of choices, each shown by its text: one choice when choiceMode is 1 (ListView's CHOICE_MODE_SINGLE), else several. */
public class ChoiceListAdapter extends ArrayAdapter<Object> {
    public ChoiceListAdapter(Context context, List<?> items, int choiceMode) {
        super(context, choiceMode == 1 ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, new ArrayList<Object>(items));
    }
}
