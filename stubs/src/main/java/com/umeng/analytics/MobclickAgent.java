// Stand-in for the Umeng analytics SDK (com.umeng.umsdk:common), an outside service that no
// package registry serves. It keeps only the calls this app makes and sends nothing anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

public final class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    /**
     * Called right before the app kills its own process; the real SDK saves its pending session
     * data here. This stand-in holds none, so it only logs when logging is on.
     */
    public static void onKillProcess(Context context) {
        if (UMConfigure.isDebugLog()) {
            Log.d(TAG, "onKillProcess " + context.getPackageName());
        }
    }
}
