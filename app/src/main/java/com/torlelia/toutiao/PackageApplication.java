/*
 * Registers a TeaAgent-backed statistics reporter with StatisticsAnalysis when the package is
 * created. The reporter's doInit turns reporting on only if the app's APK has no report-marker
 * entry and a nonzero app id can be found. It then configures TeaAgent, forwards activity resume
 * and pause to it, and sets the mHasToutiaoId flag. That flag gates registration and login, which
 * set the user unique id and record the event, so doInit must run first for anything to be sent.
 */
package com.torlelia.toutiao;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.torlelia.framework.core.IPackage;
import com.torlelia.framework.impl.GameSystems;
import com.torlelia.framework.reflect.Reflect;
import com.torlelia.framework.statistics.IEvent;
import com.torlelia.framework.statistics.IStatistics;
import com.torlelia.framework.statistics.StatisticsAnalysis;
import com.torlelia.framework.util.DeviceUtils;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.ss.android.common.lib.EventUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * TouTiao包
 */
public class PackageApplication implements IPackage {

    /**
     * Keys read both as static fields of the reflected StatisticsConfig class and through
     * DeviceUtils.
     */
    private static final String TOU_TIAO_ID = "toutiaoId";
    private static final String TOU_TIAO_NAME = "toutiaoName";
    private static final String TOU_TIAO_CHANNEL = "toutiaoChannel";

    @Override
    public void onCreate(Application context) {
        // Both Exception and Error are swallowed, so a failure to build or register the reporter
        // never propagates out of application startup.
        try {
            StatisticsAnalysis.addStatistics(new ToutiaoImpl());
        } catch (Exception e) {
        } catch (Error error) {
        }
    }

    public static class ToutiaoImpl implements IStatistics, IEvent {
        /**
         * Set only after doInit passes both checks; every hook below returns early while it is
         * false.
         */
        private boolean mHasToutiaoId = false;

        /**
         * Scans the installed APK at sourceDir and returns false only when an entry name starts
         * with the marker path. An entry containing "../" ends the scan with true, and any
         * exception while opening or reading the archive also leaves true.
         */
        private static boolean haveTouTiaoReportPermission() {
            String charPermission = "META-INF/jw_toutiao_report";
            ApplicationInfo appinfo = GameSystems.getApplication().getApplicationInfo();
            String sourceDir = appinfo.sourceDir;
            ZipFile zipfile = null;
            boolean result = true;
            try {
                zipfile = new ZipFile(sourceDir);
                Enumeration<?> entries = zipfile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = (ZipEntry) entries.nextElement();
                    String entryName = entry.getName();
                    if (entryName.contains("../")) {
                        break;
                    }
                    if (entryName.startsWith(charPermission)) {
                        result = false;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the archive on every path, including after an
                // exception.
                if (zipfile != null) {
                    try {
                        zipfile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }

        @Override
        public void doInit(Activity activity) {
            // The marker check runs first, so an APK carrying the marker skips the id lookup
            // entirely.
            if (!haveTouTiaoReportPermission()) {
                return;
            }
            // Zero is what getId returns when no id is configured or the configured text cannot be
            // parsed.
            if (getId(activity) == 0) {
                return;
            }
            mHasToutiaoId = true;
            TeaAgent.setDebug(true);

            // getId is evaluated again here and reads the same sources, so it yields the same
            // nonzero id checked above.
            TeaAgent.init(TeaConfigBuilder.create(activity)
                    .setAppName(getAppName(activity))
                    .setChannel(getChannel(activity))
                    .setAid(getId(activity)).createTeaConfig());

            // no user id until register or login
            TeaAgent.setUserUniqueID(null);
            // The callbacks only forward resume and pause, and only while the flag is set.
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    if (mHasToutiaoId) {
                        TeaAgent.onResume(activity);
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (mHasToutiaoId) {
                        TeaAgent.onPause(activity);
                    }
                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }
            });
            // The passed activity is reported as resumed directly, because the callbacks only see
            // lifecycle events that arrive after registration.
            TeaAgent.onResume(activity);
        }

        @Override
        public void onResume(Activity activity) {
            // Nothing follows the guard; resume reporting goes through the lifecycle callbacks
            // instead.
            if (!mHasToutiaoId) {
                return;
            }
        }

        @Override
        public void onPause(Activity activity) {
            if (!mHasToutiaoId) {
                return;
            }
        }

        @Override
        public void doRegister(Context context, String codeName) {
            if (!mHasToutiaoId) {
                return;
            }
            // "reg" is kept if the tag lookup throws; otherwise the map's "regMethod" value is
            // used as returned.
            String method = "reg";
            try {
                method = (String) StatisticsAnalysis.tag().get("regMethod");
            } catch (Exception e) {
            }
            // The unique id is set before the event so the registration is attributed to this
            // user.
            TeaAgent.setUserUniqueID(codeName);
            EventUtils.setRegister(method, true);
        }

        @Override
        public void doLogin(Context context, String uid) {
            if (!mHasToutiaoId) {
                return;
            }
            // Login replaces the unique id left at null by doInit, then records a "login" event.
            TeaAgent.setUserUniqueID(uid);
            EventUtils.setLogin("login", true);
        }

        @Override
        public void doExit(Context context) {
            if (!mHasToutiaoId) {
                return;
            }
        }

        @Override
        public void onEvent(Context context, String eventCode, Object... args) {

        }

        private String getChannel(Activity context) {
            // The channel is fixed and does not depend on the activity.
            return "syh";
        }

        private String getAppName(Activity context) {
            String name = "";
            try {
                // A nonempty value from the reflected config field wins; an empty value or a
                // failed reflection falls back to DeviceUtils.
                name = (String) Reflect.on("com.torlelia.sdk.statistics.StatisticsConfig").get(TOU_TIAO_NAME);
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
            return DeviceUtils.getString(context, TOU_TIAO_NAME);
        }

        /**
         * Reflected config text takes priority over the DeviceUtils value. For example, "12345"
         * returns 12345, while "abc" fails parsing and returns 0, which makes doInit stop.
         */
        public int getId(Context context) {
            String value = "";
            try {
                value = (String) Reflect.on("com.torlelia.sdk.statistics.StatisticsConfig").get(TOU_TIAO_ID);
            } catch (Exception e) {
            }
            // 使用API传的优先级第一，xml文件里次之
            if (TextUtils.isEmpty(value)) {
                return DeviceUtils.getInteger(context, TOU_TIAO_ID);
            } else {
                int id = 0;
                try {
                    id = Integer.parseInt(value);
                } catch (Exception e) {
                }
                return id;
            }
        }
    }


}
