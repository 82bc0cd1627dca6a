package unnamed;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Hands every state a notification stream publishes to the consumer; the subscription is kept in the
 * given container, so clearing it stops the watch.
 */
public final class NotificationStateHub {

    public static <T> void addStateChangeWatcher(Observable<T> states, Consumer<T> consumer, CompositeDisposable container) {
        container.add(states.subscribe(consumer));
    }
}
