/*
 * Payment contract with two flows, pay1 and pay3, each given a PayInfo and an extras map and
 * answering with an OrderInfo or a Throwable. It also stores the two extras maps; NineGame passes
 * the pay-info map to pay1 and the order-info map to pay3.
 */
package com.torlelia.framework.core;

import android.app.Activity;

import com.torlelia.framework.callback.Callback;
import com.torlelia.framework.callback.OrderInfo;
import com.torlelia.framework.callback.PayInfo;

import java.util.Map;

public interface IPayChannel {
    void pay1(Activity activity, PayInfo payInfo, Map<String, String> exts, Callback<OrderInfo> onSuccess, Callback<Throwable> onError);

    void pay3(Activity activity, PayInfo payInfo, Map<String, String> exts, Callback<OrderInfo> onSuccess, Callback<Throwable> onError);

    void setChannelPayInfo(Map<String, String> payInfo);

    Map<String, String> getChannelPayInfo();

    void setChannelOrderInfo(Map<String, String> orderInfo);

    Map<String, String> getChannelOrderInfo();
}
