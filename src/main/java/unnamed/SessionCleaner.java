/*
 * Every public method here comes down to saveSessionDetails or removeSession, and both hand their
 * work to run, which picks the thread. The methods that take a response only forward to the save.
 * The methods that take a session id only forward to the removal. With runAsync each call starts
 * its own thread, so two async calls may finish in either order.
 */
package unnamed;

import com.zoho.showtime.viewer.model.userinfo.SessionDetailsResponse;
import com.zoho.showtime.viewer.util.alarm.AlarmUtils;
import com.zoho.showtime.viewer.util.common.ViewMoteApplication;

/**
 * Keeps the locally stored session details in step with the server: a fresh response replaces the
 * stored copy, and a session the viewer may no longer join is removed with its alarm. With
 * runAsync the work runs on a background thread.
 */
public class SessionCleaner {

    public static void saveSessionDetails(final SessionDetailsResponse response, boolean runAsync) {
        run(new Runnable() {
            @Override
            public void run() {
                // A null response, or one with no session, is dropped, and the stored copy stays
                // as it was.
                if (response != null && response.getSession() != null) {
                    LocalTalkStore.getInstance().saveSessionDetails(response);
                }
            }
        }, runAsync);
    }

    public static void removeSession(final String sessionId, boolean runAsync) {
        run(new Runnable() {
            @Override
            public void run() {
                // A null id does nothing: neither the stored details nor the alarm are touched.
                if (sessionId != null) {
                    LocalTalkStore.getInstance().removeSessionDetails(sessionId);
                    // The alarm is deleted after the stored details, on the same thread and with
                    // the same id.
                    AlarmUtils.INSTANCE.deleteAlarm(ViewMoteApplication.getContext(), sessionId);
                }
            }
        }, runAsync);
    }

    /**
     * Forwards to saveSessionDetails, as handleSessionDetails, saveResponse and clean also do.
     */
    public static void checkResponse(SessionDetailsResponse response, boolean runAsync) {
        saveSessionDetails(response, runAsync);
    }

    public static void handleSessionDetails(SessionDetailsResponse response, boolean runAsync) {
        saveSessionDetails(response, runAsync);
    }

    public static void saveResponse(SessionDetailsResponse response, boolean runAsync) {
        saveSessionDetails(response, runAsync);
    }

    public static void clean(SessionDetailsResponse response, boolean runAsync) {
        saveSessionDetails(response, runAsync);
    }

    /**
     * Forwards to removeSession, as clear, clearSession, deleteRegisteredTalk, deleteSession,
     * deleteTalk and setCleaned also do.
     */
    public static void cleanSession(String sessionId, boolean runAsync) {
        removeSession(sessionId, runAsync);
    }

    public static void clear(String sessionId, boolean runAsync) {
        removeSession(sessionId, runAsync);
    }

    public static void clearSession(String sessionId, boolean runAsync) {
        removeSession(sessionId, runAsync);
    }

    public static void deleteRegisteredTalk(String sessionId, boolean runAsync) {
        removeSession(sessionId, runAsync);
    }

    public static void deleteSession(String sessionId, boolean runAsync) {
        removeSession(sessionId, runAsync);
    }

    public static void deleteTalk(String sessionId, boolean runAsync) {
        removeSession(sessionId, runAsync);
    }

    public static void setCleaned(String sessionId, boolean runAsync) {
        removeSession(sessionId, runAsync);
    }

    private static void run(Runnable runnable, boolean runAsync) {
        if (runAsync) {
            // Each call starts a new thread named SessionCleaner and returns at once; the caller
            // gets no result or error back.
            new Thread(runnable, "SessionCleaner").start();
        } else {
            // Runs on the caller's thread, so any exception from the store or the alarm call
            // reaches the caller.
            runnable.run();
        }
    }
}
