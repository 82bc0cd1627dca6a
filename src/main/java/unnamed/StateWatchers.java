package unnamed;

import androidx.databinding.ObservableInt;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Turns an ObservableInt into a stream of its distinct values for a consumer; the subscription is kept in
 * the given container, so clearing it stops the watch.
 */
public final class StateWatchers {

    public static final StateWatchers INSTANCE = new StateWatchers();

    public void addDistinctIntegerStateChangeWatcher(final ObservableInt state, Consumer<Integer> consumer, CompositeDisposable container) {
        container.add(Observable.<Integer>create(emitter -> {
            final androidx.databinding.Observable.OnPropertyChangedCallback callback = new androidx.databinding.Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                    emitter.onNext(state.get());
                }
            };
            state.addOnPropertyChangedCallback(callback);
            emitter.setCancellable(() -> state.removeOnPropertyChangedCallback(callback));
        }).distinctUntilChanged().subscribe(consumer));
    }
}
