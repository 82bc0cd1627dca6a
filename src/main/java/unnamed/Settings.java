package unnamed;

import androidx.core.content.ContextCompat;

import com.zoho.backstage.integration.vsmcamp.R;

/** The portal's look: the colours its views are drawn in. */
public final class Settings {
    public static final Settings instance = new Settings();

    // CountDownTimer
    public int backgroundColor() {
        return ContextCompat.getColor(AppContextHolder.getContext(), R.color.colorPrimary);
    }

    // CountDownTimer
    public int textColor() {
        return ContextCompat.getColor(AppContextHolder.getContext(), R.color.white);
    }
}
