package unnamed;

import com.zoho.backstage.home.CountDownTimer;

import java.util.TimerTask;

/** CountDownTimer's one-second tick: splits the time left into days, hours, minutes and seconds and shows them. */
public final class TickTask extends TimerTask {
    private final CountDownTimer view;

    public TickTask(CountDownTimer view) {
        this.view = view;
    }

    @Override
    public void run() {
        long left = Math.max(view.getTimeUntilStart(), 0L);
        view.setDays(left / 86_400_000L);
        view.setHours(left / 3_600_000L % 24);
        view.setMinutes(left / 60_000L % 60);
        view.setSeconds(left / 1000L % 60);
        view.setTimeUntilStart(view.getTimeUntilStart() - 1000L);
        view.post(view::updateViews);
        if (left == 0L) {
            cancel();
        }
    }
}
