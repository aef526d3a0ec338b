/*
 * Exit step that reports its result through onSuccess or onError.
 */
package com.torlelia.framework.core;

import android.app.Activity;

import com.torlelia.framework.callback.Callback;

public interface IExit {
    void doExit(Activity activity, Callback<Integer> onSuccess, Callback<Throwable> onError);
}
