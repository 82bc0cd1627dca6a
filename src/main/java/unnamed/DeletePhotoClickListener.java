package unnamed;

import android.content.DialogInterface;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.zoho.backstage.activity.EditProfileActivity;

import io.reactivex.internal.operators.single.SingleDoOnSuccess;

/** The older editor's delete-photo confirmation: the photo is removed from the profile at the server and here. */
public final class DeletePhotoClickListener implements DialogInterface.OnClickListener {
    private final EditProfileActivity activity;

    // EditProfileActivity
    public DeletePhotoClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        JsonObject data = new JsonObject();
        data.add("image", JsonNull.INSTANCE);
        JsonObject body = new JsonObject();
        body.add("minimalProfileData", data);
        activity.disposables.add(new SingleDoOnSuccess<>(RxUtils.assembleRequest(NetworkClient.getApi()
                .updateProfile(activity.getPortalId(), activity.getEventId(), body, null).map(new ProfileUpdateMapper(activity, 0))),
                profile -> activity.getBinding().avatarView.setUserProfile(profile)).subscribe());
    }
}
