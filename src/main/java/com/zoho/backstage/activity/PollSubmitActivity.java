/*
 * Shows one poll as a form and collects its answers. onCreateContent reads the poll as JSON from
 * the "poll" intent extra and decodes its Base64 form bytes into the form definition. It then maps
 * any saved form data to answers and binds everything through PollFormState, and two
 * PollClickListener instances handle the submit and cancel buttons. It also installs a FormConfig
 * built from four function singletons as the global current config, and registers itself in
 * ActiveChatHolder so that poll updates trigger a refresh until onDestroy. applyServerErrors
 * merges per-question error messages from a response into serverErrors.
 */
package com.zoho.backstage.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.model.onAir.OnAirRoomPolls;
import com.zoho.eventz.proto.community.LocaleValue;
import com.zoho.eventz.proto.form.CustomForm;
import com.zoho.eventz.proto.form.CustomFormFormat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.Single;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import unnamed.ActiveChatHolder;
import unnamed.ActivityExtensions;
import unnamed.ActivityPollSubmitBinding;
import unnamed.BaseActivity;
import unnamed.FormConfig;
import unnamed.FormDatas;
import unnamed.FormField;
import unnamed.FormValueMapper;
import unnamed.GsonProvider;
import unnamed.PollClickListener;
import unnamed.PollFormState;
import unnamed.PollRefreshTask;
import unnamed.PollUpdateListener;

public final class PollSubmitActivity extends BaseActivity implements PollUpdateListener {
    public static final int ZERO = 0;

    {
        new LinkedHashMap<>();
    }

    public final Lazy binding = LazyKt.lazy(new Function0<ActivityPollSubmitBinding>() {
        @Override
        public ActivityPollSubmitBinding invoke() {
            LayoutInflater inflater = ActivityExtensions.getInflater(PollSubmitActivity.this);
            int i = ActivityPollSubmitBinding.LAYOUT_ID;
            DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
            ViewDataBinding inflate = ViewDataBinding.inflateInternal(inflater, R.layout.activity_poll_submit, null, false, null);
            return (ActivityPollSubmitBinding) inflate;
        }
    });
    /**
     * Assigned in onCreateContent. Until then getCustomForm and getOnAirPolls throw
     * UninitializedPropertyAccessException, so nothing may call them earlier.
     */
    public CustomFormFormat customForm;
    public OnAirRoomPolls onAirPolls;
    public final Lazy rootView = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            int i = PollSubmitActivity.ZERO;
            View view = PollSubmitActivity.this.getBinding().getRoot();
            return view;
        }
    });
    /**
     * These four function singletons are copied into the FormConfig built in onCreateContent.
     */
    public final Function1<Integer, Single<Typeface>> fontProvider = FontProvider.INSTANCE;
    public final Function0<Integer> colorProvider = ColorProvider.INSTANCE;
    public final Function2<String, Long, String> dateFormatter = DateFormatter.INSTANCE;
    /**
     * Starts empty and is replaced by mapped answers only when the poll carries form data. The
     * same map instance is handed to PollFormState.
     */
    public Map<String, FormField> pollAnswers = new LinkedHashMap();
    /**
     * applyServerErrors fills this with putAll, so a question reported again gets its newer
     * message.
     */
    public final Map<String, String> serverErrors = new LinkedHashMap();
    /**
     * The double cast only retypes the raw singleton as a function from a list to a string.
     */
    public final Function1<List<LocaleValue>, String> localeValueParser = (Function1<List<LocaleValue>, String>) (Function1) LocaleValueParser.INSTANCE;

    @Override
    public View getRootView() {
        return (View) this.rootView.getValue();
    }

    @Override
    public void onPollUpdated() {
        // Routing through runOnUiThread keeps the refresh on the UI thread, whichever thread
        // reports the update.
        runOnUiThread(new PollRefreshTask(this, 1));
    }

    @Override
    public void onCreateContent(Bundle bundle) {
        try {
            View decorView = getWindow().getDecorView();
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.port_gore));
            getWindow().clearFlags(67108864);
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & -8193);
            // From here on the static holder refers to this activity until onDestroy resets
            // it.
            ActiveChatHolder.pollUpdateListener = this;
            FormConfig formConfig = new FormConfig();
            formConfig.fontProvider = this.fontProvider;
            formConfig.localeValueParser = this.localeValueParser;
            formConfig.colorProvider = this.colorProvider;
            formConfig.dateFormatter = this.dateFormatter;
            // FormConfig.current is a single static slot, so the most recently created poll
            // screen's config replaces any earlier one.
            FormConfig.current = formConfig;
            // Gson returns null for a missing extra. That leaves onAirPolls null and makes the
            // getOnAirPolls call below throw.
            Object fromJson = GsonProvider.getInstance().fromJson(getIntent().getStringExtra("poll"), OnAirRoomPolls.class);
            this.onAirPolls = (OnAirRoomPolls) fromJson;
            byte[] decode = Base64.decode(getOnAirPolls().getFormBytesString(), 0);
            // The same bytes are decoded twice, once as a CustomForm and once as a
            // CustomFormFormat. The formType and id from the second are joined with the first in a
            // newly built CustomFormFormat.
            CustomForm decode2 = CustomForm.ADAPTER.decode(decode);
            CustomFormFormat decode3 = CustomFormFormat.ADAPTER.decode(decode);
            CustomFormFormat.Builder builder = new CustomFormFormat.Builder();
            builder.customForm(decode2);
            builder.formType(decode3.formType);
            builder.id(decode3.id);
            CustomFormFormat build = builder.build();
            this.customForm = build;
            if (getOnAirPolls().getFormDatas() != null) {
                FormValueMapper formValueMapper = FormValueMapper.INSTANCE;
                CustomForm customForm = getCustomForm().customForm;
                FormDatas formDatas = getOnAirPolls().getFormDatas();
                Intrinsics.checkNotNull(formDatas);
                this.pollAnswers = FormValueMapper.map(customForm, formDatas);
            }
            String string = getString(getOnAirPolls().isPollAnswered() ? R.string.answered : R.string.unanswered);
            getBinding().statusTv.setText(string);
            getBinding().setFormState(new PollFormState(this, getOnAirPolls(), getCustomForm(), this.pollAnswers));
            // One listener class serves both buttons, told apart by the 0 or 1 passed in.
            getBinding().submitBtn.setOnClickListener(new PollClickListener(this, 0));
            getBinding().cancelBtn.setOnClickListener(new PollClickListener(this, 1));
        } catch (Throwable throwable) {
            // Whatever the block throws leaves this method as the same object, so callers see the
            // original exception type.
            throw rethrow(throwable);
        }
    }

    /**
     * Returns false on every path. It parses the body as JSON, reads "errors" and then the entry
     * keyed by this form's id, and copies only String-to-String pairs into serverErrors. For
     * example, {"errors":{"f1":{"q1":"Required","q2":3}}} with form id f1 adds q1 mapped to
     * Required and drops q2, because Gson parses its value as a number. A null body, unparsable
     * JSON, a null form id or a missing key adds nothing.
     */
    public static final boolean applyServerErrors(PollSubmitActivity activity, String responseBody) {
        JSONObject parseJsonObjectOrNull = responseBody == null ? null : ActivityExtensions.parseJsonObjectOrNull(responseBody);
        if (parseJsonObjectOrNull != null) {
            String formId = activity.getCustomForm().customForm.id;
            if (formId != null) {
                JSONObject optJSONObject = parseJsonObjectOrNull.optJSONObject("errors");
                JSONObject optJSONObject2 = optJSONObject != null ? optJSONObject.optJSONObject(formId) : null;
                if (optJSONObject2 != null) {
                    Object fromJson = GsonProvider.getInstance().fromJson(optJSONObject2.toString(), HashMap.class);
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) fromJson).entrySet()) {
                        if ((entry.getKey() instanceof String) && (entry.getValue() instanceof String)) {
                            linkedHashMap.put(entry.getKey(), entry.getValue());
                        }
                    }
                    activity.serverErrors.putAll(linkedHashMap);
                }
            }
        }
        return false;
    }

    public final ActivityPollSubmitBinding getBinding() {
        return (ActivityPollSubmitBinding) this.binding.getValue();
    }

    public final CustomFormFormat getCustomForm() {
        CustomFormFormat customFormFormat = this.customForm;
        if (customFormFormat != null) {
            return customFormFormat;
        }
        // throwUninitializedPropertyAccessException always throws, so the throw after it is never
        // reached and only ends the method.
        Intrinsics.throwUninitializedPropertyAccessException("customForm");
        throw null;
    }

    public final OnAirRoomPolls getOnAirPolls() {
        OnAirRoomPolls onAirRoomPolls = this.onAirPolls;
        if (onAirRoomPolls != null) {
            return onAirRoomPolls;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onAirPolls");
        throw null;
    }

    @Override
    protected void onDestroy() {
        // Clears the holder only while it still points here, so a poll screen that registered
        // itself later stays registered.
        if (ActiveChatHolder.pollUpdateListener == this) {
            ActiveChatHolder.pollUpdateListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Result code -1 is Activity.RESULT_OK, returned to the launching activity before the
        // screen finishes.
        setResult(-1);
        finish();
    }

    // rethrows any throwable, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original object is thrown. The
        // RuntimeException return type lets callers write throw rethrow(...) to end a block.
        throw (T) thrown;
    }
}
