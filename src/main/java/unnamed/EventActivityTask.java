/*
 * Performs one of several actions on an EventActivity, chosen by kind, as a Runnable. These
 * include calling a page script for session feedback, refreshing, opening the gallery viewer,
 * rebuilding the navigation drawer, offering a data-refresh snackbar, and opening a system file
 * picker. Others finish a gallery upload, show a language chooser dialog, and restyle the system
 * bars. Every case reads the activity's base binding or window when run is called, not when the
 * task is built.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.zoho.backstage.activity.EventActivity;
import com.zoho.backstage.gallery.upload.attachmentViewer.GalleryViewerActivity;
import com.zoho.backstage.integration.vsmcamp.R;
import com.zoho.backstage.model.site.Languages;

import java.util.Objects;

public final class EventActivityTask implements Runnable {
    /**
     * Cases 0 to 7 each have their own branch, and every other value takes the system-bar branch
     * in default.
     */
    public final int kind;
    public final EventActivity activity;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The session id is placed between double quotes in the script text, so
                // showSessionFeedback gets it as a string argument; the null callback discards the
                // script's result.
                activity.getBaseBinding().webView.evaluateJavascript("javascript: AppUtil.showSessionFeedback(\""
                        + SessionManager.INSTANCE.getSessionId() + "\");", null);
                break;
            case 1:
                EventActivity.refresh(activity);
                break;
            case 2:
                ActivityLauncher.Companion.startActivityDefault(activity, GalleryViewerActivity.class, null, null, 1024,
                        false, 22, null);
                break;
            case 3: {
                // A new NavigationMenuAdapter replaces the drawer's menu adapter, and a new
                // LanguageHandler is set. getLanguageChangeCallback is read once for each of them.
                RecyclerView menuList = activity.getBaseBinding().navigationDrawer.menuList;
                String eventId = activity.getEventId();
                EventInfo eventInfo = activity.getEventInfo();
                ql1<String> pageNames = activity.pageNamePublisher.x();
                up0<Languages, py2> languageChangeCallback = activity.getLanguageChangeCallback();
                menuList.setAdapter(new NavigationMenuAdapter(activity, eventId, eventInfo, pageNames,
                        languageChangeCallback));
                NavigationDrawerBinding navigationDrawer = activity.getBaseBinding().navigationDrawer;
                up0<Languages, py2> drawerLanguageCallback = activity.getLanguageChangeCallback();
                navigationDrawer.setLanguageHandler(new LanguageHandler(activity, drawerLanguageCallback));
                break;
            }
            case 4: {
                // -2: shown until dismissed
                Snackbar snackbar = Snackbar.make(activity.getBaseBinding().rootLayout,
                        R.string.event_data_update_available, -2);
                snackbar.l(R.string.event_data_updated_refresh, new EventActivityClickListener(activity, 4));
                snackbar.n(ResourceUtils.getColor(R.color.page_refresh_color));
                snackbar.o();
                break;
            }
            case 5: {
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("*/*");
                // The picked file comes back through the activity's onActivityResult under
                // fileChooserRequestCode.
                activity.startActivityForResult(Intent.createChooser(intent, "File Chooser"),
                        activity.fileChooserRequestCode);
                break;
            }
            case 6: {
                // 8 is View.GONE, so the progress bar stops taking up layout space.
                activity.getBaseBinding().uploadProgress.setVisibility(8);
                activity.reloadGallery();
                ConstraintLayout fragmentContainer = activity.getBaseBinding().fragmentContainer;
                String message = Translations.get("msg.gallery.imgs.upld");
                // If the translation lookup returns null, this throws after the gallery has been
                // reloaded but before any snackbar appears.
                Objects.requireNonNull(message);
                ViewExtensions.showSnackbarDefault(fragmentContainer, message, 0, 2);
                break;
            }
            case 7: {
                // Showing a Dialog for an activity that is finishing or destroyed can throw, so in
                // that state nothing is shown.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    String eventId = activity.getEventId();
                    String portalId = activity.getPortalId();
                    up0<Languages, py2> languageChangeCallback = activity.getLanguageChangeCallback();
                    Dialog dialog = new Dialog(activity, R.style.myDialogTheme);
                    LayoutInflater inflater = ContextExtensions.layoutInflater(activity);
                    // The layout is inflated with no parent and not attached, and it becomes the
                    // dialog's content a few steps later.
                    LanguageChooserDialogBinding binding = (LanguageChooserDialogBinding) ViewDataBinding.inflateInternal(inflater,
                            R.layout.language_chooser_dialog, null, false, null);
                    LanguageSelectListener selectListener = new LanguageSelectListener(dialog, eventId, portalId,
                            languageChangeCallback);
                    LanguageDialogCloseListener closeListener = new LanguageDialogCloseListener(eventId, portalId,
                            dialog);
                    BindingExtensions.bind(binding, new LanguageDialogBinder(activity, selectListener, closeListener,
                            null));
                    // Back presses and outside touches both leave the dialog open, so only the
                    // bound listeners can close it.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setContentView(binding.getRoot());
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's
                        // own background shows.
                        window.setBackgroundDrawable(new ColorDrawable(0));
                    }
                    dialog.show();
                }
                break;
            }
            // Reached for kind 8 and for any value outside 0 to 7.
            default: {
                // Lay the content out behind the status and navigation bars
                activity.getWindow().getDecorView().setSystemUiVisibility(1792);
                activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.white));
                // The decor view's flags are read again after the first call, so the
                // light-status-bar bit is cleared from the flags that call just set.
                View decorView = activity.getWindow().getDecorView();
                // Clear the light status bar flag
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~0x2000);
                activity.getWindow().setNavigationBarColor(activity.getResources().getColor(R.color.black));
                activity.updateSystemBars();
                break;
            }
        }
    }

    public EventActivityTask(EventActivity eventActivity, int i) {
        this.kind = i;
        this.activity = eventActivity;
    }
}
