package unnamed;

import com.zoho.showtime.viewer.activity.common.BaseActivity;

/**
 * Drives the mic banners (normal and modal) of one screen: the banner's action asks to speak or
 * cancels the request; the screen stops and releases it when it closes.
 */
public class MicAccessController {

    private BaseActivity activity;
    private boolean listening = true;

    public MicAccessController(BaseActivity activity) {
        this.activity = activity;
    }

    /** The banner's action: a pending or active request is ended, else nothing is sent. */
    public void onActionClicked() {
        if (listening && activity != null) {
            MicRequestManager.getInstance().cancelRequest();
        }
    }

    public void resume() {
        listening = true;
        MicRequestManager.getInstance().resume();
    }

    public void stop() {
        listening = false;
    }

    public void stopListening() {
        stop();
    }

    public void stopPublisher() {
        stop();
    }

    public void stopSubscribers() {
        release();
    }

    public void release() {
        listening = false;
        activity = null;
    }
}
