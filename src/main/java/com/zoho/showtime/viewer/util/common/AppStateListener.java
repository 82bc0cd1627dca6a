/*
 * Republishes process lifecycle events as an RxJava stream. Each annotated callback logs the
 * event, emits it on a PublishSubject created on first use, and then logs the process lifecycle's
 * current state. Only ON_CREATE, ON_START, ON_RESUME and ON_STOP are forwarded. A PublishSubject
 * does not replay, so subscribers see only events emitted after they subscribe.
 */
package com.zoho.showtime.viewer.util.common;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import io.reactivex.subjects.PublishSubject;
import unnamed.LogMessageBuilder;

public class AppStateListener implements LifecycleObserver {

    public final static String TAG = "AppStateListener";
    /**
     * Null until getAppStateObserver first runs; the callbacks always go through that getter, so
     * they never emit on null.
     */
    public PublishSubject<Lifecycle.Event> appStateObserver;

    public AppStateListener() {
    }

    /**
     * Reads the process-wide ProcessLifecycleOwner, not whatever owner this observer is registered
     * with.
     */
    private void getCurrentState() {
        LogMessageBuilder.logValue("Application currentState = ", ProcessLifecycleOwner.get().getLifecycle().getCurrentState(), TAG);
    }

    /**
     * Later calls return the same subject, so all subscribers share one stream.
     */
    public PublishSubject<Lifecycle.Event> getAppStateObserver() {
        if (appStateObserver == null) {
            appStateObserver = PublishSubject.create();
        }
        return appStateObserver;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onAppCreate() {
        VmLog.i(TAG, "onAppCreate");
        getAppStateObserver().onNext(Lifecycle.Event.ON_CREATE);
        getCurrentState();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppStart() {
        VmLog.i(TAG, "onAppStart");
        getAppStateObserver().onNext(Lifecycle.Event.ON_START);
        getCurrentState();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onAppResume() {
        VmLog.i(TAG, "onAppResume");
        getAppStateObserver().onNext(Lifecycle.Event.ON_RESUME);
        getCurrentState();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppStop() {
        VmLog.i(TAG, "onAppStop");
        getAppStateObserver().onNext(Lifecycle.Event.ON_STOP);
        getCurrentState();
    }
}
