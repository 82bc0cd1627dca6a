package unnamed;

import android.app.Activity;
import android.view.View;

import com.zoho.backstage.activity.EditProfileActivity;

public final class EditProfileClickListener implements View.OnClickListener {

    public final int action;
    public final EditProfileActivity activity;
    public EditProfileClickListener(final EditProfileActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 1: {
                final EditProfileActivity editProfileActivity = this.activity;
                EditProfileActivity.onAvatarClicked(editProfileActivity, view);
                break;
            }
            default: {
                final EditProfileActivity editProfileActivity2 = this.activity;
                final int DEFAULT_FLAG = EditProfileActivity.DEFAULT_FLAG;
                t10.g(editProfileActivity2, "this$0");
                editProfileActivity2.requestCameraPermission();
                break;
            }
            case 2: {
                final EditProfileActivity editProfileActivity3 = this.activity;
                final int default_FLAG = EditProfileActivity.DEFAULT_FLAG;
                t10.g(editProfileActivity3, "this$0");
                final Activity activity = editProfileActivity3;
                activity.finish();
                break;
            }
            case 0: {
                final EditProfileActivity editProfileActivity4 = this.activity;
                final int default_FLAG2 = EditProfileActivity.DEFAULT_FLAG;
                t10.g(editProfileActivity4, "this$0");
                final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(editProfileActivity4);
                final String message = Translator.translate("msg.profile.photo.delete.confirm");
                builder.a.f = message;
                final String deleteLabel = Translator.translate("lbl.delete");
                builder.c(deleteLabel, new DeletePhotoClickListener(editProfileActivity4));
                final String cancelLabel = Translator.translate("lbl.cancel");
                builder.b(cancelLabel, DismissClickListener.INSTANCE);
                ThemeUtils.styleDialogButtons(builder.d());
                break;
            }
            case 4: {
                final EditProfileActivity editProfileActivity5 = this.activity;
                final int default_FLAG3 = EditProfileActivity.DEFAULT_FLAG;
                t10.g(editProfileActivity5, "this$0");
                final vh2 request = new ot(NetworkClient.getApi().updateProfile(editProfileActivity5.getPortalId(), editProfileActivity5.getEventId(), RequestBodyFactory.fromJson(StringNormalizer.jsonObjectOf(new jr1[] { new jr1<>("minimalProfileData", StringNormalizer.jsonObjectOf(new jr1[] { new jr1<>("name", editProfileActivity5.getBinding().firstNameInput.getText().toString()), new jr1<>("lastName", editProfileActivity5.getBinding().lastNameInput.getText().toString()), new jr1<>("designation", editProfileActivity5.getBinding().designationInput.getText().toString()), new jr1<>("company", editProfileActivity5.getBinding().companyInput.getText().toString()) })) })), LocaleProvider.INSTANCE.getLanguageCode()), ChatRepository.Companion.refresh(ChatRepository.Companion, editProfileActivity5, editProfileActivity5.getEventId(), editProfileActivity5.getPortalId(), false, false, false, 24)).o(new ProfileUpdateMapper(editProfileActivity5, 1));
                final ProfileUpdateConsumer onUpdated = new ProfileUpdateConsumer(editProfileActivity5, 0);
                new ei2<>(request, onUpdated).o();
                break;
            }
            case 3: {
                final EditProfileActivity editProfileActivity6 = this.activity;
                final int default_FLAG4 = EditProfileActivity.DEFAULT_FLAG;
                t10.g(editProfileActivity6, "this$0");
                final Activity activity2 = editProfileActivity6;
                activity2.finish();
                break;
            }
        }
    }
}
