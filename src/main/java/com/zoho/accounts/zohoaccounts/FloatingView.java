/*
 * Shows a small inflated layout as a system overlay window above an activity through
 * WindowManager. The constructor only records the layout and size. attach must be called next
 * because it inflates the view, gets the WindowManager and stores the position, and
 * setOnClickListener, hide and peek all use the view it creates. attach also registers the
 * instance as a lifecycle observer, so the activity lifecycle calls peek on ON_CREATE and hide on
 * ON_DESTROY. Activities can also call hide and peek directly.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class FloatingView implements LifecycleObserver {
    /**
     * width and height are in pixels. view, activity and windowManager stay null until attach
     * runs.
     */
    public int layoutResId = 0; public View view; public int width; public int height; public AppCompatActivity activity;
    public WindowManager windowManager = null;
    public int gravity = 0;
    public int offsetX = 0;
    /**
     * offsetX and offsetY become the window's x and y, measured from the edges chosen by gravity.
     */
    public int offsetY = 0; public FloatingView(int layoutResId, int width, int height) {
        this.layoutResId = layoutResId; this.width = width; this.height = height;
    }

    public FloatingView setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener); return this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void hide() { if (view.isShown()) { windowManager.removeView(view); } }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public FloatingView peek() {
        // From API 23 the overlay is added only if the user granted draw-over-apps permission.
        // Without it, peek quietly does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Settings.canDrawOverlays(activity) : true) {
            if (!view.isShown()) {
                // API 26 and later require TYPE_APPLICATION_OVERLAY; older versions use
                // TYPE_SYSTEM_ALERT.
                final int TYPE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                // FLAG_NOT_FOCUSABLE keeps key input with the window behind the tag, while touches
                // on the tag still reach its click listener.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                        width, height, offsetX, offsetY, TYPE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        PixelFormat.TRANSLUCENT); params.gravity = gravity; windowManager.addView(view, params); } }
        return FloatingView.this;
    }

    public FloatingView attach(AppCompatActivity activity, int offsetX, int offsetY, int gravity) {
        // The WindowManager comes from the activity's base context.
        FloatingView.this.activity = activity; activity.getLifecycle().addObserver(FloatingView.this); windowManager = (WindowManager) activity.getBaseContext().getSystemService(Context.WINDOW_SERVICE);
        // The view is inflated with no parent, so WindowManager can add it as a standalone window.
        FloatingView.this.offsetX = offsetX; FloatingView.this.offsetY = offsetY; FloatingView.this.gravity = gravity; view = LayoutInflater.from(activity).inflate(
                layoutResId, null, false); return FloatingView.this;
    }
}
