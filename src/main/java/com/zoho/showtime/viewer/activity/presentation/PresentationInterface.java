/*
 * Lets callers toggle a screen's loading state, read its running AsyncTasks and presenting flag.
 */
package com.zoho.showtime.viewer.activity.presentation;

import android.os.AsyncTask;

import java.util.Set;

public interface PresentationInterface {

    void setLoading(boolean loading);

    Set<AsyncTask<?, ?, ?>> getRunningTasks();

    boolean isPresenting();
}
