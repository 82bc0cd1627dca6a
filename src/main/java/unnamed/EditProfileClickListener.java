package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zoho.backstage.activity.EditProfileActivity;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleDelayWithCompletable;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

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
                EditProfileActivity.handleCameraClick(editProfileActivity, view);
                break;
            }
            default: {
                final EditProfileActivity editProfileActivity2 = this.activity;
                final int DEFAULT_FLAG = EditProfileActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(editProfileActivity2, "this$0");
                editProfileActivity2.requestCameraPermission();
                break;
            }
            case 2: {
                final EditProfileActivity editProfileActivity3 = this.activity;
                final int default_FLAG = EditProfileActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(editProfileActivity3, "this$0");
                final Activity activity = editProfileActivity3;
                activity.finish();
                break;
            }
            case 0: {
                final EditProfileActivity editProfileActivity4 = this.activity;
                final int default_FLAG2 = EditProfileActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(editProfileActivity4, "this$0");
                final AlertDialog.Builder builder = new AlertDialog.Builder(editProfileActivity4);
                final String message = Translator.translate("msg.profile.photo.delete.confirm");
                builder.setMessage(message);
                final String deleteLabel = Translator.translate("lbl.delete");
                builder.setPositiveButton(deleteLabel, new DeletePhotoClickListener(editProfileActivity4));
                final String cancelLabel = Translator.translate("lbl.cancel");
                builder.setNegativeButton(cancelLabel, DismissClickListener.INSTANCE);
                ThemeUtils.styleDialogButtons(builder.show());
                break;
            }
            case 4: {
                final EditProfileActivity editProfileActivity5 = this.activity;
                final int default_FLAG3 = EditProfileActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(editProfileActivity5, "this$0");
                final Single request = new SingleDelayWithCompletable<>(NetworkClient.getApi().updateProfile(editProfileActivity5.getPortalId(), editProfileActivity5.getEventId(), StringNormalizer.jsonObjectOf(new Pair[] { new Pair<>("minimalProfileData", StringNormalizer.jsonObjectOf(new Pair[] { new Pair<>("name", editProfileActivity5.getBinding().firstNameInput.getText().toString()), new Pair<>("lastName", editProfileActivity5.getBinding().lastNameInput.getText().toString()), new Pair<>("designation", editProfileActivity5.getBinding().designationInput.getText().toString()), new Pair<>("company", editProfileActivity5.getBinding().companyInput.getText().toString()) })) }), LocaleProvider.INSTANCE.getLanguageCode()), ChatRepository.ChatRepositoryCompanion.fetch(ChatRepository.companion, editProfileActivity5, editProfileActivity5.getEventId(), editProfileActivity5.getPortalId(), false, false, false, 24)).map(new ProfileUpdateMapper(editProfileActivity5, 1));
                final ProfileUpdateConsumer onUpdated = new ProfileUpdateConsumer(editProfileActivity5, 0);
                new SingleDoOnSuccess<>(RxUtils.assembleRequest(request), onUpdated).subscribe(profile -> { }, new ImageFailure(editProfileActivity5));
                break;
            }
            case 3: {
                final EditProfileActivity editProfileActivity6 = this.activity;
                final int default_FLAG4 = EditProfileActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(editProfileActivity6, "this$0");
                final Activity activity2 = editProfileActivity6;
                activity2.finish();
                break;
            }
        }
    }
}
