/*
 * Forwards an exit request to every registered listener whose onlyActivityEvent() is false,
 * passing each the same activity and callbacks, so each such listener may report success or
 * failure on its own.
 */
package com.torlelia.framework.listener;

import android.app.Activity;

import com.torlelia.framework.callback.Callback;
import com.torlelia.framework.core.GlobalActivityListener;
import com.torlelia.framework.core.IExit;
import com.torlelia.framework.core.IGameActivity;

public class ExitListener implements IExit {
    @Override
    public void doExit(Activity activity, Callback<Integer> onSuccess, Callback<Throwable> onError) {
        for (IGameActivity gameActivity : GlobalActivityListener.getActivityListeners()) {
            if (!gameActivity.onlyActivityEvent()) {
                gameActivity.doExit(activity, onSuccess, onError);
            }
        }
    }
}
