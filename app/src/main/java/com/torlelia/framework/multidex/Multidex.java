package com.torlelia.framework.multidex;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

public class Multidex {
    /**
     * Whether the plugin APK's package is installed on the device, so it needs no loading.
     */
    public static boolean isInstalled(Context context, File file) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo info = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), 0);
        if (info == null) {
            return false;
        }
        try {
            packageManager.getPackageInfo(info.packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
