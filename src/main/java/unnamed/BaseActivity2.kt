package unnamed

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/** Base of the portal screens built around one content view (GetInTouchActivity, GalleryCommentActivity). */
abstract class BaseActivity2 : AppCompatActivity() {

    // GetInTouchActivity
    abstract val contentView: View

    // GetInTouchActivity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentView)
        initViews(savedInstanceState)
    }

    // GetInTouchActivity
    open fun initViews(savedInstanceState: Bundle?) {
    }

    // GetInTouchActivity
    fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
    }
}
