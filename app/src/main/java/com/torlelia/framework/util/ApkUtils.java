/*
 * Reads the version code of an APK file on disk without installing it.
 */
package com.torlelia.framework.util;

import android.content.Context;
import android.content.pm.PackageInfo;

public class ApkUtils {
    /**
     * -1 when the file is no readable APK.
     */
    public static int getApkVersionCode(String path, Context context) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        // For example, an archive built with versionCode 3 gives 3.
        return info == null ? -1 : info.versionCode;
    }
}
