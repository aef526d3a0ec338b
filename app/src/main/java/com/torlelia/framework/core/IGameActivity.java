/*
 * Contract for the class named in the "channelSdk" setting. It combines channel state from GameSdk
 * with init, pay, exit and login calls, plus one method per activity lifecycle callback. NineGame
 * forwards each lifecycle event, with the same arguments it received, to every registered instance
 * in turn.
 */
package com.torlelia.framework.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.torlelia.framework.callback.Callback;
import com.torlelia.framework.callback.UserInfo;

/**
 * A channel SDK as NineGame drives it: its calls and the game activity's lifecycle.
 */
public interface IGameActivity extends GameSdk, IInit, IPayChannel, IExit {
    void doLogin(Activity activity, Callback<Integer> onSuccess, Callback<Throwable> onError);

    void doLogout(Activity activity);

    void setLogoutCallback(Callback<Integer> callback);

    UserInfo getUserInfo();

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
