/*
 * Gives each Robolectric test the static state of a fresh process and its own plugin server.
 * Before each test it clears the static singletons by reflection and trims the static listener and
 * statistics lists to their newest entry. It then copies the built plugin APK into a new temp
 * folder and serves that folder on port 8765. After each test it stops the server. Subclasses read
 * the Android log through the log helpers and move simulated time with advance.
 */
package com.privozo.zombies;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.torlelia.framework.NineGame;
import com.torlelia.framework.core.GlobalActivityListener;
import com.torlelia.framework.statistics.StatisticsAnalysis;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.PluginServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets the process state of a fresh start and a plugin server over its own folder.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Built plugin APK; each test serves a copy, so a test may delete or change the served files
     * without touching this one.
     */
    static final File PLUGIN = new File("target/plugins/plugin.apk");
    File plugins;
    HttpServer server;

    @Before
    public void freshProcess() throws Exception {
        statics(NineGame.class, "sInstance").set(null, null);
        statics(SplashActivity.class, "mActivity").set(null, null);
        keepLast(GlobalActivityListener.getActivityListeners());
        keepLast((List<?>) statics(StatisticsAnalysis.class, "sStatistics").get(null));
        plugins = Files.createTempDirectory("plugins").toFile();
        Files.copy(PLUGIN.toPath(), new File(plugins, PLUGIN.getName()).toPath());
        server = PluginServer.start(8765, plugins);
    }

    @After
    public void stopServer() {
        // Stops at once so port 8765 is free for the next test's server.
        server.stop(0);
    }

    private static Field statics(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Removes all but the last element; on an empty list subList(0, -1) throws
     * IndexOutOfBoundsException.
     */
    private static void keepLast(List<?> list) {
        list.subList(0, list.size() - 1).clear();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static String lastLog(String tag) {
        List<String> messages = log(tag);
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * Runs main-looper tasks due within millis of simulated time, then waits in real time until
     * the app is quiet.
     */
    static void advance(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        Launcher.settle();
    }
}
