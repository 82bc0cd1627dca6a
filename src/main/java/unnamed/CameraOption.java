/*
 * Runs the action of the photo dialog option it was built with, closing the dialog first. Viewing
 * and removal address the server API with the activity's portal and event ids. Removal's reply is
 * handed to the view model, which also holds the request's subscription.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.zoho.backstage.accountSettings.edit.ProfileEditActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** An option of the photo dialog: 0 camera, 1 view the photo, 2 gallery (request 12), 3 remove the photo. */
public final class CameraOption implements View.OnClickListener {
    private final Dialog dialog;
    private final ProfileEditActivity activity;
    private final int option;

    // ProfileEditActivity
    public CameraOption(Dialog dialog, ProfileEditActivity activity, int option) {
        this.dialog = dialog;
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before any action, so the dialog is gone whether a permission prompt, another
        // screen or a request follows.
        dialog.dismiss();
        ProfileEditViewModel vm = activity.getViewModel();
        switch (option) {
            case 0:
                activity.requestCameraPermission();
                break;
            case 1:
                // Reads the image from vm.profile's current value, so a profile must already be
                // loaded when this option is tapped.
                activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(
                        android.net.Uri.parse(NetworkClient.getApi().profileImageUrl(activity.getPortalId(), activity.getEventId(),
                                vm.profile.getValue().getImage())), "image/*"));
                break;
            case 2:
                activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 12);
                break;
            case 3:
                // Builds the body {"minimalProfileData": {"image": null}} with an explicit
                // JsonNull for the image.
                JsonObject data = new JsonObject();
                data.add("image", JsonNull.INSTANCE);
                JsonObject body = new JsonObject();
                body.add("minimalProfileData", data);
                // The request runs on the io scheduler and its result is handled on the main
                // thread. The mapped reply goes to vm.store and a failure to SaveFailure; the
                // subscription lives in the view model's disposables.
                vm.disposables.add(NetworkClient.getApi().updateProfile(activity.getPortalId(), activity.getEventId(), body, null)
                        .map(ProfileResultMapper.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(vm::store, new SaveFailure(vm)));
                break;
        }
    }
}
