package unnamed;

import androidx.fragment.app.DialogFragment;

/** Base of the portal's dialogs. */
public class BaseDialogFragment extends DialogFragment {
}
