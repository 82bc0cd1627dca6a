/*
 * Builds Android toasts from two inflated layouts and returns them unshown, so the caller must
 * call show. One layout shows a message in an error style, and the other is meant for a full-width
 * strip at the top of the screen. Most factories share the static vmToast: they cancel whatever it
 * holds, create the new toast and store it there, so that a later factory call or cancelVmToast
 * can take it down. The "Independent", "normal", "Global" and makeCenterText variants do not store
 * their toast in that field. Anchored variants place the toast near a view through getOffset,
 * while a main-looper Handler paired with getDelay spaces out queued work such as defaultLogToast.
 */
package com.zoho.showtime.viewer.util.common;

import com.zoho.showtime.viewer.R;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;


public class VmToast {

    public static final long SHORT_DURATION_TIMEOUT = 4000;
    public static final long LONG_DURATION_TIMEOUT = 7000;
    /**
     * These match the values of Toast.LENGTH_SHORT and Toast.LENGTH_LONG, so either set can be
     * passed as a duration; the hideView overload of makeText compares against LENGTH_SHORT to
     * pick its hide delay.
     */
    public static final int LENGTH_SHORT = 0x00000000;
    public static final int LENGTH_LONG = 0x00000001;
    /**
     * This is not a Toast duration but a spacing in milliseconds, used by defaultLogToast as its
     * getDelay timeout.
     */
    public static final int LENGTH_VERY_SHORT = 1000;

    public static View vmToastView;
    /**
     * The one tracked toast, null until a factory that assigns it runs; it is cancelled before
     * each replacement and by both cancelVmToast overloads.
     */
    public static Toast vmToast;
    /**
     * Created lazily by initHandler on the main looper and reused for every later post.
     */
    public static Handler handler;
    /**
     * Uptime in milliseconds of the latest slot handed out by getDelay; it starts at class-load
     * time, so the first slot is measured against that.
     */
    public static long lastDelayedTime = SystemClock.uptimeMillis();

    /**
     * @param context requires context
     * @param res     string resource file
     * @return {@link Toast}
     */
    public static Toast makeGlobalText(Context context, int res, int duration) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.custom_error_toast, null);
        ((TextView) v.findViewById(R.id.toast_message)).setText(res);
        // The earlier tracked toast is cancelled, but the new toast stays local and is not stored
        // in vmToast, so later factories and cancelVmToast cannot cancel it.
        if (vmToast != null) {
            vmToast.cancel();
        }
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(v);
        return toast;
    }

    /**
     * @param context requires context
     * @param msg     message text
     * @return {@link Toast}
     */
    public static Toast makeGlobalText(Context context, String msg, int duration) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.custom_error_toast, null);
        ((TextView) v.findViewById(R.id.toast_message)).setText(msg);
        // Same as the resource-id overload: it cancels the tracked toast and returns an untracked
        // one.
        if (vmToast != null) {
            vmToast.cancel();
        }
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(v);
        return toast;
    }

    /**
     * @param context requires context
     * @param msg     message text
     * @return {@link Toast}
     */
    public static Toast makeCenterIndependentText(Context context, String msg, int duration) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.custom_error_toast, null);
        ((TextView) v.findViewById(R.id.toast_message)).setText(msg);
        // The local name shadows the static field, so vmToast is neither cancelled nor replaced
        // and this toast lives outside the shared tracking.
        Toast vmToast = new Toast(context);
        vmToast.setDuration(duration);
        vmToast.setView(v);
        return vmToast;
    }

    /**
     * @param context requires context
     * @param res     message text
     * @return {@link Toast}
     */
    public static Toast makeCenterDependentText(Context context, String res, int duration) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.custom_error_toast, null);
        ((TextView) v.findViewById(R.id.toast_message)).setText(res);
        // Replaces vmToast without cancelling what it held, so the earlier toast can keep showing
        // and is no longer reachable through cancelVmToast.
        vmToast = new Toast(context);
        vmToast.setDuration(duration);
        vmToast.setView(v);
        return vmToast;
    }

    /**
     * @param context requires context
     * @return {@link Toast}
     */
    public static Toast makeCenterText(Context context, int r, int duration) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.custom_error_toast, null);
        ((TextView) v.findViewById(R.id.toast_message)).setText(r);
        if (vmToast != null) {
            vmToast.cancel();
        }
        Toast toast = new Toast(context);
        // NO_GRAVITY with zero offsets replaces the default toast position; as in makeGlobalText,
        // the result is not stored in vmToast.
        toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
        toast.setDuration(duration);
        toast.setView(v);
        return toast;
    }

    /**
     * @param context requires context
     * @return {@link Toast}
     */
    public static Toast makeText(Context context, int r, int duration) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.custom_error_toast, null);
        ((TextView) v.findViewById(R.id.toast_message)).setText(r);
        if (vmToast != null) {
            vmToast.cancel();
        }
        // Cancel then store, so the next tracked factory call or cancelVmToast replaces this
        // toast.
        vmToast = new Toast(context);
        vmToast.setGravity(Gravity.NO_GRAVITY, 0, 0);
        vmToast.setDuration(duration);
        vmToast.setView(v);
        return vmToast;
    }

    /**
     * @param context requires context
     * @return {@link Toast}
     */
    public static Toast makeText(Context context, String r, int duration) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.custom_error_toast, null);
        ((TextView) v.findViewById(R.id.toast_message)).setText(r);
        if (vmToast != null) {
            vmToast.cancel();
        }
        vmToast = new Toast(context);
        vmToast.setGravity(Gravity.NO_GRAVITY, 0, 0);
        vmToast.setDuration(duration);
        vmToast.setView(v);
        return vmToast;
    }

    /**
     * Anchored variant that positions the toast with getOffset using a spacer of 1.3 anchor
     * content heights; the resource-id overload below uses 1.05.
     */
    public static Toast makeText(Context context, String r, int duration, View anchor, int gravity) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.custom_error_toast, null);
        ((TextView) v.findViewById(R.id.toast_message)).setText(r);
        if (vmToast != null) {
            vmToast.cancel();
        }
        vmToast = new Toast(context);

        int[] location = getOffset(anchor, gravity, 1.3f);

        vmToast.setGravity(gravity, location[0], location[1]);
        vmToast.setDuration(duration);
        vmToast.setView(v);
        return vmToast;
    }

    public static Toast makeText(Context context, int r, int duration, View anchor, int gravity) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.custom_error_toast, null);
        ((TextView) v.findViewById(R.id.toast_message)).setText(r);
        if (vmToast != null) {
            vmToast.cancel();
        }
        vmToast = new Toast(context);

        int[] location = getOffset(anchor, gravity, 1.05f);

        vmToast.setGravity(gravity, location[0], location[1]);
        vmToast.setDuration(duration);
        vmToast.setView(v);
        return vmToast;
    }

    /**
     * Besides building the anchored toast, it makes hideView visible and schedules hideSubject on
     * it, so the caller's hide logic runs once the toast's time is up.
     */
    public static Toast makeText(Context context, int r, int duration, View anchor, int gravity,
                                 View hideView, Runnable hideSubject) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.custom_error_toast, null);
        ((TextView) v.findViewById(R.id.toast_message)).setText(r);
        if (vmToast != null) {
            vmToast.cancel();
        }
        vmToast = new Toast(context);

        int[] location = getOffset(anchor, gravity, 1.05f);

        vmToast.setGravity(gravity, location[0], location[1]);
        vmToast.setDuration(duration);
        vmToast.setView(v);

        // Removing any pending hideSubject first keeps an earlier call's timer from hiding the
        // view too soon; the new timer restarts from now.
        hideView.removeCallbacks(hideSubject);
        hideView.setVisibility(View.VISIBLE);
        // The delay is 2000 ms for LENGTH_SHORT and 3500 ms otherwise, counted from this call even
        // though the toast appears only when the caller calls show.
        long presentationTime = 3500L;
        if (duration == LENGTH_SHORT) {
            presentationTime = 2000L;
        }
        hideView.postDelayed(hideSubject, presentationTime);
        return vmToast;
    }

    /**
     * Same as the anchored makeText, but the vertical offset grows by 5.3 times the anchor's
     * content height.
     */
    public static Toast makeAddEmailText(Context context, String r, int duration, View anchor, int gravity) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.custom_error_toast, null);
        ((TextView) v.findViewById(R.id.toast_message)).setText(r);
        if (vmToast != null) {
            vmToast.cancel();
        }
        vmToast = new Toast(context);

        int[] location = getOffset(anchor, gravity, 5.3f);

        vmToast.setGravity(gravity, location[0], location[1]);
        vmToast.setDuration(duration);
        vmToast.setView(v);
        return vmToast;
    }

    public static Toast makeAddEmailText(Context context, int r, int duration, View anchor, int gravity) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.custom_error_toast, null);
        ((TextView) v.findViewById(R.id.toast_message)).setText(r);
        if (vmToast != null) {
            vmToast.cancel();
        }
        vmToast = new Toast(context);

        int[] location = getOffset(anchor, gravity, 5.3f);

        vmToast.setGravity(gravity, location[0], location[1]);
        vmToast.setDuration(duration);
        vmToast.setView(v);
        return vmToast;
    }

    /**
     * Anchored variant with a 3.0 spacer; it is otherwise identical to the anchored makeText.
     */
    public static Toast makeSettingsText(Context context, String r, int duration, View anchor, int gravity) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.custom_error_toast, null);
        ((TextView) v.findViewById(R.id.toast_message)).setText(r);
        if (vmToast != null) {
            vmToast.cancel();
        }
        vmToast = new Toast(context);

        int[] location = getOffset(anchor, gravity, 3.0f);

        vmToast.setGravity(gravity, location[0], location[1]);
        vmToast.setDuration(duration);
        vmToast.setView(v);
        return vmToast;
    }

    public static Toast makeSettingsText(Context context, int r, int duration, View anchor, int gravity) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.custom_error_toast, null);
        ((TextView) v.findViewById(R.id.toast_message)).setText(r);
        if (vmToast != null) {
            vmToast.cancel();
        }
        vmToast = new Toast(context);

        int[] location = getOffset(anchor, gravity, 3.0f);

        vmToast.setGravity(gravity, location[0], location[1]);
        vmToast.setDuration(duration);
        vmToast.setView(v);
        return vmToast;
    }

    /**
     * Returns {x, y} offsets for Toast.setGravity, measured from the screen centre to the centre
     * of the anchor parent's visible rect, then adds vSpacer times the anchor's content height to
     * y. Example: a 1080x1920 root gives a centre of (540, 960), and a parent rect of left 0, top
     * 100, right 400, bottom 300 gives (200, 200). That yields x = -340 and y = -760. A 100 px
     * anchor with 10 px top and bottom padding at vSpacer 1.3 adds 104, giving {-340, -656}.
     */
    public static int[] getOffset(View v, int gravity, float vSpacer) {
        Rect location = new Rect();

        int[] toLocation = new int[2];

        // The anchor's parent must be a View; if none of its rect is visible on screen, both
        // offsets stay 0.
        if (((View) v.getParent()).getGlobalVisibleRect(location)) {
            View anchorRoot = v.getRootView();

            int rootRight = anchorRoot.getRight() / 2;
            int rootBottom = anchorRoot.getBottom() / 2;

            int right = (location.right - location.left) / 2 + location.left;
            int bottom = (location.bottom - location.top) / 2 + location.top;

            // Both branches yield bottom - rootBottom, which is negative when the parent's centre
            // sits above the screen middle.
            if (bottom <= rootBottom) {
                toLocation[1] = -(rootBottom - bottom);
            } else {
                toLocation[1] = bottom - rootBottom;
            }

            // x is set only when the parent's centre lies left of the screen middle; otherwise it
            // stays 0.
            if (right < rootRight) {
                toLocation[0] = right - rootRight;
            }

            // Content height excludes vertical padding, and the int cast truncates the float
            // result toward zero.
            toLocation[1] = (int) (vSpacer * ((v.getBottom() - v.getTop() - v.getPaddingBottom() - v.getPaddingTop())) + toLocation[1]);
        }
        return toLocation;
    }

    /**
     * Builds a top strip from the action-bar layout, offset by getStartOffset, which returns
     * absolute coordinates rather than the centre-relative ones from getOffset.
     */
    public static Toast makeDialogBarText(View v, int r, int duration) {

        LayoutInflater inflater = LayoutInflater.from(v.getContext());
        View toastView = inflater.inflate(R.layout.actionbar_toast, null);
        ((TextView) toastView.findViewById(R.id.toast_message)).setText(r);
        if (vmToast != null) {
            vmToast.cancel();
        }
        vmToast = new Toast(v.getContext());

        int[] location = getStartOffset(v);

        vmToast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, location[0], location[1]);
        vmToast.setDuration(duration);
        vmToast.setView(toastView);
        return vmToast;
    }

    /**
     * Returns the absolute centre of the anchor parent's visible rect; for example, rect (0, 100,
     * 400, 300) gives {200, 200}. If nothing is visible, it returns {0, 0}.
     */
    public static int[] getStartOffset(View v) {
        Rect location = new Rect();

        int[] toLocation = new int[2];

        if (((View) v.getParent()).getGlobalVisibleRect(location)) {
            View anchorRoot = v.getRootView();

            int rootRight = anchorRoot.getRight() / 2;
            int rootBottom = anchorRoot.getBottom() / 2;

            int right = (location.right - location.left) / 2 + location.left;
            int bottom = (location.bottom - location.top) / 2 + location.top;

            toLocation[0] = right;
            toLocation[1] = bottom;

        }
        return toLocation;
    }

    /**
     * Full-width toast pinned to the top with no offset and tracked in vmToast.
     */
    public static Toast makeActionBarText(Context context, int r, int duration) {
        LayoutInflater inflater = LayoutInflater.from(context);

        //ToDO : Dont pass null, its wrong improve it
        View v = inflater.inflate(R.layout.actionbar_toast, null);
        ((TextView) v.findViewById(R.id.toast_message)).setText(r);

        if (vmToast != null) {
            vmToast.cancel();
        }

        vmToast = new Toast(context);

        vmToast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        vmToast.setDuration(duration);
        vmToast.setView(v);
        return vmToast;
    }

    public static Toast makeActionBarText(Context context, String r, int duration) {
        LayoutInflater inflater = LayoutInflater.from(context);

        //ToDO : Dont pass null, its wrong improve it
        View v = inflater.inflate(R.layout.actionbar_toast, null);
        ((TextView) v.findViewById(R.id.toast_message)).setText(r);

        if (vmToast != null) {
            vmToast.cancel();
        }

        vmToast = new Toast(context);

        vmToast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        vmToast.setDuration(duration);
        vmToast.setView(v);
        return vmToast;
    }

    /**
     * Same top strip as makeActionBarText but untracked: vmToast is neither cancelled nor
     * replaced.
     */
    public static Toast makeGlobalActionBarText(Context context, String r, int duration) {
        LayoutInflater inflater = LayoutInflater.from(context);

        //ToDO : Dont pass null, its wrong improve it
        View v = inflater.inflate(R.layout.actionbar_toast, null);
        ((TextView) v.findViewById(R.id.toast_message)).setText(r);

        Toast vmToast = new Toast(context);

        vmToast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        vmToast.setDuration(duration);
        vmToast.setView(v);
        return vmToast;
    }

    /**
     * @param context requires context
     * @param res     string resource file
     * @return {@link Toast}
     */
    public static Toast makeGlobalActionBarText(Context context, int res, int duration) {
        LayoutInflater inflater = LayoutInflater.from(context);

        //ToDO : Dont pass null, its wrong improve it
        View v = inflater.inflate(R.layout.actionbar_toast, null);
        ((TextView) v.findViewById(R.id.toast_message)).setText(res);

        Toast vmToast = new Toast(context);

        vmToast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        vmToast.setDuration(duration);
        vmToast.setView(v);
        return vmToast;
    }

    /**
     * Posts to the main thread through the shared handler, so callers on any thread can reach
     * views.
     */
    public static void runOnUiThread(Context context, Runnable runnable) {
        initHandler(context);
        handler.post(runnable);
    }

    /**
     * Any context's getMainLooper returns the process's main looper, so whichever context arrives
     * first, the handler targets the same thread.
     */
    public static void initHandler(Context context) {
        if (handler == null) {
            handler = new Handler(context.getMainLooper());
        }
    }

    /**
     * Queues the runnable at an absolute uptime from getDelay, which is the clock postAtTime
     * expects, so successive calls are scheduled at least timeout ms apart.
     */
    public static void runOnUiThread(Context context, Runnable runnable, int timeout) {
        initHandler(context);
        handler.postAtTime(runnable, getDelay(timeout));
    }

    /**
     * Cancels the tracked toast, removes the pending hideSubject and hides the view set up by the
     * hideView makeText overload; it does nothing while no toast is tracked.
     */
    public static void cancelVmToast(View vmToastView, Runnable hideSubject) {
        if (vmToast != null) {
            vmToast.cancel();
            vmToastView.removeCallbacks(hideSubject);
            vmToastView.setVisibility(View.GONE);
        }
    }

    /**
     * Hands out evenly spaced time slots. If now is past the last slot plus timeout, the next slot
     * is now + timeout; otherwise it is last + timeout. Example with timeout 1000 and last 10000:
     * a call at 10500 gets 11000, a call at 10600 gets 12000, and a call at 20000 gets 21000.
     */
    public static long getDelay(int timeout) {
        long currentTime = SystemClock.uptimeMillis();
        if (currentTime > (lastDelayedTime + timeout)) {
            lastDelayedTime = (currentTime + timeout);
        } else {
            lastDelayedTime = lastDelayedTime + timeout;
        }
        return lastDelayedTime;
    }

    public static void cancelVmToast() {
        if (vmToast != null) {
            vmToast.cancel();
        }
    }

    /**
     * Resolves the string through the context, then builds an untracked toast.
     */
    public static Toast normalToast(Context context, int res, int duration) {
        return normalToast(context, context.getString(res), duration);
    }

    public static Toast normalToast(Context context, String res, int duration) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.custom_error_toast, null);
        ((TextView) v.findViewById(R.id.toast_message)).setText(res);
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(v);
        return toast;
    }

    /**
     * Tracked toast with the error layout and default gravity.
     */
    public static Toast defaultToast(Context context, int res, int duration) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.custom_error_toast, null);
        ((TextView) v.findViewById(R.id.toast_message)).setText(res);
        if (vmToast != null) {
            vmToast.cancel();
        }
        vmToast = new Toast(context);
        vmToast.setDuration(duration);
        vmToast.setView(v);
        return vmToast;
    }

    public static Toast defaultToast(Context context, String res, int duration) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.custom_error_toast, null);
        ((TextView) v.findViewById(R.id.toast_message)).setText(res);
        if (vmToast != null) {
            vmToast.cancel();
        }
        vmToast = new Toast(context);
        vmToast.setDuration(duration);
        vmToast.setView(v);
        return vmToast;
    }

    /**
     * Resolves the resource and delegates to the untracked String overload.
     */
    public static Toast defaultIndependentToast(Context context, int res, int duration) {
        return defaultIndependentToast(context, context.getString(res), duration);
    }

    public static Toast defaultIndependentToast(Context context, String res, int duration) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.custom_error_toast, null);
        ((TextView) v.findViewById(R.id.toast_message)).setText(res);
        Toast localToast = new Toast(context);
        localToast.setDuration(duration);
        localToast.setView(v);
        return localToast;
    }

    public static void defaultLogToast(final Context context, int res) {
        defaultLogToast(context, context.getString(res));
    }

    /**
     * Builds the toast now but shows it on the main thread at the next getDelay slot, so rapid
     * calls are scheduled at least LENGTH_VERY_SHORT ms apart instead of replacing each other at
     * once.
     */
    public static void defaultLogToast(final Context context, String res) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.custom_error_toast, null);
        ((TextView) v.findViewById(R.id.toast_message)).setText(res);
        final Toast localToast = new Toast(context);
        localToast.setDuration(LENGTH_SHORT);
        localToast.setView(v);
        runOnUiThread(context, new Runnable() {
            @Override
            public void run() {
                // Cancelling inside the runnable rather than at build time takes down whatever is
                // tracked at show time, including an earlier log toast; storing localToast
                // afterwards lets the next call cancel it.
                if (vmToast != null) {
                    vmToast.cancel();
                }
                localToast.show();
                vmToast = localToast;
            }
        }, LENGTH_VERY_SHORT);
    }

    /**
     * Returns, unshown, a Snackbar attached to the view with rootViewId, whose action calls
     * ViewMoteUtil.showPermissionSettings with the activity.
     */
    @TargetApi(23)
    public static Snackbar makeSnackbarText(final Activity context, int rootViewId, int messageRes, final int duration, int actionText) {
        VmLog.v("Snack", "rootView :: " + rootViewId);
        // rootViewId must resolve in the activity's current layout, or Snackbar.make has no view
        // to attach to.
        Snackbar snackbar = Snackbar.make(context.findViewById(rootViewId), messageRes, duration);


        snackbar.setAction(actionText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewMoteUtil.INSTANCE.showPermissionSettings(context);
            }
        });

        return snackbar;
    }
}
