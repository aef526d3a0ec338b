/*
 * Splash over an activity; NineGame shows it before init and hides it afterwards.
 */
package com.torlelia.framework.core;

import android.app.Activity;

public interface ISplash {
    void showSplash(Activity activity);

    void hideSplash(Activity activity);
}
