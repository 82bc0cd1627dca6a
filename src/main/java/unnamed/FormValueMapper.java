package unnamed;

import com.zoho.eventz.proto.form.CustomForm;
import com.zoho.eventz.proto.form.CustomFormField;

import java.util.LinkedHashMap;
import java.util.Map;

/** The saved answers of a form by field id, in the form's field order; fields without an answer are left out. */
public final class FormValueMapper {
    public static final FormValueMapper INSTANCE = new FormValueMapper();

    // PollSubmitActivity, PollsProjectorFragment
    public static Map<String, FormField> map(CustomForm customForm, FormDatas formDatas) {
        Map<String, FormField> answers = new LinkedHashMap<>();
        for (CustomFormField field : customForm.fields) {
            if (formDatas.values != null && formDatas.values.containsKey(field.id)) {
                answers.put(field.id, new FormField(formDatas.values.get(field.id)));
            }
        }
        return answers;
    }
}
