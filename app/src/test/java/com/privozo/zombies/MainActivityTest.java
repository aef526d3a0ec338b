/*
 * Drives MainActivity's public calls as the Unity side would, after each test has started the app
 * and logged in. Each test checks what reaches the Unity log, the toasts, the channel SDK stub and
 * NineGame's user and role state.
 */
package com.privozo.zombies;

import com.torlelia.framework.NineGame;
import com.torlelia.framework.callback.RoleInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * What the Unity side calls on MainActivity once the SDK is up.
 */
public class MainActivityTest extends AppTestCase {
    /**
     * createTime is in seconds: 1500 becomes 1500000 ms, printed as 1970-01-01.
     */
    private static final String ROLE = "{\"ucid\":\"r1\",\"level\":\"12\",\"userName\":\"hero\",\"serverId\":\"s1\","
            + "\"serverName\":\"S1\",\"guildName\":\"g\",\"vip\":\"3\",\"createTime\":1500}";
    private MainActivity activity;

    @Before
    public void startAndLogin() throws Exception {
        activity = Launcher.start();
        activity.login();
    }

    @Test
    public void loginReachesUnityAndLogoutComesBackAsSwitchAccount() {
        String user = NineGame.getInstance().getUserInfo().getUserId();
        // Login sends event 10000099 with ty 25 and the channel user's id and token to
        // GameManager.
        assertEquals("GameManager.AndroidJsonData {\"event\":10000099,\"ty\":25,\"openuid\":\"" + user + "\",\"token\":\""
                + NineGame.getInstance().getUserInfo().getToken() + "\"}", lastLog("UnityPlayer"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

        // Logout clears the user and reaches Unity as the same event 20000010 as
        // switchAccountSuccess.
        activity.logout();
        assertNull(NineGame.getInstance().getUserInfo());
        assertEquals("GameManager.AndroidJsonData {\"event\":20000010}", lastLog("UnityPlayer"));
    }

    @Test
    public void payHandsEveryKeyToTheChannelAndToastsItsAnswer() {
        // The expected log maps a to product id, c to order id, d to price and e to ext; the stub
        // answers unpaid, so the toast shows its error message.
        activity.pay("{\"a\":\"p1\",\"c\":\"o1\",\"productName\":\"gems\",\"productDesc\":\"60 gems\",\"ucid\":\"r1\","
                + "\"userName\":\"hero\",\"level\":\"12\",\"d\":\"6\",\"serverId\":\"s1\",\"serverName\":\"S1\",\"vip\":\"3\",\"e\":\"x\"}");
        assertEquals("pay order:o1 product:p1(gems, 60 gems) price:6 x1 100点卷 server:S1(s1) role:hero(r1) level:12 vip:3 notify: ext:x",
                lastLog("ChannelSdk"));
        assertEquals("Unpaid: order o1, price 6", ShadowToast.getTextOfLatestToast());

        int logs = log("ChannelSdk").size();
        // A request with only a product id must not reach the channel: its log count stays the
        // same.
        activity.pay("{\"a\":\"p1\"}");
        assertEquals(logs, log("ChannelSdk").size());
    }

    @Test
    public void roleReportsSubmitTheirDataType() {
        String user = NineGame.getInstance().getUserInfo().getUserId();
        // 5, 1 and 2 are the data types that createRole, enterServer and reportRoleData submit for
        // the same role JSON.
        int[] types = {5, 1, 2};
        for (int type : types) {
            if (type == 5) {
                activity.createRole(ROLE);
            } else if (type == 1) {
                activity.enterServer(ROLE);
            } else {
                activity.reportRoleData(ROLE);
            }
            RoleInfo role = NineGame.getInstance().getRoleInfo();
            assertEquals(type, role.getDataType());
            assertEquals(user, role.getCpUid());
            assertEquals("12级", role.getRoleLevel());
            assertEquals(1500000L, role.getCreateRoleTime());
            assertEquals("大区:S1(s1)\n角色:hero(r1)\n等级:12级\n资产:\n工会:g\nVIP等级:3\n创建时间:1970-01-01", role.toString());
        }
        RoleInfo last = NineGame.getInstance().getRoleInfo();
        // A createTime that is not a number leaves the stored role as the same object.
        activity.createRole(ROLE.replace("\"createTime\":1500", "\"createTime\":\"soon\""));
        assertTrue(last == NineGame.getInstance().getRoleInfo());
    }

    @Test
    public void exitFinishesAndEndsTheProcess() {
        SecurityManager before = System.getSecurityManager();
        // checkExit turns System.exit into an exception carrying the status; the empty
        // checkPermission lets the test set and restore managers.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            activity.exit();
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restoring in finally keeps later tests from having exit blocked.
            System.setSecurityManager(before);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unityEventsAreSent() {
        activity.exitPay();
        assertEquals("GameManager.AndroidJsonData {\"event\":20000002}", lastLog("UnityPlayer"));
        activity.PaySuccess();
        assertEquals("GameManager.AndroidJsonData {\"event\":20000003}", lastLog("UnityPlayer"));
        activity.switchAccountSuccess();
        assertEquals("GameManager.AndroidJsonData {\"event\":20000010}", lastLog("UnityPlayer"));
    }

    @Test
    public void lifecycleReachesTheChannelSdk() {
        // A second, separate MainActivity is driven through every callback; containsAll ignores
        // order and repeats in the channel log.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().stop().restart().start().resume().configurationChange().pause().stop().destroy();
        assertTrue(log("ChannelSdk").containsAll(java.util.Arrays.asList("onCreate", "onStart", "onResume", "onPause",
                "onStop", "onRestart", "onConfigurationChanged", "onDestroy")));
    }
}
