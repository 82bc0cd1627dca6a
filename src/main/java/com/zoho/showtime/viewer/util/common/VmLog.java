/*
 * Routes logcat output and debug toasts through a single static debugMode switch that each method
 * checks itself. Each short overload forwards to its showLog variant with showLog set to true, and
 * toast requests are handed to the main thread.
 */
package com.zoho.showtime.viewer.util.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

/**
 * The viewer's log helper. Logs go to logcat when debugMode is on (errors and warnings always);
 * toasts show only in debug mode.
 */
public class VmLog {

    /**
     * Read on every call, so changing it takes effect at once. It gates v, d, i, showLargeLog,
     * dumpStack and toasts, but not w or e.
     */
    public static boolean debugMode = false;

    private static final int LOG_CHUNK = 4000;

    public static void v(String tag, String msg) {
        v(tag, msg, true);
    }

    public static void v(String tag, String msg, boolean showLog) {
        // String.valueOf turns a null msg into the text "null" before it reaches Log.
        if (debugMode && showLog) Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        d(tag, msg, true);
    }

    public static void d(String tag, String msg, boolean showLog) {
        if (debugMode && showLog) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        i(tag, msg, true);
    }

    public static void i(String tag, String msg, boolean showLog) {
        if (debugMode && showLog) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        w(tag, msg, true);
    }

    public static void w(String tag, String msg, boolean showLog) {
        if (showLog) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        e(tag, msg, true);
    }

    public static void e(String tag, String msg, boolean showLog) {
        if (showLog) Log.e(tag, String.valueOf(msg));
    }

    /**
     * Unlike the other e overloads, this one has no showLog flag and ignores debugMode.
     */
    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, String.valueOf(msg), throwable);
    }

    /** Logs a long message in pieces, as logcat cuts lines at about 4000 characters. */
    public static void showLargeLog(String tag, String msg) {
        if (!debugMode || msg == null) return;
        // A 9000-character message logs pieces 0–3999, 4000–7999 and 8000–8999, with Math.min
        // capping the last end. An empty message logs nothing.
        for (int start = 0; start < msg.length(); start += LOG_CHUNK) {
            Log.d(tag, msg.substring(start, Math.min(msg.length(), start + LOG_CHUNK)));
        }
    }

    public static void dumpStack() {
        if (debugMode) Log.d("VmLog", ViewMoteUtil.getStackTrace());
    }

    public static void toast(String msg) {
        toast("VmLog", msg);
    }

    public static void toast(String tag, String msg) {
        d(tag, msg);
        if (debugMode) showToast(msg);
    }

    public static void defaultToast(String tag, String msg) {
        toast(tag, msg);
    }

    public static void dependentToast(String tag, String msg) {
        toast(tag, msg);
    }

    private static void showToast(final String msg) {
        // Posting to the main looper lets callers on any thread request a toast; it is shown later
        // on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ViewMoteApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
