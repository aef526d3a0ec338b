/*
 * Checks the installed APK file for a signature block entry.
 */
package com.torlelia.framework.util;

import android.app.Activity;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkSignerTools {
    /**
     * Whether the APK carries a signature block; an unsigned or unreadable APK is logged as such.
     */
    public static boolean checkApkGame91Sign(Activity activity) {
        boolean signed = false;
        // Try-with-resources closes the zip even when reading fails.
        try (ZipFile zipfile = new ZipFile(activity.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = zipfile.entries();
            while (entries.hasMoreElements() && !signed) {
                String name = entries.nextElement().getName();
                // Matches entries such as META-INF/CERT.RSA, while META-INF/MANIFEST.MF does not
                // count; the loop stops at the first match.
                signed = name.startsWith("META-INF/") && (name.endsWith(".RSA") || name.endsWith(".DSA") || name.endsWith(".EC"));
            }
        } catch (Exception e) {
            // An open or read error leaves signed false, so the APK is then reported as unsigned.
            e.printStackTrace();
        }
        if (!signed) {
            Logger.log("apk signature check failed");
        }
        return signed;
    }
}
