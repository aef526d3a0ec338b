package com.torlelia.framework.core;

import android.app.Activity;

import com.torlelia.framework.callback.Callback;
import com.torlelia.framework.callback.RoleInfo;

import java.util.Map;

/**
 * The channel's own state: login, role, tags and windows.
 */
public interface GameSdk {
    /**
     * True for a listener that only wants the activity events, not the channel calls.
     */
    boolean onlyActivityEvent();

    Map<String, String> getChannelLoginInfo();

    void setChannelLoginInfo(Map<String, String> loginInfo);

    void setLogoutListener(Callback<Integer> onLogout);

    boolean isLogin();

    void setLogin(boolean login);

    void putValue(String name, Object value);

    Object getValue(String name);

    RoleInfo getRoleInfo();

    void setRoleInfo(RoleInfo roleInfo);

    void show(Activity activity, IWindow.WindowType windowType);
}
