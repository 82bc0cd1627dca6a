package unnamed;

import com.zoho.backstage.home.CountDownTimer;

import java.util.TimerTask;

/** CountDownTimer's end: at the event's end the countdown stops and shows that the event is over. */
public final class EndTask extends TimerTask {
    private final CountDownTimer view;

    public EndTask(CountDownTimer view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.getTicker().cancel();
        view.setEventOver(true);
        view.post(view::updateViews);
    }
}
