/*
 * Keeps bouncing one view while its activity is not paused. The background loop wakes every 1.5
 * seconds and passes each bounce to the UI thread through publishProgress and onProgressUpdate. It
 * runs until the task is cancelled, so the caller must cancel it to stop the bouncing.
 */
package com.zoho.showtime.viewer.util.service;

import android.os.AsyncTask;
import android.view.View;

import com.zoho.showtime.viewer.activity.common.BaseActivity;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;
import com.zoho.showtime.viewer.util.common.VmLog;

public class BounceTask extends AsyncTask<Void, Void, Void> {

	public static final String TAG = BounceTask.class.getSimpleName(); 
	public View viewToBounce;
	public BaseActivity baseActivity;

	public static final int MEDIUM_BOUNCE = 1;
	public static final int HIGH_BOUNCE = 2;

	/**
	 * HIGH_BOUNCE unless the three-argument constructor supplies a mode, which is passed to the
	 * animation unchecked.
	 */
	public int bounceMode = HIGH_BOUNCE;

	public BounceTask(View viewToBounce, BaseActivity baseActivity) {
		this.viewToBounce = viewToBounce;
		this.baseActivity = baseActivity;
		bounceMode = HIGH_BOUNCE;
	}


	public BounceTask(View viewToBounce, BaseActivity baseActivity, int bounceMode) {
		this.viewToBounce = viewToBounce;
		this.baseActivity = baseActivity;
		this.bounceMode = 2;
		this.bounceMode = bounceMode;
	}

	@Override
	public void onProgressUpdate(Void... onProgressUpdate) {
		ViewMoteUtil.INSTANCE.makeBounceAboveAnimation(viewToBounce, bounceMode);
	}

	@Override
	public Void doInBackground(Void... arg0) {
		try {
			while (!isCancelled()) {
				if(!baseActivity.isPaused) {
					publishProgress();
				}
				Thread.sleep(1500);
			}
		} catch (InterruptedException e) {
			VmLog.e(TAG, e.getMessage());
		}
		return null;
	}
}
