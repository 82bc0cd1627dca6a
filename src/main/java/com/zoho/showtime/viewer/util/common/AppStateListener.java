package com.zoho.showtime.viewer.util.common;

import unnamed.AppLifecycle;
import unnamed.LifecycleObserver;
import unnamed.LogMessageBuilder;
import unnamed.OnLifecycleEvent;
import unnamed.ProcessStateOwner;
import unnamed.PublishSubject;

/**
 * Republishes process lifecycle callbacks through one subject and logs the registry state after
 * each. Only ON_CREATE, ON_START, ON_RESUME and ON_STOP are forwarded; pause and destroy are not.
 */
public class AppStateListener implements LifecycleObserver {

    public final static String TAG = "AppStateListener";
    public PublishSubject<AppLifecycle.Event> appStateObserver;

    public AppStateListener() {
    }

    private void getCurrentState() {
        LogMessageBuilder.logValue("Application currentState = ", ProcessStateOwner.instance.registry.currentState, TAG);
    }

    /**
     * Created lazily, so subscribers and the lifecycle callbacks share the same subject instance.
     */
    public PublishSubject<AppLifecycle.Event> getAppStateObserver() {
        if (appStateObserver == null) {
            appStateObserver = new PublishSubject<>();
        }
        return appStateObserver;
    }

    @OnLifecycleEvent(AppLifecycle.Event.ON_CREATE)
    public void onAppCreate() {
        VmLog.i(TAG, "onAppCreate");
        // The event is published before the state is logged, so subscribers react first.
        getAppStateObserver().onNext(AppLifecycle.Event.ON_CREATE);
        getCurrentState();
    }

    @OnLifecycleEvent(AppLifecycle.Event.ON_START)
    public void onAppStart() {
        VmLog.i(TAG, "onAppStart");
        getAppStateObserver().onNext(AppLifecycle.Event.ON_START);
        getCurrentState();
    }

    @OnLifecycleEvent(AppLifecycle.Event.ON_RESUME)
    public void onAppResume() {
        VmLog.i(TAG, "onAppResume");
        getAppStateObserver().onNext(AppLifecycle.Event.ON_RESUME);
        getCurrentState();
    }

    @OnLifecycleEvent(AppLifecycle.Event.ON_STOP)
    public void onAppStop() {
        VmLog.i(TAG, "onAppStop");
        getAppStateObserver().onNext(AppLifecycle.Event.ON_STOP);
        getCurrentState();
    }
}
