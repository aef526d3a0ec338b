/*
 * Each getter fetches the manifest meta-data afresh. A missing bundle or package becomes an empty
 * Bundle, so lookups fall back to defaults instead of failing.
 */
package com.torlelia.framework.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's meta-data from the manifest.
 */
public class DeviceUtils {
    private static Bundle metaData(Context context) {
        try {
            Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return bundle == null ? new Bundle() : bundle;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // A missing key, or a value of another type, gives defValue.
        return metaData(context).getBoolean(key, defValue);
    }

    public static String getString(Context context, String key) {
        Object value = metaData(context).get(key);
        // Any stored type becomes text, e.g. an integer 5 gives "5"; a missing key gives an empty
        // string, never null.
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * 0 when the value is missing or no plain decimal int.
     */
    public static int getInteger(Context context, String key) {
        try {
            // For example, "12" parses to 12, while "1.5" falls into the catch.
            return Integer.parseInt(getString(context, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
