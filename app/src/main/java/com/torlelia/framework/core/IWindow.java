/*
 * Opens a window of the given WindowType over an activity.
 */
package com.torlelia.framework.core;

import android.app.Activity;

public interface IWindow {
    void show(Activity activity, WindowType windowType);

    enum WindowType {
    }
}
