package com.torlelia.framework.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.torlelia.framework.callback.Callback;
import com.torlelia.framework.callback.OrderInfo;
import com.torlelia.framework.callback.PayInfo;
import com.torlelia.framework.callback.UserInfo;

import java.util.Map;

/**
 * A channel SDK as NineGame drives it: its calls and the game activity's lifecycle.
 */
public interface IGameActivity extends GameSdk {
    void doInit(Activity activity, Callback<Integer> onSuccess, Callback<Throwable> onError);

    void doLogin(Activity activity, Callback<Integer> onSuccess, Callback<Throwable> onError);

    void doLogout(Activity activity);

    void setLogoutCallback(Callback<Integer> callback);

    UserInfo getUserInfo();

    void pay1(Activity activity, PayInfo payInfo, Map<String, String> exts, Callback<OrderInfo> onSuccess, Callback<Throwable> onError);

    void pay3(Activity activity, PayInfo payInfo, Map<String, String> exts, Callback<OrderInfo> onSuccess, Callback<Throwable> onError);

    void setChannelPayInfo(Map<String, String> payInfo);

    Map<String, String> getChannelPayInfo();

    void setChannelOrderInfo(Map<String, String> orderInfo);

    Map<String, String> getChannelOrderInfo();

    void doExit(Activity activity, Callback<Integer> onSuccess, Callback<Throwable> onError);

    void onCreate(Activity activity);

    void onDestroy(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
