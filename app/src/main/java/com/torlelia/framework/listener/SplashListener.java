/*
 * Shows a non-cancelable dialog as a splash screen once per instance and dismisses it on request.
 * When the device flag allows a logo, the dialog holds a full-screen image from the assets'
 * plugins/images folder, named by a META-INF entry in the installed APK or, failing that, by a
 * fallback chosen from screen orientation.
 */
package com.torlelia.framework.listener;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torlelia.framework.core.ISplash;
import com.torlelia.framework.dialog.DialogWindow;
import com.torlelia.framework.impl.GameSystems;
import com.torlelia.framework.util.DeviceUtils;
import com.torlelia.framework.util.Logger;
import com.torlelia.framework.widget.SplashBackgroundLayout;
import com.torlelia.library.picasso.Picasso;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SplashListener implements ISplash {
    private LinearLayout linearLayout;
    private DialogWindow mDialog;
    private boolean mShowLogo = false;
    private boolean mShowed = false;

    @Override
    public void showSplash(Activity activity) {
        if (!mShowed) {
            mShowed = true;
            mShowLogo = DeviceUtils.getBoolean(activity, "showJwSplash", true);
            linearLayout = new SplashBackgroundLayout(activity);
            //显示logo.
            if (mShowLogo) {
                int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
                int heightPixels = activity.getResources().getDisplayMetrics().heightPixels;
                linearLayout.setBackgroundColor(Color.WHITE);
                linearLayout.setGravity(Gravity.CENTER);
                ImageView imageView = new ImageView(activity);
                linearLayout.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // A 1920x1080 screen counts as landscape; a square screen counts as portrait,
                // since only a strictly smaller height qualifies.
                boolean landscape = heightPixels < widthPixels;
                String splashName = getSplash(landscape);
                // Resizing to the exact screen pixels does not keep the image's aspect ratio when
                // it differs from the screen's.
                Picasso.with(activity).load("file:///android_asset/plugins/images/" + splashName + ".png").resize(widthPixels, heightPixels).into(imageView);
            }
            // The dialog is shown even with the logo off, then holding only the bare background
            // layout.
            mDialog = new DialogWindow().setCanCancelable(false).setContentView(linearLayout).show(activity);
        }
    }

    @Override
    public void hideSplash(Activity activity) {
        // Calling this before showSplash leaves mDialog null; the resulting exception is caught
        // and printed rather than thrown.
        try {
            mDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Scans the installed APK's entries in order and keeps the remainder of the first name
     * starting with META-INF/jw_splash_: META-INF/jw_splash_logo_a gives logo_a, later loaded as
     * logo_a.png. An entry containing ../ stops the scan, and an unreadable APK is only logged;
     * either way an empty result falls back to the orientation-specific name.
     */
    private static String getSplash(boolean lands) {
        String image = "";
        ApplicationInfo appinfo = GameSystems.getApplication().getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                if (entryName.contains("../")) {
                    break;
                } else {
                    if (entryName.startsWith("META-INF/jw_splash_")) {
                        image = entryName.replaceFirst("META-INF/jw_splash_", "");
                        Logger.log(image);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
        if (TextUtils.isEmpty(image)) {
            if (lands) {
                image = "ic_com_torlelia_sdk_update_dialog_top_lan";
            } else {
                image = "ic_com_torlelia_sdk_update_dialog_top_por";
            }
        }
        return image;
    }

}
