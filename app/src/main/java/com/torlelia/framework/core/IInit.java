/*
 * Init step that reports an Integer result or a Throwable.
 */
package com.torlelia.framework.core;

import android.app.Activity;

import com.torlelia.framework.callback.Callback;

public interface IInit {
    void doInit(Activity activity, Callback<Integer> onSuccess, Callback<Throwable> onError);
}
