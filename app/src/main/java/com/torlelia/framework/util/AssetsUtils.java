package com.torlelia.framework.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtils {
    /**
     * Copies the asset dir + name into the plugin folder unless the file is there already or the
     * APK bundles no such asset.
     */
    public static void releaseFile(Context context, String dir, String name) throws IOException {
        File file = new File(context.getDir("support_apk", Context.MODE_PRIVATE), name);
        if (file.exists()) {
            return;
        }
        InputStream in;
        try {
            in = context.getAssets().open(dir + name);
        } catch (IOException e) {
            return;
        }
        DownloadUtils.copy(in, file);
    }
}
