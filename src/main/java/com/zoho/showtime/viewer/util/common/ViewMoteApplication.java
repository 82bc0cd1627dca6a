/*
 * Sets up the application singleton and, during onCreate, runs the startup steps in a fixed
 * sequence: database helper, lifecycle observer, build flags, debug logging, theme, the
 * listener-count watcher, login and preference encryption. Two consumers drive shutdown and the
 * foreground service. appStateConsumer reacts to process lifecycle events.
 * screenConnectionSizeConsumer reacts to changes in PEXUtility.pexChangeMsgListenersSize. Static
 * accessors expose the instance, its context and the lifecycle observable to the rest of the app,
 * and they return null until the instance exists.
 */
package com.zoho.showtime.viewer.util.common;

import com.zoho.showtime.viewer.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.zoho.showtime.viewer.activity.join.ExitTaskActivity;
import com.zoho.showtime.viewer.pex.PEXUtility;
import com.zoho.showtime.viewer.util.api.OAuthLoginUtil;
import com.zoho.showtime.viewer.util.service.RemoveNotificationService;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import unnamed.BaseApplication;
import unnamed.DatabaseHelper;
import unnamed.LogMessageBuilder;
import unnamed.MicRequestManager;
import unnamed.StateWatchers;
import unnamed.WmsHandler;

public class ViewMoteApplication extends BaseApplication
{
    public static final String TAG = ViewMoteApplication.class.getSimpleName();

    public BroadcastReceiver jAnalyticReceiver;

    public static DatabaseHelper database_helper_instance;

    public static ViewMoteApplication mInstance;
    
    public static final String JPROXY_APP_MODE = "com.zoho.zanalytics.appmode";

    public static boolean activityVisible;

    public ThemeUtils.VmTheme currentVmTheme;

    public CompositeDisposable viewerDisposables;

    public AppStateListener appStateListener;

    /**
     * Returns null before the constructor has run, so static callers that start early must handle
     * a null context.
     */
    public static Context getContext()
    {
        if (mInstance != null)
        {
            return mInstance.getApplicationContext();
        }
        return null;
    }

    public ViewMoteApplication()
    {
        ViewMoteApplication.mInstance = this;
    }

    public static ViewMoteApplication getInstance()
    {
        return ViewMoteApplication.mInstance;
    }

    @Override
    public void onCreate()
    {
        VmLog.i(ViewMoteApplication.TAG, "ViewMoteApplication onCreate");
        // Assigned again before super.onCreate so that getContext and getInstance already return
        // this instance inside the base class startup and the steps below.
        ViewMoteApplication.mInstance = this;
        super.onCreate();

        ViewMoteApplication.database_helper_instance = new DatabaseHelper(getApplicationContext());
        initWmsHandler();
        initJAnalyticsReceiver();
        setLifecycleListener();
        setLibraryMode();
        setDebugMode();
        setVmTheme();
        enableBackgroundServices();

        // Receives getContext(), which is non-null here because mInstance was set above.
        OAuthLoginUtil.INSTANCE.init(getContext());
        initEncryption();

        InstantAppsUtil.INSTANCE.migrateCookiesToPreferences();

    }

    private void initWmsHandler()
    {
        WmsHandler.init();
    }

    /**
     * When the system reports low memory, the PEXUtility session is quit and closed.
     */
    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        PEXUtility.getInstance().quitPex();
        PEXUtility.closePex();
    }

    private void setLibraryMode()
    {
        // Read from a boolean resource; the lifecycle observer, the consumers and stopServices all
        // branch on this flag.
        BuildUtils.backstage = getResources().getBoolean(R.bool.backstage);
        OAuthLoginUtil.INSTANCE.setClientLogin(false);
        VmLog.toast(TAG, "BuildUtils.isClientSDKLogin? = " + BuildUtils.isClientSDKLogin());
        VmLog.toast(TAG, "Login mode used :: " + (OAuthLoginUtil.INSTANCE.getAuthTokenLoginSetup() ? "AuthToken" : "oAuth"));
    }

    private void setDebugMode()
    {
        String buildMode;
        try
        {
            // The meta-data value must parse as an integer; "0" enables debug logging and any
            // other number disables it.
            buildMode = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString(JPROXY_APP_MODE);
            Log.i("Viewer", "buildMode = " + buildMode);
            VmLog.debugMode = Integer.parseInt(buildMode) == 0;
        }
        catch (Exception e)
        {
            Log.e("Viewer", LogMessageBuilder.start("buildMode setting failed = ").append(e.getMessage()).toString());
            VmLog.debugMode = false;
        }
    }

    private void enableBackgroundServices()
    {
        // This composite owns the watcher subscription below, so disposing it stops
        // screenConnectionSizeConsumer from receiving counts.
        viewerDisposables = new CompositeDisposable();
        StateWatchers.INSTANCE.addDistinctIntegerStateChangeWatcher(PEXUtility.pexChangeMsgListenersSize, screenConnectionSizeConsumer, viewerDisposables);
    }

    public void initJAnalyticsReceiver()
    {
    }

    private void setLifecycleListener()
    {
        // Only the non-backstage build registers the process lifecycle observer, so
        // getAppStateListener returns null in the backstage build.
        if (!BuildUtils.backstage)
        {
            appStateListener = new AppStateListener();
            ProcessLifecycleOwner.get().getLifecycle().addObserver(appStateListener);
            appStateListener.getAppStateObserver().subscribe(appStateConsumer);
        }
    }


    public Consumer<Lifecycle.Event> appStateConsumer = new Consumer<Lifecycle.Event>()
    {
        @Override
        public void accept(Lifecycle.Event event) throws Exception
        {
            switch (event)
            {
                case ON_START:
                case ON_RESUME:
                    break;

                // The app is exited only when the process goes to the background with no listeners
                // registered. For example, ON_STOP with a count of 2 leaves the app running.
                case ON_STOP:
                    if (PEXUtility.pexChangeMsgListenersSize.get() == 0 && !BuildUtils.backstage)
                    {
                        VmLog.e(TAG, "ON_STOP :: Viewer app - so ExitTaskActivity called");
                        PEXUtility.onAppClosed();
                        final Context context = ViewMoteApplication.this.getApplicationContext();
                        ExitTaskActivity.Companion.exitApplication(context);
                    }
                    break;

                default:
                    break;

            }
        }
    };

    /**
     * Receives the listener count each time it changes, as given by the distinct watcher
     * registered in enableBackgroundServices.
     */
    public final Consumer<Integer> screenConnectionSizeConsumer = new Consumer<Integer>()
    {
        @Override
        public void accept(Integer screenConnectionListenerSize) throws Exception
        {
            VmLog.i(TAG, "screenConnectionSizeConsumer :: size = " + screenConnectionListenerSize);
            // Any positive count, for example 1 or 3, starts the foreground service; a negative
            // count matches neither branch.
            if (screenConnectionListenerSize > 0)
            {
               RemoveNotificationService.startForegroundService(getApplicationContext());
            }
            else if (screenConnectionListenerSize == 0)
            {
                final Lifecycle.State currentState = ProcessLifecycleOwner.get().getLifecycle().getCurrentState();
                LogMessageBuilder.log("Application stopped :: currentState = ", currentState, TAG);
                // A process lifecycle state of CREATED means the app has no started activities, so
                // with zero listeners the services are stopped only in the background or in the
                // backstage build.
                if (BuildUtils.backstage || currentState == Lifecycle.State.CREATED)
                {
                    stopServices(getApplicationContext(), screenConnectionListenerSize);
                }
            }
            // In the backstage build every count, zero included, is also broadcast locally under
            // "screen_size_count_broadcast".
            if (BuildUtils.backstage)
            {
                LocalBroadcastManager.getInstance(getApplicationContext())
                                .sendBroadcast(new Intent("screen_size_broadcast_action").putExtra("screen_size_count_broadcast", screenConnectionListenerSize));
            }
        }
    };

    /**
     * Only logs, and only in the backstage build; the context and size arguments are not read.
     */
    public static void stopServices(Context context, Integer size)
    {
        if (BuildUtils.backstage)
        {
            VmLog.e(TAG, "stopServices :: Backstage app - so triggering stop services alone");
        }
    }

    /**
     * Creates the shared MicRequestManager on first call and returns the same instance afterwards.
     */
    public MicRequestManager getOpenTokInstance()
    {
        if (MicRequestManager.instance == null)
        {
            MicRequestManager.instance = new MicRequestManager();
        }
        return MicRequestManager.instance;
    }

    public void setVmTheme()
    {
        // Loads the persisted theme integer, maps it to a VmTheme, saves it back and applies the
        // matching theme resource to the application.
        currentVmTheme = ThemeUtils.VmTheme.fromInteger(ViewMoteUtil.INSTANCE.getVmPermTheme(ViewMoteApplication.this));
        ViewMoteUtil.INSTANCE.saveVmTheme(getApplicationContext(), currentVmTheme);
        setTheme(ThemeUtils.getCurrentThemeResId(currentVmTheme));
    }

    public ThemeUtils.VmTheme getCurrentVmTheme()
    {
        return currentVmTheme;
    }

    public BroadcastReceiver getJAnalyticsReceiver()
    {
        // Runs initJAnalyticsReceiver before each read and returns whatever jAnalyticReceiver
        // holds afterwards.
        initJAnalyticsReceiver();
        return jAnalyticReceiver;
    }

    private void initEncryption()
    {
        EncryptedPreferences.encryptKeysToDb();
    }

    public int getVersionCode()
    {
        return 80;
    }

    public String getVersionName()
    {
        return "9.0.1_80-2019-04-29_12-20";
    }

    /**
     * Activities call these two setters to set one shared flag, so the most recent resume or pause
     * call decides what isActivityVisible returns.
     */
    public static void activityResumed()
    {
        activityVisible = true;
    }

    public static void activityPaused()
    {
        activityVisible = false;
    }

    public static boolean isActivityVisible()
    {
        return activityVisible;
    }


    public static String whatAppIsThis(Context context)
    {
        if (InstantAppsUtil.isInstantApp(context))
        {
            return "InstantApp";
        }
        else
        {
            return "InstalledApp";
        }
    }

    /**
     * Returns null if the instance does not exist yet or if setLifecycleListener skipped
     * registration in the backstage build.
     */
    public static Observable<Lifecycle.Event> getAppStateListener(){
        if(ViewMoteApplication.mInstance != null && ViewMoteApplication.mInstance.appStateListener != null)
        {
            return ViewMoteApplication.mInstance.appStateListener.getAppStateObserver();
        }

        return null;
    }
}
