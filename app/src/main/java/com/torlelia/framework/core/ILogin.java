/*
 * Login contract: start and end a login, expose the UserInfo and the login flag, hold the channel
 * login extras, and keep both a logout callback and a logout listener.
 */
package com.torlelia.framework.core;

import android.app.Activity;

import com.torlelia.framework.callback.Callback;
import com.torlelia.framework.callback.UserInfo;

import java.util.Map;

public interface ILogin {
    void doLogin(Activity activity, Callback<Integer> onSuccess, Callback<Throwable> onError);

    void doLogout(Activity activity);

    void setLogoutCallback(Callback<Integer> callback);

    UserInfo getUserInfo();

    Map<String, String> getChannelLoginInfo();

    void setChannelLoginInfo(Map<String, String> loginInfo);

    Callback<Integer> getLogoutListener();

    void setLogoutListener(Callback<Integer> onLogout);

    boolean isLogin();

    void setLogin(boolean login);
}
