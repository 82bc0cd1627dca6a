package unnamed;

import com.zoho.backstage.integration.vsmcamp.R;

import io.reactivex.functions.Consumer;

/** A failed save shows its error on the form. */
public final class SaveFailure implements Consumer<Throwable> {
    private final ProfileEditViewModel vm;

    // ProfileEditActivity
    public SaveFailure(ProfileEditViewModel vm) {
        this.vm = vm;
    }

    @Override
    public void accept(Throwable error) {
        vm.errorMessages.postValue(vm.context.getString(R.string.something_went_wrong));
    }
}
