package unnamed

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import io.reactivex.disposables.CompositeDisposable

/** Base of the portal screens built around one content view (GetInTouchActivity, GalleryCommentActivity). */
abstract class BaseActivity2 : AppCompatActivity() {

    // GetInTouchActivity
    abstract val contentView: View

    // GetInTouchActivity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentView)
        initViews(savedInstanceState)
        setUpViews(savedInstanceState)
    }

    // GetInTouchActivity
    open fun initViews(savedInstanceState: Bundle?) {
    }

    // GetInTouchActivity
    fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
    }

    // GalleryCommentActivity: subscriptions released when the screen is destroyed
    private val disposables = CompositeDisposable()

    // GalleryCommentActivity
    fun getDisposables(): CompositeDisposable = disposables

    // GalleryCommentActivity
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    // GalleryCommentActivity
    open fun setUpViews(savedInstanceState: Bundle?) {
    }

    // GalleryCommentActivity
    open fun showFirstCommentMessage() {
    }

    // GalleryCommentActivity
    open fun showLoginPrompt() {
    }
}
