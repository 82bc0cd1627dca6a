package unnamed;

import android.app.Notification;

import com.zoho.showtime.viewer.util.common.Optional;

import io.reactivex.subjects.BehaviorSubject;

/**
 * The notification the broadcast (OpenTok) side shows, if any, so the foreground service can reuse it.
 * It starts empty; whoever shows such a notification publishes it here.
 */
public final class OpenTokNotificationHub {

    public static final BehaviorSubject<Optional<Notification>> OPEN_TOK_NOTIFICATION_OBSERVABLE =
            BehaviorSubject.createDefault(new Optional<Notification>(null));
}
