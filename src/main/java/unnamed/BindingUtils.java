/*
 * Wires the profile editor's bindings to ProfileEditViewModel. Each text field is kept in step
 * with its LiveData in both directions. Errors, the avatar and the avatar's click follow the view
 * model, all observed with vm.context as the lifecycle owner.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;

import com.zoho.backstage.integration.vsmcamp.R;

/** The profile editor's data binding: the screen's title, and the form's fields two-way with the view model, the avatar from its profile. */
public final class BindingUtils {
    // ProfileEditActivity
    public static void setViewModel(ActivityProfileEditBinding binding, ProfileEditViewModel vm) {
        // The view model is not read here; this overload only sets the translated title.
        binding.toolbar.setTitle(Translator.translate("lbl.edit.profile"));
    }

    // ProfileEditActivity
    public static void setViewModel(ProfileEditBinding binding, ProfileEditViewModel vm) {
        bind(binding.firstNameInput, vm.firstName, vm);
        bind(binding.lastNameInput, vm.lastName, vm);
        bind(binding.designationInput, vm.designation, vm);
        bind(binding.companyInput, vm.company, vm);
        vm.errorMessages.observe(vm.context, binding.errorMessage::setText);
        vm.profile.observe(vm.context, binding.avatar::setUserProfile);
        binding.avatar.setOnClickListener(vm.context::onCameraClicked);
    }

    private static void bind(EditText input, MutableLiveData<String> field, ProfileEditViewModel vm) {
        // Writes into the field only when the text differs, so the watcher below does not echo the
        // value back; a null value counts as empty, so null against an empty field changes
        // nothing.
        field.observe(vm.context, value -> {
            if (!String.valueOf(value == null ? "" : value).equals(input.getText().toString())) input.setText(value);
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The mirror check: the LiveData is set only on a real change, with null taken as
                // empty. Typing "Anna" over "Ann" sets "Anna", and the observer then finds equal
                // text and skips setText.
                if (!s.toString().equals(field.getValue() == null ? "" : field.getValue())) field.setValue(s.toString());
            }
        });
    }
}
