/*
 * Writes a message to the Android debug log under tag torlelia.
 */
package com.torlelia.framework.util;

import android.util.Log;

public class Logger {
    public static void log(String message) {
        Log.d("torlelia", message);
    }
}
