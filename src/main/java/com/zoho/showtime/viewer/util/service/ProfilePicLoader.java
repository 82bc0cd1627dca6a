/*
 * Fetches profile pictures by zuid on the thread pool, puts each result in the shared memory cache
 * and then notifies one static listener with the zuid. loadPic is the entry point: it skips null
 * or empty ids and ids already loading. The constructor records the id in the static in-flight
 * list and onPostExecute removes it, so repeated loadPic calls for one id start no second load
 * until the first finishes. removeImages evicts the cached pictures of a batch of audience
 * members.
 */
package com.zoho.showtime.viewer.util.service;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.LruCache;

import com.zoho.showtime.viewer.model.Audience;
import com.zoho.showtime.viewer.util.api.APIUtility;
import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogMessageBuilder;

public class ProfilePicLoader extends AsyncTask<Void, Void, String> {

	public LruCache<String, Object> mMemoryCache = ViewMoteUtil.mMemoryCache;
	public String zuid;
	public static PicLoadedListener picLoadedListener;
	public static final String TAG = ProfilePicLoader.class.getSimpleName();
	/**
	 * Ids with a load in progress; loadPic checks it before starting and onPostExecute removes
	 * entries.
	 */
	public static List<String> currentlyLoadingProfilePics = new ArrayList<String>();
	public boolean authReq;

	public interface PicLoadedListener {
		public void onPicLoaded(String zuid);
	}

	public ProfilePicLoader(String zuid) {
		if(mMemoryCache == null) {
			ViewMoteUtil.loadCache();
			mMemoryCache = ViewMoteUtil.mMemoryCache;
		}
		this.zuid = zuid;
		currentlyLoadingProfilePics.add(zuid);
	}

	public ProfilePicLoader(String zuid, boolean authReq) {
		this(zuid);
		this.authReq = authReq;
	}

	/**
	 * authReq is varargs so callers can omit it; only the first value is used, and omitting it
	 * leaves the field false.
	 */
	public static void loadPic(String zuid, Boolean... authReq) {
		if (zuid != null && zuid.length() != 0 && !currentlyLoadingProfilePics.contains(zuid)) {
			if (authReq != null && authReq.length > 0) {
				new ProfilePicLoader(zuid, authReq[0])
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				new ProfilePicLoader(zuid)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			LogMessageBuilder.d("Loading pic :", zuid, TAG);
		}
	}

	public static void removeImages(List<Audience> audienceZuidChangedList) {
		List<String> audienceZuids = new ArrayList<String>();
		for (Audience audience : audienceZuidChangedList) {
			// Members with a null or empty zuid are skipped, since no picture is cached under
			// them.
			if(audience.zuid != null && audience.zuid.length() > 0) {
				audienceZuids.add(audience.zuid);
			}
		}
		ViewMoteUtil.INSTANCE.removeBitmapFromMemoryCache(audienceZuids);
	}

	public static void setPicLoadedListener(PicLoadedListener picLoadedListener) {
		ProfilePicLoader.picLoadedListener = picLoadedListener;
	}

	@Override
	public String doInBackground(Void... params) {
		Bitmap bmp = null;

		if (authReq) {
			bmp = APIUtility.INSTANCE.getVmUserPic(zuid, true);
		} else {
			bmp = APIUtility.INSTANCE.getVmUserPic(zuid);
		}
		// Runs even when the fetch returned null, and only a non-null bitmap yields a result for
		// the listener.
		ViewMoteUtil.INSTANCE.addBitmapToMemoryCache(zuid, bmp);
		if (bmp == null) {
			return null;
		}
		return zuid;
	}

	@Override
	public void onPostExecute(String result) {
		// Removed on failure too, so a failed id can be requested again by the next loadPic.
		currentlyLoadingProfilePics.remove(zuid);
		if (null != result && picLoadedListener != null) {
			picLoadedListener.onPicLoaded(result);
		}
	}
}
