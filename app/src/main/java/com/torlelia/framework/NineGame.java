/*
 * This is the facade the game calls for init, login, pay, exit, role, tag and window actions and
 * for activity lifecycle events. Each action goes to one listener object held in a field,
 * sometimes wrapped so that splash handling or statistics run before the game's own callback.
 * Login, pay and order calls are first offered to the interpolator, which can swallow them.
 * Lifecycle methods loop over GlobalActivityListener's list in registration order; onPause and
 * onResume then also notify StatisticsAnalysis.
 */
package com.torlelia.framework;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.torlelia.framework.callback.Callback;
import com.torlelia.framework.callback.OrderInfo;
import com.torlelia.framework.callback.PayInfo;
import com.torlelia.framework.callback.RoleInfo;
import com.torlelia.framework.callback.UserInfo;
import com.torlelia.framework.core.GlobalActivityListener;
import com.torlelia.framework.core.IGameActivity;
import com.torlelia.framework.core.IWindow;
import com.torlelia.framework.listener.ExitListener;
import com.torlelia.framework.listener.InitListener;
import com.torlelia.framework.listener.InterpolatorListener;
import com.torlelia.framework.listener.PayChannelListener;
import com.torlelia.framework.listener.RoleInfoListener;
import com.torlelia.framework.listener.SplashListener;
import com.torlelia.framework.listener.TagListener;
import com.torlelia.framework.listener.UserListener;
import com.torlelia.framework.listener.WindowListener;
import com.torlelia.framework.statistics.StatisticsAnalysis;

import java.util.Map;

/**
 * The game's one entry to the SDK: each call goes to its listener, and from there to the
 * registered channel SDKs.
 */
public class NineGame {
    /**
     * Created lazily by getInstance and never reset.
     */
    private static NineGame sInstance;

    /**
     * There is one listener per concern, created with the instance and fixed for its life;
     * NineGame holds no other state.
     */
    private final InitListener mInit = new InitListener();
    private final SplashListener mSplash = new SplashListener();
    private final UserListener mUser = new UserListener();
    private final PayChannelListener mPay = new PayChannelListener();
    private final ExitListener mExit = new ExitListener();
    private final RoleInfoListener mRole = new RoleInfoListener();
    private final TagListener mTag = new TagListener();
    private final WindowListener mWindow = new WindowListener();
    private final InterpolatorListener mInterpolator = new InterpolatorListener();

    /**
     * Synchronized so that two threads calling first at the same moment still share one instance.
     */
    public static synchronized NineGame getInstance() {
        if (sInstance == null) {
            sInstance = new NineGame();
        }
        return sInstance;
    }

    /**
     * Shows the SDK splash while the plugins and the channel initialise.
     */
    public void doInit(final Activity activity, final Callback<Integer> onSuccess, final Callback<Throwable> onError) {
        // The splash goes up before init starts and is taken down in both callbacks below, before
        // the game's own callback runs.
        mSplash.showSplash(activity);
        mInit.doInit(activity, new Callback<Integer>() {
            @Override
            public void call(Integer integer) {
                mSplash.hideSplash(activity);
                // Statistics start only after a successful init; the game then gets the same
                // Integer the listener passed.
                StatisticsAnalysis.doInit(activity);
                onSuccess.call(integer);
            }
        }, new Callback<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure no statistics are started; the splash is hidden and the Throwable
                // goes through unchanged.
                mSplash.hideSplash(activity);
                onError.call(throwable);
            }
        });
    }

    public void doLogin(final Activity activity, final Callback<Integer> onSuccess, Callback<Throwable> onError) {
        // When intercepted, the method returns without running onSuccess or onError, so neither
        // callback ever fires for this call.
        if (mInterpolator.interceptLoginEvent()) {
            return;
        }
        mUser.doLogin(activity, new Callback<Integer>() {
            @Override
            public void call(Integer integer) {
                // Reports the login to statistics with the user id current at success time, before
                // the game's callback runs.
                StatisticsAnalysis.doLogin(activity, getUserInfo().getUserId());
                onSuccess.call(integer);
            }
        }, onError);
    }

    /**
     * The login-state calls below pass straight to the user listener, with no interception or
     * statistics.
     */
    public void doLogout(Activity activity) {
        mUser.doLogout(activity);
    }

    public void setLogoutCallback(Callback<Integer> callback) {
        mUser.setLogoutCallback(callback);
    }

    public UserInfo getUserInfo() {
        return mUser.getUserInfo();
    }

    public Map<String, String> getChannelLoginInfo() {
        return mUser.getChannelLoginInfo();
    }

    public void setChannelLoginInfo(Map<String, String> loginInfo) {
        mUser.setChannelLoginInfo(loginInfo);
    }

    public Callback<Integer> getLogoutListener() {
        return mUser.getLogoutListener();
    }

    public void setLogoutListener(Callback<Integer> onLogout) {
        mUser.setLogoutListener(onLogout);
    }

    public boolean isLogin() {
        return mUser.isLogin();
    }

    public void setLogin(boolean login) {
        mUser.setLogin(login);
    }

    /**
     * Pays through the channel, with the channel pay info as extras.
     */
    public void doPay(Activity activity, PayInfo payInfo, Callback<OrderInfo> onSuccess, Callback<Throwable> onError) {
        // Same rule as login: an intercepted pay runs neither callback.
        if (mInterpolator.interceptPayEvent()) {
            return;
        }
        // pay1 gets the channel pay-info map as its extras; doPay3 differs only by using pay3 and
        // the order-info map.
        mPay.pay1(activity, payInfo, mPay.getChannelPayInfo(), onSuccess, onError);
    }

    /**
     * Pays through the channel's order flow, with the channel order info as extras.
     */
    public void doPay3(Activity activity, PayInfo payInfo, Callback<OrderInfo> onSuccess, Callback<Throwable> onError) {
        // Uses the order check, not the pay check, so the two pay flows can be blocked separately.
        if (mInterpolator.interceptOrderEvent()) {
            return;
        }
        mPay.pay3(activity, payInfo, mPay.getChannelOrderInfo(), onSuccess, onError);
    }

    /**
     * These extras maps are the ones that doPay and doPay3 read at call time, so set them before
     * paying.
     */
    public Map<String, String> getChannelPayInfo() {
        return mPay.getChannelPayInfo();
    }

    public void setChannelPayInfo(Map<String, String> payInfo) {
        mPay.setChannelPayInfo(payInfo);
    }

    public Map<String, String> getChannelOrderInfo() {
        return mPay.getChannelOrderInfo();
    }

    public void setChannelOrderInfo(Map<String, String> orderInfo) {
        mPay.setChannelOrderInfo(orderInfo);
    }

    /**
     * The role info is only stored in the role listener; nothing else happens here.
     */
    public void submitRoleInfo(RoleInfo roleInfo) {
        mRole.setRoleInfo(roleInfo);
    }

    public RoleInfo getRoleInfo() {
        return mRole.getRoleInfo();
    }

    public void putValue(String name, Object value) {
        mTag.putValue(name, value);
    }

    /**
     * The caller chooses the type; a wrong type fails with ClassCastException where the result is
     * assigned.
     */
    public <T> T getValue(String name) {
        return mTag.getValue(name);
    }

    public void show(Activity activity, IWindow.WindowType windowType) {
        mWindow.show(activity, windowType);
    }

    public void doExit(final Activity activity, final Callback<Integer> onSuccess, Callback<Throwable> onError) {
        // Statistics record the exit before the game's success callback; an error goes straight to
        // onError without being recorded.
        mExit.doExit(activity, new Callback<Integer>() {
            @Override
            public void call(Integer integer) {
                StatisticsAnalysis.doExit(activity);
                onSuccess.call(integer);
            }
        }, onError);
    }

    public void onCreate(Activity activity) {
        // Listeners are called in the order NineApplication added them; an exception from one
        // stops the loop for the rest.
        for (IGameActivity gameActivity : GlobalActivityListener.getActivityListeners()) {
            gameActivity.onCreate(activity);
        }
    }

    public void onDestroy(Activity activity) {
        for (IGameActivity gameActivity : GlobalActivityListener.getActivityListeners()) {
            gameActivity.onDestroy(activity);
        }
    }

    public void onPause(Activity activity) {
        for (IGameActivity gameActivity : GlobalActivityListener.getActivityListeners()) {
            gameActivity.onPause(activity);
        }
        // Statistics hear of the pause only after every channel listener.
        StatisticsAnalysis.onPause(activity);
    }

    public void onResume(Activity activity) {
        for (IGameActivity gameActivity : GlobalActivityListener.getActivityListeners()) {
            gameActivity.onResume(activity);
        }
        // The same order applies on resume: channel listeners first, then statistics.
        StatisticsAnalysis.onResume(activity);
    }

    public void onStart(Activity activity) {
        for (IGameActivity gameActivity : GlobalActivityListener.getActivityListeners()) {
            gameActivity.onStart(activity);
        }
    }

    public void onStop(Activity activity) {
        for (IGameActivity gameActivity : GlobalActivityListener.getActivityListeners()) {
            gameActivity.onStop(activity);
        }
    }

    public void onRestart(Activity activity) {
        for (IGameActivity gameActivity : GlobalActivityListener.getActivityListeners()) {
            gameActivity.onRestart(activity);
        }
    }

    public void onNewIntent(Activity activity, Intent intent) {
        for (IGameActivity gameActivity : GlobalActivityListener.getActivityListeners()) {
            gameActivity.onNewIntent(activity, intent);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (IGameActivity gameActivity : GlobalActivityListener.getActivityListeners()) {
            gameActivity.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        for (IGameActivity gameActivity : GlobalActivityListener.getActivityListeners()) {
            gameActivity.onConfigurationChanged(activity, newConfig);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (IGameActivity gameActivity : GlobalActivityListener.getActivityListeners()) {
            gameActivity.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }
}
