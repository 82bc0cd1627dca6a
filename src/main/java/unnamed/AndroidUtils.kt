package unnamed

import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import android.view.View
import com.zoho.backstage.databinding.ActivityGalleryCommentBinding
import com.zoho.showtime.viewer.activity.login.NewLoginActivity

/** View, label and intent helpers of the portal. */
object AndroidUtils {

    // GalleryCommentActivity
    @JvmStatic
    fun hide(view: View) = view.setGone()

    // GalleryCommentActivity
    @JvmStatic
    fun show(view: View) = view.setVisible()

    // GalleryCommentActivity: the binder sets the screen's views up
    @JvmStatic
    fun bindViewModel(binding: ActivityGalleryCommentBinding, binder: CommentsBinder) = binder.bind(binding)

    // GalleryCommentActivity: the label of a key, as visualBuilder
    @JvmStatic
    fun getLocalizedString(key: String): String? = key.visualBuilder()?.toString()

    // GalleryCommentActivity: the sign-in screen; from a non-activity context it needs a new task
    @JvmStatic
    fun getOutgoingIntent(context: Context, newTask: Boolean): Intent = Intent(context, NewLoginActivity::class.java).apply {
        if (newTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    // AddMemberView: opens the soft keyboard
    @JvmStatic
    fun showKeyboard() = (AppContextHolder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}
