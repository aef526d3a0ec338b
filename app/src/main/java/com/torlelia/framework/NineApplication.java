/*
 * Runs once at process start. It stores the application in GameSystems, creates each class listed
 * in the "packages" setting, then adds an instance of the "channelSdk" class to the shared
 * listener list. Each class needs a public no-argument constructor.
 */
package com.torlelia.framework;

import android.app.Application;
import android.text.TextUtils;

import com.torlelia.framework.core.GlobalActivityListener;
import com.torlelia.framework.core.IGameActivity;
import com.torlelia.framework.core.IPackage;
import com.torlelia.framework.impl.GameSystems;
import com.torlelia.framework.util.DeviceUtils;

/**
 * Creates the packages named in the manifest setting "packages" and registers the channel SDK
 * named in "channelSdk".
 */
public class NineApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so that code run below, and later, can reach the application through
        // GameSystems.
        GameSystems.setApplication(this);
        try {
            // Names are comma-separated and trimmed, and blanks are skipped, so "a.B, ,c.D"
            // creates a.B then c.D.
            for (String name : DeviceUtils.getString(this, "packages").split(",")) {
                if (!TextUtils.isEmpty(name.trim())) {
                    ((IPackage) Class.forName(name.trim()).newInstance()).onCreate(this);
                }
            }
            GlobalActivityListener.getActivityListeners().add((IGameActivity) Class.forName(DeviceUtils.getString(this, "channelSdk")).newInstance());
        } catch (ReflectiveOperationException e) {
            // Any reflection failure, such as an unknown class name, stops startup with an
            // unchecked exception.
            throw new RuntimeException(e);
        }
    }
}
