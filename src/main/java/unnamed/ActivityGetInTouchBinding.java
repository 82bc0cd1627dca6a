/*
 * Connects the form's five text fields to the matching string fields of a GetInTouchViewModel.
 * setViewModel first copies each current model value into its field, then adds a watcher that
 * writes every edit back. Typed text therefore reaches the model, but changes made to the model
 * later are not pushed into the fields.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zoho.backstage.get_in_touch.GetInTouchViewModel;
import com.zoho.backstage.integration.vsmcamp.R;

/** Binding of layout activity_get_in_touch: its fields are bound both ways to the view model's values. */
public class ActivityGetInTouchBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final EditText firstName;
    public final EditText lastName;
    public final EditText emailId;
    public final EditText phoneNumber;
    public final EditText message;
    private GetInTouchViewModel viewModel;

    public ActivityGetInTouchBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        firstName = root.findViewById(R.id.first_name);
        lastName = root.findViewById(R.id.last_name);
        emailId = root.findViewById(R.id.email_id);
        phoneNumber = root.findViewById(R.id.phone_number);
        message = root.findViewById(R.id.message);
    }

    public GetInTouchViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Must run after construction, since bind uses the fields found there; viewModel must not be
     * null, because its getters are called at once.
     */
    public void setViewModel(GetInTouchViewModel viewModel) {
        this.viewModel = viewModel;
        bind(firstName, viewModel.getFirstName());
        bind(lastName, viewModel.getLastName());
        bind(emailId, viewModel.getEmailId());
        bind(phoneNumber, viewModel.getPhoneNumber());
        bind(message, viewModel.getMessage());
    }

    private static void bind(EditText field, final ObservableField<String> value) {
        // The text is set before the watcher is attached, so loading the model's value does not
        // write straight back into the model.
        field.setText(value.get());
        field.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            // Only the final text matters; a null model value shows as an empty field and becomes
            // the entered string on the first edit.
            @Override public void afterTextChanged(Editable s) {
                value.set(s.toString());
            }
        });
    }
}
