// Stand-in for the Umeng analytics SDK (com.umeng.umsdk:common), an outside service that no
// package registry serves. It keeps only the calls this app makes and sends nothing anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    private static final String TAG = "UMConfigure";

    private static volatile boolean logEnabled;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isDebugLog() {
        return logEnabled;
    }

    /**
     * The real SDK does its pre-initialisation here; this stand-in only logs the call.
     */
    public static void preInit(Context context, String appKey, String channel) {
        if (logEnabled) {
            Log.d(TAG, "preInit appKey=" + appKey + " channel=" + channel);
        }
    }

    /**
     * The real SDK starts its analytics session here; this stand-in only logs the call.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        if (logEnabled) {
            Log.d(TAG, "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
        }
    }
}
