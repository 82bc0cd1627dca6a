package com.zoho.showtime.viewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.EventServer;

/**
 * The host's part of a run (not a test; README, "Start the program"): starts the stand-in server with a
 * data file, points the app's server setting at it, lets Robolectric create the Application from the
 * manifest, starts the launcher (or sends -Dstart.link as a VIEW intent), starts each activity the app
 * starts, runs the main looper (posting -Dstart.control to the stand-in server after -Dstart.controlSeconds, as the
 * presenter would), then prints the texts on screen top to bottom and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        EventServer server = EventServer.start(System.getProperty("start.data", "stubs/server-data.json"));
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(ViewMoteUtil.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(ViewMoteUtil.PREF_SERVER_URL, server.url()).commit();
        APIUtility.initServer();
        if (Boolean.getBoolean("start.serverStopped")) server.stop();

        String link = System.getProperty("start.link", "");
        Intent intent = link.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        List<Activity> started = new ArrayList<>();
        long seconds = Long.getLong("start.seconds", 10);
        String control = System.getProperty("start.control", ""); // a presenter action, e.g. /control/t1/start
        for (long ms = 0; intent != null || ms < seconds * 1000; ms += 100) {
            if (!control.isEmpty() && ms >= Long.getLong("start.controlSeconds", 5) * 1000) {
                HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + control).openConnection();
                connection.setRequestMethod("POST");
                System.out.println("Presenter " + control + ": " + connection.getResponseCode());
                control = "";
            }
            for (; intent != null; intent = shadowOf(app).getNextStartedActivity()) {
                Activity activity = start(app, intent);
                if (activity != null) started.add(activity);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            intent = shadowOf(app).getNextStartedActivity();
        }
        Activity top = null;
        for (Activity activity : started) if (!activity.isFinishing()) top = activity;
        if (top == null) {
            System.out.println("No screen is open.");
        } else {
            View root = top.getWindow().getDecorView();
            System.out.println("Screen: " + top.getClass().getSimpleName());
            List<View> texts = new ArrayList<>();
            collectTexts(root, texts);
            texts.sort((a, b) -> {
                int[] pa = new int[2], pb = new int[2];
                a.getLocationOnScreen(pa);
                b.getLocationOnScreen(pb);
                return pa[1] != pb[1] ? Integer.compare(pa[1], pb[1]) : Integer.compare(pa[0], pb[0]);
            });
            for (View view : texts) {
                TextView text = (TextView) view;
                System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String png = System.getProperty("start.png", "start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png);
        }
        server.stop();
    }

    private static Activity start(Application app, Intent intent) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("Nothing handles " + intent);
                return null;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setComponent(component);
        }
        return Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    private static void collectTexts(View view, List<View> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0 || (view instanceof EditText && text.getHint() != null)) texts.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
