package com.torlelia.framework.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The full-screen layout behind the SDK splash.
 */
public class SplashBackgroundLayout extends LinearLayout {
    public SplashBackgroundLayout(Context context) {
        super(context);
    }
}
