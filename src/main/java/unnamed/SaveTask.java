/*
 * Builds the update body from the form's values as they are when call runs, not when the task is
 * created.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

/** The profile update the form asks for: {"minimalProfileData": {name, lastName, designation, company}}. */
public final class SaveTask implements Callable<JsonObject> {
    private final ProfileEditViewModel vm;

    // ProfileEditActivity
    public SaveTask(ProfileEditViewModel vm) {
        this.vm = vm;
    }

    @Override
    public JsonObject call() {
        JsonObject data = new JsonObject();
        // Gson's addProperty stores a null String as JSON null, so an unset field is sent as, for
        // example, "company": null.
        data.addProperty("name", vm.firstName.getValue());
        data.addProperty("lastName", vm.lastName.getValue());
        data.addProperty("designation", vm.designation.getValue());
        data.addProperty("company", vm.company.getValue());
        JsonObject body = new JsonObject();
        body.add("minimalProfileData", data);
        return body;
    }
}
