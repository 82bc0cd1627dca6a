package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zoho.backstage.integration.vsmcamp.R;

/** View binding of layout loader_dialog (a progress message with a close icon). */
public final class LoaderDialogBinding {
    private final View root;
    // ProfileEditActivity
    public final TextView messageView;

    private LoaderDialogBinding(View root) {
        this.root = root;
        this.messageView = root.findViewById(R.id.message_view);
    }

    // ProfileEditActivity
    public static LoaderDialogBinding inflate(LayoutInflater inflater) {
        return new LoaderDialogBinding(inflater.inflate(R.layout.loader_dialog, null, false));
    }

    // ProfileEditActivity
    public View getRoot() {
        return root;
    }
}
