package com.torlelia.framework.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel SDKs that NineApplication registered at start.
 */
public class GlobalActivityListener {
    private static final List<IGameActivity> sListeners = new ArrayList<>();

    public static List<IGameActivity> getActivityListeners() {
        return sListeners;
    }
}
