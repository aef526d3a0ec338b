/*
 * Forwards pay and channel-data calls to registered listeners whose onlyActivityEvent() is false.
 * Setters and both pay methods reach every such listener with the same arguments and callbacks, so
 * one pay request is handed to each of them. Getters answer from the first such listener in
 * iteration order and return null when none qualifies.
 */
package com.torlelia.framework.listener;

import android.app.Activity;

import com.torlelia.framework.callback.Callback;
import com.torlelia.framework.callback.OrderInfo;
import com.torlelia.framework.callback.PayInfo;
import com.torlelia.framework.core.GlobalActivityListener;
import com.torlelia.framework.core.IGameActivity;
import com.torlelia.framework.core.IPayChannel;

import java.util.Map;

public class PayChannelListener implements IPayChannel {

    @Override
    public void pay1(Activity activity, PayInfo payInfo, Map<String, String> exts, Callback<OrderInfo> onSuccess, Callback<Throwable> onError) {
        for (IGameActivity gameActivity : GlobalActivityListener.getActivityListeners()) {
            if (!gameActivity.onlyActivityEvent()) {
                gameActivity.pay1(activity, payInfo, exts, onSuccess, onError);
            }
        }
    }

    @Override
    public void pay3(Activity activity, PayInfo payInfo, Map<String, String> exts, Callback<OrderInfo> onSuccess, Callback<Throwable> onError) {
        for (IGameActivity gameActivity : GlobalActivityListener.getActivityListeners()) {
            if (!gameActivity.onlyActivityEvent()) {
                gameActivity.pay3(activity, payInfo, exts, onSuccess, onError);
            }
        }
    }

    @Override
    public void setChannelPayInfo(Map<String, String> payInfo) {
        for (IGameActivity gameActivity : GlobalActivityListener.getActivityListeners()) {
            if (!gameActivity.onlyActivityEvent()) {
                gameActivity.setChannelPayInfo(payInfo);
            }
        }
    }

    @Override
    public Map<String, String> getChannelPayInfo() {
        for (IGameActivity gameActivity : GlobalActivityListener.getActivityListeners()) {
            if (!gameActivity.onlyActivityEvent()) {
                return gameActivity.getChannelPayInfo();
            }
        }
        return null;
    }

    @Override
    public void setChannelOrderInfo(Map<String, String> orderInfo) {
        for (IGameActivity gameActivity : GlobalActivityListener.getActivityListeners()) {
            if (!gameActivity.onlyActivityEvent()) {
                gameActivity.setChannelOrderInfo(orderInfo);
            }
        }
    }

    @Override
    public Map<String, String> getChannelOrderInfo() {
        for (IGameActivity gameActivity : GlobalActivityListener.getActivityListeners()) {
            if (!gameActivity.onlyActivityEvent()) {
                return gameActivity.getChannelOrderInfo();
            }
        }
        return null;
    }
}
