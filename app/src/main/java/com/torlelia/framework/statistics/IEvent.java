/*
 * Records a custom event by code, with any extra arguments.
 */
package com.torlelia.framework.statistics;

import android.content.Context;

public interface IEvent {
    void onEvent(Context context, String eventCode, Object... args);
}
