/*
 * Sends a profile update with the photo cleared, from either the fragment editor or the activity
 * editor. Exactly one of the two fields is set, chosen by the constructor, and onClick picks its
 * path by which one that is. Both paths send the same body, in which minimalProfileData.image is
 * JSON null.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.zoho.backstage.activity.EditProfileActivity;

import io.reactivex.internal.operators.single.SingleDoOnSuccess;

/** The older editor's delete-photo confirmation: the photo is removed from the profile at the server and here. */
public final class DeletePhotoClickListener implements DialogInterface.OnClickListener {
    private final EditProfileActivity activity;
    /**
     * Null when built with an activity; onClick tests this field to choose the path, so the
     * activity constructor must leave it null.
     */
    private final EditProfileFragment fragment;

    // EditProfileActivity
    public DeletePhotoClickListener(EditProfileActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    // EditProfileFragment
    public DeletePhotoClickListener(EditProfileFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        JsonObject data = new JsonObject();
        // JsonNull keeps the image key in the body with an explicit null value, rather than
        // leaving the key out.
        data.add("image", JsonNull.INSTANCE);
        JsonObject body = new JsonObject();
        body.add("minimalProfileData", data);
        // On the fragment path the update response is discarded and the profile is synced through
        // ChatRepository. ProfileSyncCallable then supplies the value handed to
        // ProfileImageSuccessConsumer, and an error from any step goes to ImageFailure.
        if (fragment != null) {
            // EditProfileFragment: then the profile is synced and shown
            RxUtils.assembleRequest(NetworkClient.getApi().updateProfile(fragment.portalId, fragment.eventId, body, null).ignoreElement()
                    .andThen(ChatRepository.syncProfile(fragment.requireContext(), fragment.eventId, fragment.portalId))
                    .toSingle(new ProfileSyncCallable(fragment, 0))).subscribe(new ProfileImageSuccessConsumer(fragment), new ImageFailure(fragment.requireActivity()));
            // Returning here keeps the activity path, where activity is null, from running.
            return;
        }
        // On the activity path the response is mapped to a profile by ProfileUpdateMapper and
        // shown on the avatar view in the success step. The subscription joins the activity's
        // disposables, and its success consumer does nothing more.
        activity.disposables.add(new SingleDoOnSuccess<>(RxUtils.assembleRequest(NetworkClient.getApi()
                .updateProfile(activity.getPortalId(), activity.getEventId(), body, null).map(new ProfileUpdateMapper(activity, 0))),
                profile -> activity.getBinding().avatarView.setUserProfile(profile)).subscribe(profile -> { }, new ImageFailure(activity)));
    }
}
