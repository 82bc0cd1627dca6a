/*
 * Shows a poll as a dialog that wraps a custom form widget with submit and cancel buttons.
 * onCreateView inflates the layout. onActivityCreated then stores the rendering providers in the
 * static FormConfig.current, sizes and centres the window, rebuilds the form from the "poll"
 * argument, and binds the form and its prefilled values to the widget. Views are fetched through
 * findCachedView, whose cache onDestroyView empties.
 */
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

import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonParser;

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

import io.reactivex.Single;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PollsProjectorFragment extends BaseDialogFragment {
    public static final int DEFAULT_STATE = 0;
    public CustomFormFormat customForm;
    public Map<Integer, View> viewsById1 = new LinkedHashMap<>();
    /**
     * Prefilled answers handed to the widget; the map stays empty unless the poll carries form
     * data.
     */
    public Map<String, FormField> formValues = new LinkedHashMap<>();
    // Form rendering configuration.
    public final Function1<Integer, Single<Typeface>> fontProvider = DefaultFontProvider.INSTANCE;
    public final Function0<Integer> colorProvider = DefaultColorProvider.INSTANCE;
    public final Function2<String, Long, String> dateFormatter = DefaultDateFormatter.INSTANCE;
    public final Function1<List<LocaleValue>, String> localeValueParser = DefaultLocaleValueParser.INSTANCE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_polls_projector, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the cached views so that a recreated hierarchy is looked up afresh instead of
        // returning views from the destroyed one.
        viewsById1.clear();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // commitAllowingStateLoss lets the dialog be added after the host has saved its state.
            // If the transaction still throws IllegalStateException, the dialog is simply not
            // shown.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } catch (IllegalStateException e) {
        }
    }

    public View findCachedView(int id) {
        // Null results (no root view yet, or no view with that id) are never cached, so a miss is
        // looked up again on every call.
        if (viewsById1.get(id) == null) {
            View view = getView();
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
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            FormConfig config = new FormConfig();
            config.fontProvider = fontProvider;
            config.localeValueParser = localeValueParser;
            config.colorProvider = colorProvider;
            config.dateFormatter = dateFormatter;
            // This static field is shared by every user of FormConfig. The fragment replaces it
            // each time its activity is created, before the form is bound.
            FormConfig.current = config;
            Window window = null;
            if (getDialog() != null) {
                Dialog dialog = getDialog();
                window = dialog.getWindow();
            }
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }

            // The "poll" argument is turned into a string, parsed as JSON, and its onAirRoomPoll
            // member is deserialized by Gson. A missing argument becomes the text "null", which
            // getAsJsonObject rejects with IllegalStateException.
            OnAirRoomPolls polls = GsonProvider.getInstance().fromJson(JsonParser.parseString(String.valueOf(getArguments() != null ? getArguments().get("poll") : null)).getAsJsonObject().get("onAirRoomPoll").toString(), OnAirRoomPolls.class);
            byte[] bDecoded = Base64.decode(polls.getFormBytesString(), Base64.DEFAULT);

            // The same decoded bytes are read twice, once as CustomForm and once as
            // CustomFormFormat. The rebuilt format keeps formType and id from the second read and
            // takes its customForm from the first.
            CustomForm customForm = CustomForm.ADAPTER.decode(bDecoded);
            CustomFormFormat customFormFormat = CustomFormFormat.ADAPTER.decode(bDecoded);
            customFormFormat = new CustomFormFormat.Builder().customForm(customForm).formType(customFormFormat.formType).id(customFormFormat.id).build();

            this.customForm = customFormFormat;
            // Without form data, formValues keeps its previous map, which starts out empty.
            if (polls.getFormDatas() != null) {
                FormValueMapper mapper = FormValueMapper.INSTANCE;
                formValues = FormValueMapper.map(this.customForm.customForm, polls.getFormDatas());
            }
            ((CustomFormWidget) findCachedView(R.id.fragment_polls_projector_custom_form)).setCustomForm(this.customForm);
            ((CustomFormWidget) findCachedView(R.id.fragment_polls_projector_custom_form)).setCustomFormValueMap(formValues);
            ((CustomFormWidget) findCachedView(R.id.fragment_polls_projector_custom_form)).setShowLoader(false);
            ((ZTextView) findCachedView(R.id.fragment_polls_projector_submit_tv)).setOnClickListener(new SubmitPollClickListener(this, polls));
            ((ZTextView) findCachedView(R.id.fragment_polls_projector_cancel_tv)).setOnClickListener(new CancelClickListener(this));
        } catch (Throwable throwable) {
            // sneakyThrow never returns, so any failure above propagates unchanged, checked
            // exceptions included; the throw keyword only satisfies Java's flow rules.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public int getTheme() {
        // DialogFragment reads this when it creates the dialog, which gives the dialog the
        // full-screen style.
        return R.style.dialogFullScreen;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
