/*
 * Checks the toutiao reporting package: TeaAgent init with the manifest's app, channel and id,
 * login and register events carrying the user id, and the cases where reporting stays off.
 */
package com.privozo.zombies;

import android.os.Bundle;

import com.torlelia.framework.statistics.StatisticsAnalysis;
import com.torlelia.toutiao.PackageApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The toutiao package that App loads from the manifest setting "packages".
 */
public class ToutiaoTest extends AppTestCase {
    @Test
    public void reportsInitRegisterAndLoginWithTheUserId() throws Exception {
        MainActivity activity = Launcher.start();
        // Init comes before any login, so the user is still null.
        assertEquals("init app=tmsyh channel=syh aid=164362 user=null debug", log("TeaAgent").get(0));
        activity.login();
        String user = com.torlelia.framework.NineGame.getInstance().getUserInfo().getUserId();
        assertEquals("login login true app=tmsyh channel=syh aid=164362 user=" + user + " debug", lastLog("TeaAgent"));
        // The regMethod tag supplies the register method; the user is the id passed to doRegister.
        StatisticsAnalysis.tag().put("regMethod", "phone");
        StatisticsAnalysis.doRegister(activity, "u9");
        assertEquals("register phone true app=tmsyh channel=syh aid=164362 user=u9 debug", lastLog("TeaAgent"));
    }

    @Test
    public void aReportEntryOrNoUsableIdTurnsReportingOff() throws Exception {
        // Created without setup, so only doInit runs the reporting code.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        Bundle metaData = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).applicationInfo.metaData;
        // An id that is not a number, or no id at all, turns reporting off.
        for (String id : new String[]{"12a", null}) {
            metaData.putString("toutiaoId", id);
            new PackageApplication.ToutiaoImpl().doInit(activity);
        }
        metaData.putString("toutiaoId", "164362");
        File apk = new File(app().getCacheDir(), "app.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/jw_toutiao_report"));
        }
        // doInit reads the app's own APK from sourceDir; this one holds the report entry, which
        // also turns reporting off.
        app().getApplicationInfo().sourceDir = apk.getPath();
        new PackageApplication.ToutiaoImpl().doInit(activity);
        // No TeaAgent line after all three calls shows that none of them initialised.
        assertNull(lastLog("TeaAgent"));

        // With no APK file at that path and a numeric id, init goes ahead.
        app().getApplicationInfo().sourceDir = new File(apk.getParent(), "none.apk").getPath();
        new PackageApplication.ToutiaoImpl().doInit(activity);
        assertTrue(log("TeaAgent").get(0).startsWith("init "));
    }
}
