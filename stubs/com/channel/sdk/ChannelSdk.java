/*
 * Stand-in for the channel's sign-in and billing SDK, which NineApplication registers from the
 * manifest setting "channelSdk". Init and exit succeed; login makes a user with an id and a token;
 * logout clears it and calls the stored logout callback; payments answer unpaid; the rest is kept
 * or logged.
 */
package com.channel.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.torlelia.framework.callback.Callback;
import com.torlelia.framework.callback.OrderInfo;
import com.torlelia.framework.callback.PayInfo;
import com.torlelia.framework.callback.RoleInfo;
import com.torlelia.framework.callback.UserInfo;
import com.torlelia.framework.core.IGameActivity;
import com.torlelia.framework.core.IWindow;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ChannelSdk implements IGameActivity {
    private static final String TAG = "ChannelSdk";
    /**
     * Whether payments succeed; only tests set it.
     */
    static boolean sPaid = false;
    private static int sUsers = 0;

    private UserInfo mUser;
    private boolean mLogin;
    private Callback<Integer> mLogout;
    private RoleInfo mRoleInfo;
    private final Map<String, Object> mTags = new HashMap<>();
    private Map<String, String> mLoginInfo = new HashMap<>();
    private Map<String, String> mPayInfo = new HashMap<>();
    private Map<String, String> mOrderInfo = new HashMap<>();

    @Override
    public boolean onlyActivityEvent() {
        return false;
    }

    @Override
    public void doInit(Activity activity, Callback<Integer> onSuccess, Callback<Throwable> onError) {
        Log.i(TAG, "init");
        onSuccess.call(0);
    }

    @Override
    public void doLogin(Activity activity, Callback<Integer> onSuccess, Callback<Throwable> onError) {
        mUser = new UserInfo("user" + (++sUsers), UUID.randomUUID().toString());
        mLogin = true;
        Log.i(TAG, "login " + mUser.getUserId());
        onSuccess.call(0);
    }

    @Override
    public void doLogout(Activity activity) {
        Log.i(TAG, "logout");
        mUser = null;
        mLogin = false;
        if (mLogout != null) {
            mLogout.call(0);
        }
    }

    @Override
    public void setLogoutCallback(Callback<Integer> callback) {
        mLogout = callback;
    }

    @Override
    public void setLogoutListener(Callback<Integer> onLogout) {
        mLogout = onLogout;
    }

    @Override
    public UserInfo getUserInfo() {
        return mUser;
    }

    @Override
    public boolean isLogin() {
        return mLogin;
    }

    @Override
    public void setLogin(boolean login) {
        mLogin = login;
    }

    @Override
    public void pay1(Activity activity, PayInfo payInfo, Map<String, String> exts, Callback<OrderInfo> onSuccess, Callback<Throwable> onError) {
        pay(payInfo, onSuccess, onError);
    }

    @Override
    public void pay3(Activity activity, PayInfo payInfo, Map<String, String> exts, Callback<OrderInfo> onSuccess, Callback<Throwable> onError) {
        pay(payInfo, onSuccess, onError);
    }

    private void pay(PayInfo payInfo, Callback<OrderInfo> onSuccess, Callback<Throwable> onError) {
        Log.i(TAG, "pay " + payInfo);
        if (sPaid) {
            onSuccess.call(new OrderInfo());
        } else {
            onError.call(new Throwable("Unpaid: order " + payInfo.getOrderId() + ", price " + payInfo.getPrice()));
        }
    }

    @Override
    public void doExit(Activity activity, Callback<Integer> onSuccess, Callback<Throwable> onError) {
        Log.i(TAG, "exit");
        onSuccess.call(0);
    }

    @Override
    public RoleInfo getRoleInfo() {
        return mRoleInfo;
    }

    @Override
    public void setRoleInfo(RoleInfo roleInfo) {
        mRoleInfo = roleInfo;
        Log.i(TAG, "role " + roleInfo.getDataType() + " " + roleInfo.getCpUid() + "\n" + roleInfo);
    }

    @Override
    public void putValue(String name, Object value) {
        mTags.put(name, value);
    }

    @Override
    public Object getValue(String name) {
        return mTags.get(name);
    }

    @Override
    public Map<String, String> getChannelLoginInfo() {
        return mLoginInfo;
    }

    @Override
    public void setChannelLoginInfo(Map<String, String> loginInfo) {
        mLoginInfo = loginInfo;
    }

    @Override
    public Map<String, String> getChannelPayInfo() {
        return mPayInfo;
    }

    @Override
    public void setChannelPayInfo(Map<String, String> payInfo) {
        mPayInfo = payInfo;
    }

    @Override
    public Map<String, String> getChannelOrderInfo() {
        return mOrderInfo;
    }

    @Override
    public void setChannelOrderInfo(Map<String, String> orderInfo) {
        mOrderInfo = orderInfo;
    }

    @Override
    public void show(Activity activity, IWindow.WindowType windowType) {
        Log.i(TAG, "show " + windowType);
    }

    @Override
    public void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    @Override
    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    @Override
    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    @Override
    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    @Override
    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    @Override
    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged");
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode);
    }
}
