package com.zoho.showtime.viewer;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.EventServer;

/**
 * The host's part of a run (not a test; README, "Start the program"): starts the stand-in server with a
 * data file, points the app's server setting at it, lets Robolectric create the Application from the
 * manifest, starts the launcher (or sends -Dstart.link as a VIEW intent), takes each activity the app
 * starts through its lifecycle as Android does (Host), runs the main looper (posting each -Dstart.control
 * action to the stand-in server, one each -Dstart.controlSeconds, as the presenter would), then prints the
 * texts on screen top to bottom (and those of the alerts over it) and saves a screenshot.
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
        Host host = new Host();
        long seconds = Long.getLong("start.seconds", 10);
        // presenter actions, e.g. /control/t1/start,/control/t1/slide: one each start.controlSeconds
        List<String> controls = new ArrayList<>(Arrays.asList(System.getProperty("start.control", "").split(",")));
        controls.remove("");
        long controlMs = Long.getLong("start.controlSeconds", 5) * 1000;
        if (intent != null) host.launch(intent);
        for (long ms = 0; ms < seconds * 1000; ms += 100) {
            if (!controls.isEmpty() && ms >= controlMs) {
                String control = controls.remove(0);
                HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + control).openConnection();
                connection.setRequestMethod("POST");
                System.out.println("Presenter " + control + ": " + connection.getResponseCode());
                controlMs += Long.getLong("start.controlSeconds", 5) * 1000;
            }
            host.run(100);
        }
        Activity top = host.top();
        if (top == null) {
            System.out.println("No screen is open.");
        } else {
            View root = top.getWindow().getDecorView();
            System.out.println("Screen: " + top.getClass().getSimpleName());
            printTexts(root);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) { // alerts over the screen, drawn centred on it
                if (!dialog.isShowing()) continue;
                View window = dialog.getWindow().getDecorView();
                System.out.println("Dialog:");
                printTexts(window);
                canvas.save();
                canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
            String png = System.getProperty("start.png", "start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png);
        }
        server.stop();
    }

    private static void printTexts(View root) {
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
