package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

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

    // OtpEntryViewModel: the same set of subscriptions
    public CompositeDisposable getCompositeDisposable() {
        return disposables;
    }

    // OtpEntryViewModel: ends the view model's work
    public void releaseResources() {
    }

    // OtpEntryViewModel: starts watching the entered code
    public void bindOtpListener() {
    }

    // OtpEntryViewModel
    public boolean isNetworkAvailable() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    // OtpEntryViewModel
    public void showToast(int textId) {
        Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
    }

    // OtpEntryViewModel: the event the portal is in
    public String getEventId() {
        return LocaleProvider.INSTANCE.getEventId();
    }

    // OtpEntryViewModel
    public String getPortalId() {
        return LocaleProvider.INSTANCE.getPortalId();
    }

    // NavDrawerItem: starts watching what the view model shows
    public void setupObservers() {
    }
}
