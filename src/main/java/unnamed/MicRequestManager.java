package unnamed;

import com.zoho.showtime.viewer.model.broadcast.access.AccessRequest;
import com.zoho.showtime.viewer.pex.PEXUtility;

/**
 * The one mic (speak) request the audience member has with the presenter: cancels it, and drops
 * or keeps the request state as screens come and go.
 */
public class MicRequestManager {

    public static MicRequestManager instance;

    private boolean paused;

    public static MicRequestManager getInstance() {
        if (instance == null) {
            instance = new MicRequestManager();
        }
        return instance;
    }

    /** Ends the current request at the server (user ends it). */
    public void cancelRequest() {
        AccessRequest accessRequest = OpenTokManager.INSTANCE.getRecentAccessRequest();
        if (accessRequest != null) {
            PEXUtility.getInstance().updateAccessRequest(accessRequest, OpenTokManager.AccessRequestState.USER_ENDS);
        }
    }

    /** The request is over: its state is dropped. */
    public void release() {
        OpenTokManager.INSTANCE.resetRecentAccessRequest();
    }

    /** Low memory: nothing is kept. */
    public void clear() {
        release();
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
