package unnamed;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

/** Base of the portal's view models: the screen's context and the subscriptions it ends with the screen. */
public abstract class BaseViewModel {
    public final Context context;
    // UnreadCountViewModel
    public final CompositeDisposable disposables = new CompositeDisposable();
    // UnreadCountViewModel: the unread key is keyPrefix + keySuffix (the list kind and the item it counts for)
    public String keyPrefix = "";
    public String keySuffix = "";

    public BaseViewModel(Context context) {
        this.context = context;
    }

    // UnreadCountViewModel
    public void observeUnreadCount() {
    }
}
