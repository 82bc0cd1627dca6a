package unnamed;

import com.zoho.backstage.activity.EditProfileActivity;

/** The older editor, once shown: the first name field takes the focus. */
public final class ActivityRunnable implements Runnable {
    private final EditProfileActivity activity;

    // EditProfileActivity
    public ActivityRunnable(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getBinding().firstNameInput.requestFocus();
    }
}
