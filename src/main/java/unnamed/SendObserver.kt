package unnamed

import android.widget.Toast
import com.zoho.backstage.get_in_touch.GetInTouchActivity
import com.zoho.backstage.integration.vsmcamp.R
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

/** The result of GetInTouchActivity's send: closes the screen once sent, else tells the user. */
class SendObserver(private val activity: GetInTouchActivity) : CompletableObserver {
    override fun onSubscribe(disposable: Disposable) {
    }

    override fun onComplete() {
        activity.hideKeyboardAndFinish()
    }

    override fun onError(error: Throwable) {
        Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
    }
}
