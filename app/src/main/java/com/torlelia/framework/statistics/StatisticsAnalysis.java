/*
 * Keeps a static list of statistics backends and passes each event to all of them in the order
 * they were added. NineGame calls doInit, doLogin, doExit, onResume and onPause at the matching
 * points. With no backend added, every call does nothing. tag() exposes one shared map that any
 * caller can change.
 */
package com.torlelia.framework.statistics;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands each event to every registered statistics implementation.
 */
public class StatisticsAnalysis {
    /**
     * Adding the same backend twice makes it receive every event twice.
     */
    private static final List<IStatistics> sStatistics = new ArrayList<>();
    /**
     * tag() returns this map itself, so a change made by any caller is seen by all.
     */
    private static final Map<String, Object> sTag = new HashMap<>();

    public static void addStatistics(IStatistics statistics) {
        sStatistics.add(statistics);
    }

    public static Map<String, Object> tag() {
        return sTag;
    }

    public static void doInit(Activity activity) {
        for (IStatistics statistics : sStatistics) {
            statistics.doInit(activity);
        }
    }

    public static void onResume(Activity activity) {
        for (IStatistics statistics : sStatistics) {
            statistics.onResume(activity);
        }
    }

    public static void onPause(Activity activity) {
        for (IStatistics statistics : sStatistics) {
            statistics.onPause(activity);
        }
    }

    public static void doRegister(Context context, String codeName) {
        for (IStatistics statistics : sStatistics) {
            statistics.doRegister(context, codeName);
        }
    }

    public static void doLogin(Context context, String uid) {
        for (IStatistics statistics : sStatistics) {
            statistics.doLogin(context, uid);
        }
    }

    public static void doExit(Context context) {
        for (IStatistics statistics : sStatistics) {
            statistics.doExit(context);
        }
    }
}
