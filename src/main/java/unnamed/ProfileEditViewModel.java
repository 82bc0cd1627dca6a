package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.zoho.backstage.accountSettings.edit.ProfileEditActivity;
import com.zoho.backstage.room.BackstageDatabase;
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.functions.Function1;

/**
 * State of the profile editor: the stored profile of the signed-in user for the screen's event, the form's fields
 * and its error message. The menu flag tells the screen whether there is a profile to edit.
 */
public final class ProfileEditViewModel {
    // ProfileEditActivity
    public final ProfileEditActivity context;
    public final MutableLiveData<UserProfileEntity> profile = new MutableLiveData<>();
    public final MutableLiveData<String> firstName = new MutableLiveData<>();
    public final MutableLiveData<String> lastName = new MutableLiveData<>();
    public final MutableLiveData<String> designation = new MutableLiveData<>();
    public final MutableLiveData<String> company = new MutableLiveData<>();
    public final MutableLiveData<String> errorMessages = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    private final Function1<Boolean, ?> menuFlag;

    // ProfileEditActivity
    public ProfileEditViewModel(ProfileEditActivity context, Function1<Boolean, ?> menuFlag) {
        this.context = context;
        this.menuFlag = menuFlag;
        UserProfileEntity stored = UserProfileLoader.load(context.getEventId(), context.getPortalId(), BackstageDatabase.getInstance().userProfileDao());
        profile.setValue(stored);
        resetChanges();
        menuFlag.invoke(stored != null);
    }

    // ProfileEditActivity: the form again shows the stored profile
    public void resetChanges() {
        UserProfileEntity stored = profile.getValue();
        firstName.setValue(stored == null ? null : stored.getName());
        lastName.setValue(stored == null ? null : stored.getLastName());
        designation.setValue(stored == null ? null : stored.getDesignation());
        company.setValue(stored == null ? null : stored.getCompany());
    }

    // ProfileEditActivity: a profile the server answered is stored and becomes the one edited
    public void store(UserProfileEntity updated) {
        BackstageDatabase.getInstance().userProfileDao().insert(updated);
        profile.postValue(updated);
    }
}
