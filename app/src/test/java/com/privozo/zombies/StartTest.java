/*
 * Covers start-up from SplashActivity to a working login. It checks the two splash layouts and the
 * hand-off to MainActivity, and the SDK splash dialog shown while plugins download. It also checks
 * that the plugin is copied into support_apk and loaded, and how init failures are toasted and
 * sometimes retried. Timing comes from idling the main looper's simulated clock, while
 * Launcher.settle and advance also wait in real time for background work.
 */
package com.privozo.zombies;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.channel.sdk.ChannelSdk;
import com.torlelia.framework.NineGame;
import com.torlelia.framework.callback.Callback;
import com.torlelia.framework.core.GlobalActivityListener;
import com.wjfsaz.tmsyh.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash activity, then SDK init with its plugins, its splash and its failures.
 */
public class StartTest extends AppTestCase {
    /**
     * Resource id of the drawable now in the guide image, which tells the two splash layouts
     * apart.
     */
    private static int image(SplashActivity splash) {
        return shadowOf(((ImageView) splash.findViewById(R.id.guideImage)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void splashShowsTwoLayoutsThenOpensMainActivityAgainOnRelaunch() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        assertEquals(R.drawable.unity_static_splash, image(splash));
        // The second layout shows at 2000 ms; MainActivity starts only at 4000 ms, and the splash
        // then finishes.
        shadowOf(Looper.getMainLooper()).idleFor(2000, TimeUnit.MILLISECONDS);
        assertEquals(R.drawable.wjfsicon, image(splash));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(2000, TimeUnit.MILLISECONDS);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        controller.destroy();

        // A relaunch runs the whole splash again rather than finishing at once.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(4000, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void initDownloadsAndLoadsPluginsUnderTheSdkSplashThenLoginWorks() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(4000, TimeUnit.MILLISECONDS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        // At 50 ms the SDK splash dialog is up; it closes once init has settled.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Launcher.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The download lands in the app's support_apk folder, byte for byte the served plugin. The
        // loader stub reports package com.channel.plugin version 3 from there.
        File file = new File(activity.getDir("support_apk", 0), PLUGIN.getName());
        assertArrayEquals(Files.readAllBytes(PLUGIN.toPath()), Files.readAllBytes(file.toPath()));
        assertEquals("loaded com.channel.plugin 3 from " + file, lastLog("PluginManager"));
        assertTrue(log("ChannelSdk").contains("init"));

        activity.login();
        assertTrue(lastLog("UnityPlayer").contains("\"event\":10000099"));
    }

    @Test
    public void aPluginThatIsNotOlderIsKept() throws Exception {
        File file = new File(app().getDir("support_apk", 0), PLUGIN.getName());
        Files.copy(PLUGIN.toPath(), file.toPath());
        // An unchanged modification time after start shows the existing file was neither replaced
        // nor rewritten.
        file.setLastModified(1000000L);
        Launcher.start();
        assertEquals(1000000L, file.lastModified());
        assertEquals("loaded com.channel.plugin 3 from " + file, lastLog("PluginManager"));
    }

    @Test
    public void anHttp500IsToastedAndRetriedAfterTwoSecondsAndLoginWaitsForInit() throws Exception {
        File[] files = plugins.listFiles();
        // With the served folder gone the server answers 500; files[0] is the one plugin copy made
        // before the test.
        Files.delete(files[0].toPath());
        Files.delete(plugins.toPath());
        MainActivity activity = Launcher.start();
        assertEquals("HTTP 500 Internal Server Error", ShadowToast.getTextOfLatestToast());
        // Login before init succeeds sends nothing to Unity.
        activity.login();
        assertNull(lastLog("UnityPlayer"));

        Files.createDirectory(plugins.toPath());
        Files.copy(PLUGIN.toPath(), files[0].toPath());
        // The retry is due 2000 ms after the failure: nothing at 1900, init at 2000.
        advance(1900);
        assertFalse(log("ChannelSdk").contains("init"));
        advance(100);
        assertTrue(log("ChannelSdk").contains("init"));
        activity.login();
        assertTrue(lastLog("UnityPlayer").contains("\"event\":10000099"));
    }

    @Test
    public void anyOtherFailureIsToastedOnceAndNotRetried() throws Exception {
        // A closed server gives a connection-refused error, toasted once; 10000 ms later there is
        // still one toast and no init.
        server.stop(0);
        Launcher.start();
        assertEquals(1, shadowOf(app()).getShownToasts().size());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("refused"));
        advance(10000);
        assertEquals(1, shadowOf(app()).getShownToasts().size());
        assertFalse(log("ChannelSdk").contains("init"));
    }

    @Test
    public void aFailureWithoutMessageIsToastedAndNotRetried() throws Exception {
        // After freshProcess the list holds one listener, so index 0 replaces the channel SDK with
        // one whose init fails with a message-less exception.
        GlobalActivityListener.getActivityListeners().set(0, new ChannelSdk() {
            @Override
            public void doInit(Activity activity, Callback<Integer> onSuccess, Callback<Throwable> onError) {
                onError.call(new Exception());
            }
        });
        Launcher.start();
        // With no message, the class name is toasted, and 2000 ms bring no second toast.
        assertEquals("call: null", lastLog("Unity"));
        advance(2000);
        assertEquals(1, shadowOf(app()).getShownToasts().size());
        assertEquals("java.lang.Exception", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void initAgainAfterSuccessOnlyReportsSuccess() throws Exception {
        MainActivity activity = Launcher.start();
        int[] count = {0};
        // A second init after success calls onSuccess once without calling the channel's init
        // again.
        NineGame.getInstance().doInit(activity, i -> count[0]++, t -> fail());
        Launcher.settle();
        assertEquals(1, count[0]);
        assertEquals(1, Collections.frequency(log("ChannelSdk"), "init"));
    }
}
