package unnamed;

import com.google.gson.JsonObject;
import com.zoho.backstage.accountSettings.edit.ProfileEditActivity;

import io.reactivex.functions.Consumer;

/** The profile the server answered after a photo upload is stored. */
public final class ImageTaskCallback implements Consumer<JsonObject> {
    private final ProfileEditActivity activity;

    // ProfileEditActivity
    public ImageTaskCallback(ProfileEditActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void accept(JsonObject answer) throws Exception {
        activity.getViewModel().store(ProfileResultMapper.INSTANCE.apply(answer));
    }
}
