/*
 * Stand-in for the analytics SDK's agent: keeps the config and the current user id and logs each
 * event with them instead of reporting it.
 */
package com.ss.android.common.applog;

import android.app.Activity;
import android.util.Log;

public class TeaAgent {
    private static boolean sDebug;
    private static TeaConfigBuilder sConfig;
    private static String sUserUniqueID;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void init(TeaConfigBuilder config) {
        sConfig = config;
        log("init");
    }

    public static void setUserUniqueID(String id) {
        sUserUniqueID = id;
    }

    public static void onResume(Activity activity) {
        log("resume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        log("pause " + activity.getClass().getSimpleName());
    }

    /**
     * Logs an event with the app, channel, aid and current user; nothing before init.
     */
    public static void log(String event) {
        if (sConfig != null) {
            Log.i("TeaAgent", event + " app=" + sConfig.appName + " channel=" + sConfig.channel + " aid=" + sConfig.aid + " user=" + sUserUniqueID + (sDebug ? " debug" : ""));
        }
    }
}
