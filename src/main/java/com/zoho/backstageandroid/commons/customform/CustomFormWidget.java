package com.zoho.backstageandroid.commons.customform;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zoho.eventz.proto.form.CustomFormField;
import com.zoho.eventz.proto.form.CustomFormFormat;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.FormConfig;
import unnamed.FormField;

/**
 * The portal's custom form: a label (in the reader's language, FormConfig.current) and an answer box per field,
 * a loader above them.
 */
public class CustomFormWidget extends LinearLayout {
    private final ProgressBar loader;
    private final Map<String, EditText> inputs = new LinkedHashMap<>();

    public CustomFormWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        loader = new ProgressBar(context);
        addView(loader);
    }

    // PollSubmitActivity, PollsProjectorFragment: one label and answer box per field of the form
    public void setCustomForm(CustomFormFormat customForm) {
        removeAllViews();
        addView(loader);
        inputs.clear();
        for (CustomFormField field : customForm.customForm.fields) {
            TextView label = new TextView(getContext());
            label.setText(FormConfig.current.localeValueParser.invoke(field.label));
            label.setTextColor(FormConfig.current.colorProvider.invoke());
            addView(label);
            EditText input = new EditText(getContext());
            input.setTag(field.id);
            addView(input);
            inputs.put(field.id, input);
        }
    }

    // PollSubmitActivity, PollsProjectorFragment: the answers shown in the boxes
    public void setCustomFormValueMap(Map<String, FormField> values) {
        for (Map.Entry<String, FormField> value : values.entrySet()) {
            EditText input = inputs.get(value.getKey());
            if (input != null) input.setText(value.getValue().value);
        }
    }

    // PollSubmitActivity: an error under each field it names
    public void setErrors(Map<String, String> errors) {
        for (Map.Entry<String, EditText> input : inputs.entrySet()) {
            input.getValue().setError(errors.get(input.getKey()));
        }
    }

    // PollSubmitActivity, PollsProjectorFragment
    public void setShowLoader(boolean showLoader) {
        loader.setVisibility(showLoader ? View.VISIBLE : View.GONE);
    }

    // PollClickListener: the answers typed, by field id
    public Map<String, FormField> getCustomFormValueMap() {
        Map<String, FormField> values = new LinkedHashMap<>();
        for (Map.Entry<String, EditText> input : inputs.entrySet()) {
            values.put(input.getKey(), new FormField(input.getValue().getText().toString()));
        }
        return values;
    }
}
