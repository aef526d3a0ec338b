/*
 * Statistics backend contract; StatisticsAnalysis calls every registered backend for init, resume,
 * pause, register, login and exit.
 */
package com.torlelia.framework.statistics;

import android.app.Activity;
import android.content.Context;

public interface IStatistics {
    void doInit(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void doRegister(Context context, String codeName);

    void doLogin(Context context, String uid);

    void doExit(Context context);
}
