/*
 * Asks every registered listener that is not activity-only to show the given window type on the
 * activity; with none registered the call does nothing.
 */
package com.torlelia.framework.listener;

import android.app.Activity;

import com.torlelia.framework.core.GameSdk;
import com.torlelia.framework.core.GlobalActivityListener;
import com.torlelia.framework.core.IWindow;

public class WindowListener implements IWindow {
    @Override
    public void show(Activity activity, WindowType windowType) {
        for (GameSdk gameSdk : GlobalActivityListener.getActivityListeners()) {
            if (!gameSdk.onlyActivityEvent()) {
                gameSdk.show(activity, windowType);
            }
        }
    }
}
