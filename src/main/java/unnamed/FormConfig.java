package unnamed;

import android.graphics.Typeface;

import com.zoho.eventz.proto.community.LocaleValue;

import java.util.List;

import io.reactivex.Single;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** How custom forms are drawn: fonts, label language, accent colour, dates; the screen showing a form installs it. */
public final class FormConfig {
    // PollSubmitActivity, PollsProjectorFragment: the config the form widget draws with
    public static FormConfig current;

    public Function1<Integer, Single<Typeface>> fontProvider;
    public Function1<List<LocaleValue>, String> localeValueParser;
    public Function0<Integer> colorProvider;
    public Function2<String, Long, String> dateFormatter;
}
