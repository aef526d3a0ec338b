/*
 * Stand-in for the plugin loader: checks that a plugin file is a readable APK and records it as
 * loaded, without running its code.
 */
package com.torlelia.core.instant.virtualapk;

import android.content.pm.PackageInfo;
import android.util.Log;

import com.torlelia.framework.impl.GameSystems;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class PluginManager {
    private static final PluginManager sInstance = new PluginManager();
    private final Map<String, PackageInfo> mLoaded = new LinkedHashMap<>();

    public static PluginManager getInstance() {
        return sInstance;
    }

    public void loadPlugin(File file) throws Exception {
        PackageInfo info = GameSystems.getApplication().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
        if (info == null) {
            throw new Exception("Not a plugin APK: " + file);
        }
        mLoaded.put(file.getAbsolutePath(), info);
        Log.i("PluginManager", "loaded " + info.packageName + " " + info.versionCode + " from " + file);
    }
}
