package com.zoho.showtime.viewer.activity.join;

import static com.zoho.showtime.viewer.SeededTalk.runUntil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.zoho.showtime.viewer.model.TalkDetails;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;

import standin.EventServer;

/** A guest started on the stand-in server (a rule of the join tests), and the steps those tests take as a user. */
public class StandInGuest extends ExternalResource {

    EventServer server;

    @Override
    protected void before() throws Throwable {
        TalkDetails.INSTANCE.clearData(); // a fresh app process holds no session
        server = EventServer.start("stubs/server-data.json");
        RuntimeEnvironment.getApplication().getSharedPreferences(ViewMoteUtil.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(ViewMoteUtil.PREF_SERVER_URL, server.url()).commit();
        APIUtility.initServer();
        ViewMoteUtil.saveAnonymousUserId(APIUtility.INSTANCE.getAnonymousUserDetails().anonymousUserId); // the guest start
        PEXUtility.closePex(); // an earlier test's connection went to its own server
        PEXUtility.getInstance(); // the push connection the join screens open
        runUntil(PEXUtility::isConnected);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** The join screen as the user sees it: types the key and presses join. */
    static NewJoinByActivity join(String key) {
        NewJoinByActivity joinBy = Robolectric.buildActivity(NewJoinByActivity.class).setup().get();
        runUntil(() -> false, 5);
        joinBy.eventKeyEdit.setText(key);
        joinBy.joinPresentationButton.performClick();
        return joinBy;
    }

    /** Starts each screen the app starts, as Android would, until one of the given kind is up. */
    static <T extends Activity> T follow(Class<T> screen) {
        Intent intent = next(screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts each other screen the app starts and returns the intent that starts one of the given kind. */
    static Intent next(Class<? extends Activity> screen) {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 150; i++) {
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
                ComponentName component = intent.getComponent();
                if (component == null) {
                    ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
                    if (info == null) continue;
                    component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
                }
                intent.setComponent(component);
                if (component.getClassName().equals(screen.getName())) return intent;
                try {
                    Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), intent).setup();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
            runUntil(() -> false, 1);
        }
        throw new AssertionError("no " + screen.getSimpleName() + " was started");
    }
}
