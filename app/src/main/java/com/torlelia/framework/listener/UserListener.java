/*
 * Routes login, logout and channel login data to registered listeners that are not activity-only.
 * Commands and setters reach every such listener; getUserInfo, getChannelLoginInfo and isLogin
 * answer from the first one. Two values are also kept locally: the logout listener, which
 * getLogoutListener returns regardless of listeners, and the login flag, which isLogin returns
 * only when no listener qualifies.
 */
package com.torlelia.framework.listener;

import android.app.Activity;

import com.torlelia.framework.callback.Callback;
import com.torlelia.framework.callback.UserInfo;
import com.torlelia.framework.core.GameSdk;
import com.torlelia.framework.core.GlobalActivityListener;
import com.torlelia.framework.core.IGameActivity;
import com.torlelia.framework.core.ILogin;

import java.util.Map;

public class UserListener implements ILogin {
    /**
     * Read by isLogin only when no listener qualifies; written only by setLogin.
     */
    private boolean mIsLogin = false;
    private Callback<Integer> mLogout;

    @Override
    public void doLogin(Activity activity, Callback<Integer> onSuccess, Callback<Throwable> onError) {
        // Each qualifying listener receives the same success and error callbacks, so each may
        // invoke them.
        for (IGameActivity gameActivity : GlobalActivityListener.getActivityListeners()) {
            if (!gameActivity.onlyActivityEvent()) {
                gameActivity.doLogin(activity, onSuccess, onError);
            }
        }
    }

    @Override
    public void doLogout(Activity activity) {
        for (IGameActivity gameActivity : GlobalActivityListener.getActivityListeners()) {
            if (!gameActivity.onlyActivityEvent()) {
                gameActivity.doLogout(activity);
            }
        }
    }

    @Override
    public void setLogoutCallback(Callback<Integer> callback) {
        for (IGameActivity gameActivity : GlobalActivityListener.getActivityListeners()) {
            if (!gameActivity.onlyActivityEvent()) {
                gameActivity.setLogoutCallback(callback);
            }
        }
    }

    @Override
    public UserInfo getUserInfo() {
        for (IGameActivity gameActivity : GlobalActivityListener.getActivityListeners()) {
            // Returns null when every listener is activity-only or none is registered.
            if (!gameActivity.onlyActivityEvent()) {
                return gameActivity.getUserInfo();
            }
        }
        return null;
    }

    @Override
    public Map<String, String> getChannelLoginInfo() {
        for (GameSdk gameSdk : GlobalActivityListener.getActivityListeners()) {
            if (!gameSdk.onlyActivityEvent()) {
                return gameSdk.getChannelLoginInfo();
            }
        }
        return null;
    }

    @Override
    public void setChannelLoginInfo(Map<String, String> loginInfo) {
        for (GameSdk gameSdk : GlobalActivityListener.getActivityListeners()) {
            if (!gameSdk.onlyActivityEvent()) {
                gameSdk.setChannelLoginInfo(loginInfo);
            }
        }
    }

    @Override
    public Callback<Integer> getLogoutListener() {
        return mLogout;
    }

    @Override
    public void setLogoutListener(Callback<Integer> onLogout) {
        // Stored first so getLogoutListener still returns it when no listener is registered.
        this.mLogout = onLogout;
        for (GameSdk gameSdk : GlobalActivityListener.getActivityListeners()) {
            if (!gameSdk.onlyActivityEvent()) {
                gameSdk.setLogoutListener(this.mLogout);
            }
        }
    }

    @Override
    public boolean isLogin() {
        // After setLogin(true), isLogin returns whatever the first qualifying listener reports;
        // the stored true comes back only when no listener qualifies.
        for (GameSdk gameSdk : GlobalActivityListener.getActivityListeners()) {
            if (!gameSdk.onlyActivityEvent()) {
                return gameSdk.isLogin();
            }
        }
        return mIsLogin;
    }

    @Override
    public void setLogin(boolean login) {
        this.mIsLogin = login;
        for (GameSdk gameSdk : GlobalActivityListener.getActivityListeners()) {
            if (!gameSdk.onlyActivityEvent()) {
                gameSdk.setLogin(mIsLogin);
            }
        }
    }
}
