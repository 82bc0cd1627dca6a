package unnamed;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Set-up of the account settings binding on inflation: the screen's translated title. */
public final class BindingConfigurator implements Function1<ActivityAccountSettingsBinding, Unit> {
    private final Activity activity;

    // AccountSettings
    public BindingConfigurator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(ActivityAccountSettingsBinding binding) {
        activity.setTitle(Translator.translate("lbl.account.settings"));
        return Unit.INSTANCE;
    }
}
