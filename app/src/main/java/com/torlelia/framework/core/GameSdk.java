package com.torlelia.framework.core;

import com.torlelia.framework.callback.Callback;

import java.util.Map;

/**
 * The channel's own state: login, role, tags and windows.
 */
public interface GameSdk extends IRoleInfo, IWindow {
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
}
