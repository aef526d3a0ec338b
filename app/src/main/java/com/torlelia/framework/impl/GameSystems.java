/*
 * Static holder for the Application; it is null until NineApplication.onCreate stores it, and
 * HttpManager reads it.
 */
package com.torlelia.framework.impl;

import android.app.Application;

public class GameSystems {
    private static Application sApplication;

    public static Application getApplication() {
        return sApplication;
    }

    public static void setApplication(Application application) {
        sApplication = application;
    }
}
