/*
 * Bound service that watches the light sensor and sends a light or dark message to every client
 * registered through its Messenger. Clients join by sending MSG_ACTIVITY_BINDED with replyTo set
 * and leave with MSG_ACTIVITY_UNBINDED. MSG_AUTO_THEME_SETTINGS_CHANGED re-reads the auto-theme
 * setting. The sensor listener is registered only while that setting is on, which is checked at
 * creation and after each settings message, and it is removed on destroy.
 */
package com.zoho.showtime.viewer.util.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.zoho.showtime.viewer.util.common.ViewMoteUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SensorService extends Service {

	public static final int MSG_ACTIVITY_BINDED = 1;
	public static final int MSG_ACTIVITY_UNBINDED = 2;
	public static final int MSG_LIGHT = 3;
	public static final int MSG_DARK = 4;
    public static final int MSG_AUTO_THEME_SETTINGS_CHANGED = 5;

	/**
	 * Reply messengers of registered clients; entries are added and removed by handleMessage and
	 * pruned when a send fails.
	 */
	public List<Messenger> bindedActivities = new ArrayList<Messenger>();

	public final Messenger mMessenger = new Messenger(new IncomingHandler());

	@SuppressLint("HandlerLeak")
	private class IncomingHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			Messenger replyTo = msg.replyTo;
			// Messages without replyTo are dropped, including theme-settings messages, so every
			// sender must set replyTo.
			if (replyTo == null) {
				return;
			}

			switch (msg.what) {
			case MSG_ACTIVITY_BINDED:
				// A client that registers twice is added twice and gets each reading twice; one
				// unbind removes only one entry.
				bindedActivities.add(replyTo);
				break;
			case MSG_ACTIVITY_UNBINDED:
				bindedActivities.remove(replyTo);
				break;
			case MSG_AUTO_THEME_SETTINGS_CHANGED:
				checkAndSetAutoTheme();
				break;
			default:
				super.handleMessage(msg);
				break;
			}

		}
	}

	public SensorManager mySensorManager;
	public final SensorEventListener lightSensorListener = new SensorEventListener() {
		public void onSensorChanged(SensorEvent event) {
			if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
				// Only zero counts as dark: a reading of 0 gives MSG_DARK, while 0.5 or any other
				// positive value gives MSG_LIGHT.
				int what = event.values[0] > 0 ? MSG_LIGHT : MSG_DARK;
				for (Iterator<Messenger> it = bindedActivities.iterator(); it.hasNext(); ) {
					Messenger messenger = it.next();
					try {
						messenger.send(Message.obtain(null, what, 0, 0));
					} catch (RemoteException e) {
						e.printStackTrace();
						// A client whose send fails is removed through the iterator, which avoids
						// a ConcurrentModificationException during the loop.
						it.remove();
					}
				}
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	public SensorService() {
	}

	private void removeSensorListener() {
		if(mySensorManager != null) {
			mySensorManager.unregisterListener(lightSensorListener);
		}
	}

	private void setSensorListener() {
        Sensor sensor = mySensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
		// Devices without a light sensor register nothing, so clients never receive light or dark
		// messages.
		if (sensor != null) {
			mySensorManager.registerListener(lightSensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

    public void checkAndSetAutoTheme() {
        if(ViewMoteUtil.INSTANCE.getAutoThemeChange()) {
            setSensorListener();
        } else {
            removeSensorListener();
        }
    }

	@Override
	public IBinder onBind(Intent intent) {
		return mMessenger.getBinder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Must be set before checkAndSetAutoTheme, because setSensorListener uses it without a
		// null check.
		mySensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        checkAndSetAutoTheme();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		removeSensorListener();
	}
}
