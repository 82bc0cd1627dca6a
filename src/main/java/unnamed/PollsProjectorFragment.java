package unnamed;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.a;
import androidx.fragment.app.q;

import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.model.onAir.OnAirRoomPolls;
import com.zoho.backstage.view.ZTextView;
import com.zoho.backstageandroid.commons.customform.CustomFormWidget;
import com.zoho.eventz.proto.community.LocaleValue;
import com.zoho.eventz.proto.form.CustomForm;
import com.zoho.eventz.proto.form.CustomFormFormat;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Dialog that shows a poll as a read-only form, built from the JSON stored under the "poll"
 * argument.
 */
public final class PollsProjectorFragment extends BaseDialogFragment {
    public static final int DEFAULT_STATE = 0;
    public CustomFormFormat customForm;
    public Map<Integer, View> viewsById1 = new LinkedHashMap<>();
    public Map<String, CustomFormValue> formValues = new LinkedHashMap<>();
    // Form rendering configuration.
    public final OneArgFunction<Integer, ApiObservable<Typeface>> fontProvider = DefaultFontProvider.INSTANCE;
    public final NoArgFunction<Integer> colorProvider = DefaultColorProvider.INSTANCE;
    public final TwoArgFunction<String, Long, String> dateFormatter = DefaultDateFormatter.INSTANCE;
    public final OneArgFunction<List<LocaleValue>, String> localeValueParser = DefaultLocaleValueParser.INSTANCE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RuntimeChecks.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_polls_projector, container, false);
    }

    @Override
    public void E0() {
        // Cached views are dropped so later lookups search the current view tree again.
        super.E0();
        viewsById1.clear();
    }

    @Override
    public void o1(q manager, String tag) {
        // An IllegalStateException from this transaction is swallowed, so callers get no signal
        // that the dialog was not shown.
        try {
            a ft = new a(manager);
            ft.f(0, this, tag, 1);
            ft.j();
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Only hits are cached; a failed lookup stores nothing and returns null, so it is retried on
     * the next call.
     */
    public View findCachedView(int id) {
        if (viewsById1.get(id) == null) {
            View view = L;
            View findViewById = view != null ? view.findViewById(id) : null;
            if (findViewById == null) {
                return null;
            }
            viewsById1.put(id, findViewById);
            return findViewById;
        }
        return viewsById1.get(id);
    }

    @Override
    public void v0(Bundle savedInstanceState) {
        try {
            // Marks the lifecycle callback as handled.
            J = true;
            FormConfig config = new FormConfig();
            config.fontProvider = fontProvider;
            config.localeValueParser = localeValueParser;
            config.colorProvider = colorProvider;
            config.dateFormatter = dateFormatter;
            // Stored in a static field, so this replaces whatever config an earlier form
            // installed.
            FormConfig.current = config;
            Window window = null;
            if (l0 != null) {
                Dialog dialog = l0;
                window = dialog.getWindow();
            }
            if (window != null) {
                // Full width, height wrapping the content, centred on screen.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }

            // With no arguments, String.valueOf yields the text "null" and that is what gets
            // parsed.
            OnAirRoomPolls polls = JsonProvider.get().fromJson(JsonHelper.parseObject(String.valueOf(k_2 != null ? k_2.get("poll") : null)).get("onAirRoomPoll").toString(), OnAirRoomPolls.class);
            byte[] bDecoded = Base64.decode(polls.getFormBytesString(), Base64.DEFAULT);

            // The same bytes are decoded twice, once as the form and once as its format.
            CustomForm customForm = CustomForm.ADAPTER.decode(bDecoded);
            CustomFormFormat customFormFormat = CustomFormFormat.ADAPTER.decode(bDecoded);
            // Rebuilt so the format carries the decoded form plus formType and id from the second
            // decode.
            customFormFormat = new CustomFormFormat.Builder().customForm(customForm).formType(customFormFormat.formType).id(customFormFormat.id).build();

            this.customForm = customFormFormat;
            // Without form data the existing empty map is kept, so the form shows no answers.
            if (polls.getFormDatas() != null) {
                CustomFormMapper mapper = CustomFormMapper.INSTANCE;
                formValues = CustomFormMapper.toValueMap(this.customForm.customForm, polls.getFormDatas());
            }
            ((CustomFormWidget) findCachedView(R.id.fragment_polls_projector_custom_form)).setCustomForm(this.customForm);
            ((CustomFormWidget) findCachedView(R.id.fragment_polls_projector_custom_form)).setCustomFormValueMap(formValues);
            ((CustomFormWidget) findCachedView(R.id.fragment_polls_projector_custom_form)).setShowLoader(false);
            ((ZTextView) findCachedView(R.id.fragment_polls_projector_submit_tv)).setOnClickListener(new SubmitPollClickListener(this, polls));
            ((ZTextView) findCachedView(R.id.fragment_polls_projector_cancel_tv)).setOnClickListener(new CancelClickListener(this));
        } catch (Throwable throwable) {
            // Any failure, checked or not, is rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public int j1() {
        return R.style.dialogFullScreen;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
