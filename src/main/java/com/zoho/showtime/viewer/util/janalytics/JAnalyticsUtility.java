/*
 * Sends viewer analytics events as in-app broadcasts. trackEvent decides whether the app may
 * report at all, then hands off to the singleton's trackBroadcastEvent. That method turns
 * alternating property/value strings into a map and puts it into an Intent, together with the
 * event name. It sends the Intent through LocalBroadcastManager, so only receivers registered in
 * this process for JANALYTICS_BROADCAST_ACTION get it.
 */
package com.zoho.showtime.viewer.util.janalytics;

import android.content.Intent;

import com.zoho.showtime.viewer.util.common.BuildUtils;
import com.zoho.showtime.viewer.util.common.InstantAppsUtil;
import com.zoho.showtime.viewer.util.common.ViewMoteApplication;
import com.zoho.showtime.viewer.util.common.VmLog;

import java.util.HashMap;

import org.json.JSONObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public enum JAnalyticsUtility {
    INSTANCE;
    /**
     * Receivers read the event name and the property map from the Intent under these two keys.
     */
    public static final String JANALYTICS_VIEWER_EVENT_INTENT_KEY = "viewerEvent";
    public static final String JANALYTICS_CUSTOM_PROPS_INTENT_KEY = "customProps";
    public static final int JANALYTICS_TRACK_EVENT = 1;
    public static final int JANALYTICS_SHOW_CONSENT_INTERFACE = 2;
    public static final int JANALYTICS_REMOVE_USER = 3;
    public static final String JANALYTICS_BROADCAST_TYPE = "janalytics_broadcast_type";
    public static final String JANALYTICS_BROADCAST_ACTION = "janalytics_local_broadcast";
    public static final String JANALYTICS_EVENT_GROUP = "Viewer";

    public static final String TAG = JAnalyticsUtility.class.getSimpleName();
    /**
     * The value of VmLog.debugMode is copied once, when the enum is initialised, so later changes
     * to it do not reach this flag.
     */
    public static boolean showLog = VmLog.debugMode;

    public void registerUserEmail() {
    }

    public void registerUserName() {
    }

    public void registerAudience() {
    }

    public void flush() {
    }

    public static void trackEvent(JAnalyticsViewerEvent event, String... values) {
        // An event is broadcast when the backstage build flag is set or the app is not running as
        // an instant app; otherwise it is silently dropped.
        if (BuildUtils.backstage || !InstantAppsUtil.isInstantApp(ViewMoteApplication.getContext())) {
            INSTANCE.trackBroadcastEvent(event, values);
        }
    }

    public void trackBroadcastEvent(JAnalyticsViewerEvent event, String... values) {
        Intent intent = new Intent(JANALYTICS_BROADCAST_ACTION);
        intent.putExtra(JANALYTICS_VIEWER_EVENT_INTENT_KEY, event.toString());
        // Calling with no values passes an empty array, not null, so the extra becomes an empty
        // map; only an explicit null array stores a null extra.
        intent.putExtra(JANALYTICS_CUSTOM_PROPS_INTENT_KEY, values != null ? getMapFromJson(values) : null);
        LocalBroadcastManager.getInstance(ViewMoteApplication.getContext()).sendBroadcast(intent);
    }

    private HashMap<String, String> getMapFromJson(String customProps) {
        Gson jsonConverter = new Gson();
        return jsonConverter.fromJson(customProps, new TypeToken<HashMap<String, String>>() {
        }.getType());
    }

    /**
     * Pairs are read left to right, so a repeated property name keeps its last value.
     */
    private HashMap<String, String> getMapFromJson(String... values) {
        try {
            if (values != null) {
                HashMap<String, String> retMap = new HashMap<>();
                // For example, ("a","1","b","2") yields {a=1, b=2} and ("x") yields {value=x}.
                // Three values match neither branch, so the result is an empty map rather than
                // null.
                if (values.length % 2 == 0) {
                    for (int index = 0; index < values.length; index += 2) {
                        retMap.put(values[index], values[index + 1]);
                    }
                } else if (values.length == 1) {
                    retMap.put("value", values[0]);
                }
                VmLog.i(TAG, "retMap :: " + retMap, showLog);
                return retMap;
            }
        } catch (Exception e) {
            // On any failure the method falls through to return null, and the broadcast then
            // carries a null property map.
            e.printStackTrace();
        }
        return null;
    }

    // Pattern: Property 1, Value 1, Property 2, Value 2.....
    private JSONObject getProperties(String... values) {
        JSONObject jsonObject = null;
        try {
            if (values != null && values.length % 2 == 0) {
                jsonObject = new JSONObject();
                for (int index = 0; index < values.length; index += 2) {
                    jsonObject.put(values[index], values[index + 1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    // Pattern: Property 1, Value 1, Property 2, Value 2.....
    private JSONObject getProperties(int... resourceIds) {
        JSONObject jsonObject = null;
        try {
            if (resourceIds != null && resourceIds.length % 2 == 0) {
                jsonObject = new JSONObject();
                for (int index = 0; index < resourceIds.length; index += 2) {
                    jsonObject.put(ViewMoteApplication.getContext().getString(resourceIds[index]), ViewMoteApplication.getContext().getString(resourceIds[index + 1]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
