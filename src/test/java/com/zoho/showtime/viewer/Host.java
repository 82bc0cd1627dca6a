package com.zoho.showtime.viewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The host's task (Android's part of a run): the screens the app starts, bottom to top, taken through their lifecycle
 * as Android does. A new screen pauses and stops the one below; a screen that finishes in onCreate gets no
 * onStart/onPostCreate/onResume; a finished screen is destroyed once the next one is up, and its result reaches the
 * screen that started it for a result when that one is on top again (restarted, handed the result, then resumed).
 */
public final class Host {

    private static final int CREATED = 0, RESUMED = 1, STOPPED = 2;

    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Screen caller;
        final int requestCode;
        final List<Object[]> results = new ArrayList<>();
        int state = CREATED;

        Screen(ActivityController<? extends Activity> controller, Screen caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Screen> screens = new ArrayList<>();
    private final List<Activity> started = new ArrayList<>();

    /** Starts the intent the host sends (the launcher's, or a link's), then the screens the app starts from it. */
    public void launch(Intent intent) throws ClassNotFoundException {
        start(intent, -1);
        step();
    }

    /** Runs the main looper for about the given time, then starts the screens asked for and settles the task. */
    public void run(long millis) throws ClassNotFoundException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(20); // the app's own threads run meanwhile
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        step();
    }

    /** Runs the task as run(100) does until done, for at most about 15 s. */
    public void runUntil(BooleanSupplier done) throws ClassNotFoundException {
        for (int i = 0; i < 125 && !done.getAsBoolean(); i++) run(100);
    }

    /** How many screens of the given kind were started so far. */
    public long count(Class<? extends Activity> screen) {
        return started.stream().filter(screen::isInstance).count();
    }

    /** Closes the task, as a user who swipes it away: every screen finishes and is destroyed. */
    public void close() throws ClassNotFoundException {
        for (Screen screen : screens) screen.controller.get().finish();
        step();
    }

    /** The screen on top, or null when the task is empty. */
    public Activity top() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).controller.get();
    }

    private void step() throws ClassNotFoundException {
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            start(intent, shadowOf(started.get(started.size() - 1)).getNextStartedActivityForResult().requestCode);
        }
        for (int i = screens.size() - 1; i >= 0; i--) {
            Screen screen = screens.get(i);
            if (!screen.controller.get().isFinishing()) continue;
            screens.remove(i);
            if (screen.state == RESUMED) screen.controller.pause().stop();
            screen.controller.destroy();
            if (screen.caller != null && screen.requestCode >= 0) {
                Activity finished = screen.controller.get();
                screen.caller.results.add(new Object[] {screen.requestCode, shadowOf(finished).getResultCode(),
                        shadowOf(finished).getResultIntent()});
            }
            i = screens.size();
        }
        Screen top = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        if (top != null && top.state != RESUMED) {
            if (top.state == STOPPED) top.controller.restart();
            for (Object[] result : top.results) {
                shadowOf(top.controller.get()).callOnActivityResult((int) result[0], (int) result[1], (Intent) result[2]);
            }
            top.results.clear();
            top.controller.resume().visible();
            top.state = RESUMED;
        }
    }

    private void start(Intent intent, int requestCode) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("Nothing handles " + intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setComponent(component);
        }
        Screen below = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        if (below != null && below.state == RESUMED) {
            below.controller.pause().stop();
            below.state = STOPPED;
        }
        Screen screen = new Screen(Robolectric.buildActivity(
                Class.forName(component.getClassName()).asSubclass(Activity.class), intent), below, requestCode);
        screens.add(screen);
        started.add(screen.controller.get());
        screen.controller.create();
        if (!screen.controller.get().isFinishing()) {
            screen.controller.start().postCreate(null).resume().visible();
            screen.state = RESUMED;
        }
    }

    /**
     * Stands in for the browser behind the app's WebViews (Robolectric's fetches no page and runs no script); set for
     * every run in robolectric.properties. A page of the stand-in server (loopback) is fetched and reported to the
     * WebViewClient as started and finished, then finished again with each state mark its script sets (location.hash).
     */
    @Implements(WebView.class)
    public static class Browser extends ShadowWebView {
        @RealObject private WebView view;

        @Implementation
        protected void loadUrl(String url, Map<String, String> headers) {
            super.loadUrl(url, headers);
            new Handler(Looper.getMainLooper()).post(() -> browse(url)); // the page answers after the call returns
        }

        private void browse(String url) {
            if (!url.startsWith("http://127.0.0.1:") || getWebViewClient() == null) return;
            String page;
            try (InputStream in = new URL(url).openStream()) {
                page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                return; // no page to report
            }
            pushEntryToHistory(url); // the WebView's page now (its back/forward list)
            getWebViewClient().onPageStarted(view, url, null);
            getWebViewClient().onPageFinished(view, url);
            for (Matcher m = Pattern.compile("location.hash = '([^']+)'").matcher(page); m.find(); ) {
                getWebViewClient().onPageFinished(view, url + "#" + m.group(1));
            }
        }
    }
}
